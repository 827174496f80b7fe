/*
 * Defines the shared behaviour of graph nodes in a diagram: subclasses supply the child and parent
 * lists, ports and centre point, and this class layers tree-style navigation, layout sizes and a
 * node-type filter on top. A node can also carry an alternative expanded primitive: a full update
 * places it centred on the node and adds it to the model once, and expand hides the node and shows
 * that primitive in its place.
 */
package com.ralnoro.graphics.components.pfd;

import com.ralnoro.graphics.interfaces.NodeLayoutInterface;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public abstract class PFDAbstractNode extends PFDGroup implements
        NodeLayoutInterface {

    abstract protected Vector getChildren();

    abstract protected Vector getParents();

    abstract public Point getCenterLocation();

    abstract public void setCenterLocation(Point p);

    /**
     * Both segment lengths are read from the ports, so the subclass must return non-null ports.
     */
    public int getOutputEndSegmentLength() {
        return getOutputPort().getEndSegmentLength();
    }

    public int getInputEndSegmentLength() {
        return getInputPort().getEndSegmentLength();
    }

    abstract public PFDPort getInputPort();

    abstract public PFDPort getOutputPort();

    abstract public boolean isForceShowPorts();

    abstract public void setForceShowPorts(boolean forceShow);

    abstract public PFDPort getPort(String name);

    abstract public void addPort(String name, int type);

    abstract public void removePort(String name);

    protected void initExpanded() {
        PFDModel model = getModel();
        // Runs once per expanded primitive: after it is in the model, later updates leave its
        // position alone. Centring example: node x 100 and width 80 with expanded width 200 gives
        // x = 100 + (80 - 200) / 2 = 40.
        if (model != null && (expandable) && !model.containsPrimitive(expanded)) {
            Rectangle expbb = expanded.getRBBox();
            expanded
                    .setLocation(bbox.x + (bbox.width - expbb.width) / 2,
                            bbox.y + (bbox.height - expbb.height) / 2);
            model.addPrimitive(expanded);
            // A subdiagram added here starts out collapsed.
            if (expanded != null && expanded instanceof PFDSubdiagram) {
                ((PFDSubdiagram) expanded).collapse();
            }
        }
    }

    public void expand() {
        setVisible(false);
        // The primitive is relocated with change updates switched off, and they are re-enabled
        // before it is made visible.
        expanded.disableChangeUpdate();
        Rectangle expbb = expanded.getRBBox();
        expanded.setLocation(bbox.x + (bbox.width - expbb.width) / 2, bbox.y
                + (bbox.height - expbb.height) / 2);
        expanded.enableChangeUpdate();
        expanded.setVisible(true);
        // A subdiagram expands its own links; for any other primitive this node's interdiagram
        // links are hidden.
        if (expanded instanceof PFDSubdiagram) {
            ((PFDSubdiagram) expanded).expandLinks();
        } else {
            setInterdiagramLinksVisible(this, false);
        }
    }

    public Enumeration children() {
        return getChildren().elements();
    }

    public int getChildCount() {
        return getChildren().size();
    }

    /**
     * Casts the stored element, so the subclass lists must hold only PFDAbstractNode instances.
     */
    public PFDAbstractNode getChildAt(int i) {
        return (PFDAbstractNode) getChildren().elementAt(i);
    }

    public int getChildIndex(PFDAbstractNode child) {
        return getChildren().indexOf(child);
    }

    public Enumeration parents() {
        return getParents().elements();
    }

    public int getParentCount() {
        return getParents().size();
    }

    public PFDAbstractNode getParentAt(int i) {
        return (PFDAbstractNode) getParents().elementAt(i);
    }

    public int getParentIndex(PFDAbstractNode parent) {
        return getParents().indexOf(parent);
    }

    public boolean isLeaf() {
        return getChildCount() == 0;
    }

    private String nodeType;

    private String[] supportedFromNodeTypes;

    public int getLayoutHeight() {
        return getHeight();
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String[] getSupportedFromNodeTypes() {
        return supportedFromNodeTypes;
    }

    public void setSupportedFromNodeTypes(String[] supportedFromNodeTypes) {
        this.supportedFromNodeTypes = supportedFromNodeTypes;
    }

    /**
     * A null list or null type accepts everything; otherwise an exact, case-sensitive match is
     * needed, so an empty list rejects all. With {"pump", "tank"}, "tank" passes and "Tank" does
     * not.
     */
    public boolean isFromNodeTypeSupported(String nodeType) {
        boolean supported = false;
        if (supportedFromNodeTypes == null || nodeType == null) {
                supported = true;
        }
        else {
            for (int i = 0; i < supportedFromNodeTypes.length; i++) {
                if (nodeType.equals(supportedFromNodeTypes[i])) {
                    supported = true;
                    break;
                }
            }
        }
        return supported;
    }

    protected void update(String type, PFDView view) {
        // The expanded primitive is placed before the group-level update runs.
        if (type.equals("all")) {
            initExpanded();
        }
        super.update(type, view);
    }

}
