/*
 * Holds a diagram as an ordered list of layers, but every primitive operation (add, remove, pick,
 * search, reorder, group) goes only to the layer held in defaultLayer. Adding a primitive grows a
 * cached extent, removing one only marks it dirty, and getSize or crop recalculates it from the
 * default layer. Each change is reported to registered PFDModelListener objects as a PFDModelEvent
 * through fireModelChange, unless disableChangeUpdate has been called; events fired while disabled
 * are discarded, not queued. Node, parent and child queries for layout code reject any node whose
 * getModel is not this model.
 */
package com.ralnoro.graphics.components.pfd;

import com.ralnoro.graphics.interfaces.NodeLayoutInterface;
import com.ralnoro.graphics.interfaces.NodeLinkDiagramLayoutInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public class PFDModel implements PFDListInterface,PFDHoldChangeUpdateInterface,NodeLinkDiagramLayoutInterface {

    /**
     * PFDLayer objects in order; the constructor puts defaultLayer at index 0, but it moves if
     * another layer is inserted before it.
     */
    protected Vector layers = new Vector();
    /**
     * Target of every primitive method; other layers in the list are never consulted by them.
     */
    protected PFDLayer defaultLayer = new PFDLayer();
    protected boolean modifiable = true;
    /**
     * Gate checked by fireModelChange only; firePFDModelChanged called directly ignores it.
     */
    protected boolean enableUpdate = true;
    /**
     * Extent from the origin: the largest right edge (x + width) and bottom edge (y + height) over
     * the primitives' getRBBox boxes. Adding only grows it; it shrinks only when calculateSize
     * runs.
     */
    protected Dimension size = new Dimension();

    protected EventListenerList listenerList = new EventListenerList(); 

    /**
     * Codes returned by getPrimitiveType; they are not contiguous, as no constant has the value
     * 16.
     */
    public static final int COMPONENT = 0;
    public static final int ELLIPSE = 1;
    public static final int GROUP = 2;
    public static final int IMAGE = 3;
    public static final int IMAGE_NODE = 4;
    public static final int LINK = 5;
    public static final int LINK_LABEL = 6;
    public static final int POLYGON = 7;
    public static final int PORT = 8;
    public static final int RECTANGLE = 9;
    public static final int ROUND_RECTANGLE = 10;
    public static final int SHAPE_ICON_NODE = 11;
    public static final int SHAPE_NODE = 12;
    public static final int SIMPLE_NODE = 13;
    public static final int TABLE_NODE = 14;
    public static final int TEXT = 15;
    public static final int CUSTOM_NODE = 17;
    public static final int CUSTOM_PRIMITIVE = 18;
    public static final int SUBDIAGRAM = 19;
    public static final String RB_KEY = "PFDModel.";

    /**
     * Set by every removal so the next getSize recalculates the extent; cleared only by getSize.
     */
    boolean sizeDirty = false;

    /**
     * One of "Left", "Right", "Up" or "Down", as enforced by checkFlowDirection.
     */
    private String flowDirection = "Right";

    public PFDModel() {
        // Registers the default layer in the list and sets its model to this; the LAYER_ADDED
        // event reaches nobody because no listener can exist yet.
        addLayer(defaultLayer);
    }

    /************************* Layers ***************************/

    public PFDLayer getDefaultLayer() {
        return defaultLayer;
    }

    /**
     * Only replaces the target of primitive operations: the new layer is not added to layers and
     * its setModel is not called here.
     */
    public void setDefaultLayer(PFDLayer defaultLayer) {
        this.defaultLayer = defaultLayer;
        fireModelChange(PFDModelEvent.LAYER_CHANGED, null, null);
    }

    public int getNumLayers() {
        return layers.size();
    }

    public PFDLayer getLayer(int index) {
        return (PFDLayer) layers.elementAt(index);
    }

    /**
     * The layer's model is set before it is appended, so it already refers to this model when
     * listeners get LAYER_ADDED.
     */
    public void addLayer(PFDLayer layer) {
        layer.setModel(this);
        layers.addElement(layer);
        fireModelChange(PFDModelEvent.LAYER_ADDED, null, null);
    }

    /**
     * Insert a layer at a given index
     *
     * @param  index  index of the layer list into which the layer is inserted
     * @param layer   the layer to insert
     */
    public void addLayer(int index, PFDLayer layer) {
        layer.setModel(this);
        layers.insertElementAt(layer, index);
        fireModelChange(PFDModelEvent.LAYER_ADDED, null, null);
    }

    /**
     * Removing the default layer from the list does not change defaultLayer, so primitive
     * operations keep using it.
     */
    public void removeLayer(int index) {
        layers.removeElementAt(index);
        fireModelChange(PFDModelEvent.LAYER_REMOVED, null, null);
    }

    public void removeAllLayers() {
        layers.removeAllElements();
        fireModelChange(PFDModelEvent.LAYER_REMOVED_ALL, null, null);
    }

    /********************** Primitives ********************/

    public int getNumPrimitives() {
        // Counts the default layer only; primitives in other layers are not included.
        return getDefaultLayer().getNumPrimitives();
    }

    public boolean hasNoPrimitives() {
        return getDefaultLayer().hasNoPrimitives();
    }

    public boolean containsPrimitive(PFDPrimitive primitive) {
        return getDefaultLayer().containsPrimitive(primitive);
    }

    public PFDPrimitive getPrimitive(int index) {
        return getDefaultLayer().getPrimitive(index);
    }

    /**
     * The extent grows and PRIMITIVE_CHANGED is fired before the layer replaces the element, so
     * listeners still see the old primitive at that index. The value returned is whatever the
     * layer's setPrimitive returns.
     */
    public PFDPrimitive setPrimitive(int index, PFDPrimitive primitive) {
        updateSize(primitive);
        fireModelChange(PFDModelEvent.PRIMITIVE_CHANGED, null, primitive);
        return getDefaultLayer().setPrimitive(index, primitive);
    }

    public boolean addPrimitive(PFDPrimitive primitive) {
        // A null primitive is rejected before any size update or event.
        if (primitive == null) return false;
        updateSize(primitive);
        fireModelChange(PFDModelEvent.PRIMITIVE_ADDED, null, primitive);
        return getDefaultLayer().addPrimitive(primitive);
    }

    /**
     * Add primitive to the default layer at a given index
     *
     * @param  index  index of drawing list into which the primitive is inserted
     * @param primitive   the primitive to insert
     */
    public void addPrimitive(int index, PFDPrimitive primitive) {
        // Same order as the other add: extent first, then the event, then the insertion, so
        // listeners run before the primitive is in the layer.
        updateSize(primitive);
        fireModelChange(PFDModelEvent.PRIMITIVE_ADDED, null, primitive);
        getDefaultLayer().addPrimitive(index, primitive);
    }

    public boolean removePrimitive(PFDPrimitive primitive) {
        // The event is fired while the primitive is still in the layer; its associations are then
        // dropped, it is removed, and MODEL_SIZE_CHANGED follows even if the extent would not
        // change.
        fireModelChange(PFDModelEvent.PRIMITIVE_REMOVED, null, primitive);
        sizeDirty = true;
        primitive.removeAssociation();
        boolean retval = getDefaultLayer().removePrimitive(primitive);
        fireModelChange(PFDModelEvent.MODEL_SIZE_CHANGED, null, null);
        return retval;
    }

    public PFDPrimitive removePrimitive(int index) {
        // Unlike removal by reference, PRIMITIVE_REMOVED is fired only after the primitive has
        // left the layer. An index out of range fails in the layer before anything changes.
        PFDPrimitive retval = getDefaultLayer().getPrimitive(index);
        retval.removeAssociation();
        getDefaultLayer().removePrimitive(retval);
        fireModelChange(PFDModelEvent.PRIMITIVE_REMOVED, null, retval);
        sizeDirty = true;
        fireModelChange(PFDModelEvent.MODEL_SIZE_CHANGED, null, null);
        return retval;
    }

    public void removeAllPrimitives() {
        // Listeners hear the removal while the primitives are still present; unlike single
        // removal, removeAssociation is not called on them here.
        fireModelChange(PFDModelEvent.PRIMITIVE_REMOVED_ALL, null, null);
        getDefaultLayer().removeAllPrimitives();
        sizeDirty = true;
        fireModelChange(PFDModelEvent.MODEL_SIZE_CHANGED, null, null);
    }

    public int indexOfPrimitive(PFDPrimitive primitive) {
        return getDefaultLayer().indexOfPrimitive(primitive);
    }

    /************************* Modifty ***************************/

    public boolean isModifiable() {
        return modifiable;
    }

    public void setModifiable(boolean state) {
        modifiable = state;
        fireModelChange(PFDModelEvent.MODIFIABLE_CHANGED, null, null);
    }

    /************************* Utilities ***************************/

    public void disableChangeUpdate() {
        // Events are dropped while disabled and nothing is replayed when updates are re-enabled.
        enableUpdate = false;
    }

    public void enableChangeUpdate() {
        enableUpdate = true;
    }

    /**
     * Unlike getSize, always recalculates, so the extent can shrink after removals, and then
     * reports it.
     */
    public void crop() {
        calculateSize();
        fireModelChange(PFDModelEvent.MODEL_SIZE_CHANGED, null, null);
    }

    /**
     * Resets to 0 x 0, then takes the largest right and bottom edges. Example: boxes (10,20,30,40)
     * and (50,5,10,10) give width max(40,60)=60 and height max(60,15)=60. An empty layer leaves 0
     * x 0, and boxes wholly left of or above the origin add nothing.
     */
    protected void calculateSize() {
        Rectangle bbox;
        size.width = 0;
        size.height = 0;
        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            bbox = getPrimitive(i).getRBBox();
            if (bbox.x + bbox.width > size.width) {
                size.width = bbox.x + bbox.width;
            }
            if (bbox.y + bbox.height > size.height) {
                size.height = bbox.y + bbox.height;
            }
        }
    }

    /**
     * Recalculates only when a removal has marked the extent dirty. The returned Dimension is the
     * model's own field, so changing it changes the model's size.
     */
    public Dimension getSize() {
        if (sizeDirty) {
            calculateSize();
            sizeDirty = false;
        }
        return size;
    }

    /**
     * Only ever enlarges the extent, and fires MODEL_SIZE_CHANGED only if a side grew. Example:
     * size 100 x 80 and box (90,10,20,20) give right edge 110 > 100, so width becomes 110; bottom
     * 30 is not above 80; one event is fired.
     */
    protected void updateSize(PFDPrimitive primitive) {
        Rectangle bbox = primitive.getRBBox();
        boolean ret = false;
        if (bbox.x + bbox.width > this.size.width) {
            this.size.width = bbox.x + bbox.width;
            ret = true;
        }
        if (bbox.y + bbox.height > this.size.height) {
            this.size.height = bbox.y + bbox.height;
            ret = true;
        }
        if (ret) fireModelChange(PFDModelEvent.MODEL_SIZE_CHANGED, null, null);
    }

    /*********************** Events ********************************/

/**
 * This listener is called after diagram model changed
 */
    public void addPFDModelListener(PFDModelListener listener) {
		listenerList.add(PFDModelListener.class, listener);


    }

/**
 * This listener is called after diagram model changed
 */
    public void removePFDModelListener(PFDModelListener listener) {
		listenerList.remove(PFDModelListener.class, listener);
    }

    /**
     * The listener array holds (class, listener) pairs, so the loop steps by two from the end and
     * the most recently added listener is notified first.
     */
    protected void firePFDModelChanged (PFDModelEvent event) {
        // guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // process the listeners last to first, notifying
        // those that are interested in this event

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == PFDModelListener.class) {
                ((PFDModelListener) listeners[i + 1]).modelChanged(event);
            }
        }
    }

    /**
     * Shorthand that leaves the event's extra object null.
     */
    protected void fireModelChange(int type, String property, PFDPrimitive primitive) {
    	fireModelChange(type, property, primitive, null);
    }

    protected void fireModelChange(int type, String property, PFDPrimitive primitive, Object object) {
        // While updates are disabled, the event is not even created.
        if (!enableUpdate) return;
        firePFDModelChanged(new PFDModelEvent(this, type, property, primitive, object));
    }

    /*********************** Composites ********************************/

    protected PFDPort getNearestPort(int x, int y) {
        PFDPrimitive prim;

        double min = Double.MAX_VALUE;
        double dis;
        PFDPort retval = null;
        PFDPort tmpPort;

        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            prim = getPrimitive(i);
            if (prim instanceof PFDPort) {
                tmpPort = (PFDPort)prim;
                dis = Math.sqrt((x - tmpPort.getX()) * (x - tmpPort.getX()) + (y - tmpPort.getY()) * (y - tmpPort.getY()));
                if (dis < min) {
                    min = dis;
                    retval = tmpPort;
                }
            } else if (prim instanceof PFDGroup) {
                tmpPort = ((PFDGroup) prim).getNearestPort(x, y);
                if (tmpPort != null) {
                    dis = Math.sqrt((x - tmpPort.getX()) * (x - tmpPort.getX()) + (y - tmpPort.getY()) * (y - tmpPort.getY()));
                    if (dis < min) {
                        min = dis;
                        retval = tmpPort;
                    }
                }
            }
        }
        return retval;
    }

/**
 * create goup from a vector of primitives
 * @param primitives  a vector of primitives to group
 * @return a group created with the primitives
 */
    public PFDGroup group(Vector primitives) {
        PFDGroup group = new PFDGroup();
        PFDPrimitive primitive;
        // The empty group is added through the model first, so PRIMITIVE_ADDED and the size update
        // use the group before it has members, and it ends up on top of the drawing order.
        this.addPrimitive(group);
        for (int i = 0; i < primitives.size(); i++) {
            primitive = (PFDPrimitive) primitives.elementAt(i);
            // Members move straight between layer and group, so no events are fired and
            // removeAssociation is not called for them.
            getDefaultLayer().removePrimitive(primitive);
            group.addPrimitive(primitive);
        }
        return group;
    }

/**
 * create group from an enumeration of primitives
 * @param enumeration  an enumeration of primitives to group
 * @return  a group created with the primitives
 */
    public PFDGroup group(Enumeration enumeration) {
        PFDGroup group = new PFDGroup();
        PFDPrimitive primitive;
        this.addPrimitive(group);
        while (enumeration.hasMoreElements()) {
            primitive = (PFDPrimitive) enumeration.nextElement();
            getDefaultLayer().removePrimitive(primitive);
            group.addPrimitive(primitive);
        }
        return group;
    }

/**
 * ungroup a group, all the primitives in the group are added to the model
 * @param group  the group to ungroup
 */
    public void ungroup(PFDGroup group) {
        // Each member goes back through addPrimitive, so it is appended on top in group order with
        // events and size growth. The group is emptied before removePrimitive runs, so its
        // removeAssociation runs with no members.
        for (int i = 0; i < group.getNumPrimitives(); i++) {
            addPrimitive(group.getPrimitive(i));
        }
        group.removeAllPrimitives();
        removePrimitive(group);
    }

/**
 * bring an enumeration of primitives to the front
 * @param enumeration  an enumeration of primitives
 */
    public void bringToFront(Enumeration enumeration) {
        // Each primitive is removed and appended, so the last one enumerated ends frontmost, the
        // end of the list being where pickPrimitive looks first. A single event with a null
        // primitive follows all the moves.
        PFDPrimitive primitive;
        while (enumeration.hasMoreElements()) {
            primitive = (PFDPrimitive) enumeration.nextElement();
            getDefaultLayer().removePrimitive(primitive);
            getDefaultLayer().addPrimitive(primitive);
        }
        fireModelChange(PFDModelEvent.PRIMITIVE_ORDER_CHANGED, null, null);
    }


/**
 * bring a primitive to the front
 * @param primitive  the primitive
 */
    public void bringToFront(PFDPrimitive primitive) {
        getDefaultLayer().removePrimitive(primitive);
        getDefaultLayer().addPrimitive(primitive);
        fireModelChange(PFDModelEvent.PRIMITIVE_ORDER_CHANGED, null, primitive);
    }

/**
 * send a enumeration of primitives to the back
 * @param enumeration  an enumeration of primitives
 */
    public void sendToBack(Enumeration enumeration) {
        // Inserting each at index 0 reverses the enumerated order: for A then B, A goes to 0, then
        // B goes to 0 and A shifts to 1, so B is backmost.
        PFDPrimitive primitive;
        while (enumeration.hasMoreElements()) {
            primitive = (PFDPrimitive) enumeration.nextElement();
            getDefaultLayer().removePrimitive(primitive);
            getDefaultLayer().addPrimitive(0, primitive);
        }
        fireModelChange(PFDModelEvent.PRIMITIVE_ORDER_CHANGED, null, null);
    }

/**
 * send a primitive to the back
 * @param primitive  the primitive
 */
    public void sendToBack(PFDPrimitive primitive) {
        getDefaultLayer().removePrimitive(primitive);
        getDefaultLayer().addPrimitive(0, primitive);
        fireModelChange(PFDModelEvent.PRIMITIVE_ORDER_CHANGED, null, primitive);
    }

    /**
     * Scans from the last index down, so the topmost visible primitive containing the point wins.
     * A group is returned as a whole; its members are not searched.
     */
    public PFDPrimitive pickPrimitive(int x, int y) {
        PFDPrimitive primitive;
        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            primitive = getPrimitive(i);
            if (primitive.isVisible() && primitive.contains(x, y)) return primitive;
        }
        return null;
    }

    /**
     * A visible primitive of the wanted class containing the point is returned at once. Otherwise
     * a visible group is searched recursively, so a group of the wanted class that does not
     * contain the point can still yield a member. Invisible primitives and their contents are
     * skipped.
     */
    public PFDPrimitive pickPrimitive(int x, int y, Class ofClass) {
        PFDPrimitive primitive, ret;
        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            primitive = getPrimitive(i);
            if (primitive.isVisible()) {
                if (ofClass.isInstance(primitive) && primitive.contains(x, y)) return primitive;
                else if (primitive instanceof PFDGroup) {
                    ret = ((PFDGroup) primitive).pickPrimitive(x, y, ofClass);
                    if (ret != null) return ret;
                }
            }
        }
        return null;
    }

    /**
     * Same search as the point version, but with a rectangle intersection test in place of
     * containment.
     */
    public PFDPrimitive pickPrimitive(int x, int y, int width, int height, Class ofClass) {
        PFDPrimitive primitive, ret;
        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            primitive = getPrimitive(i);
            if (primitive.isVisible()) {
                if (ofClass.isInstance(primitive) && primitive.intersects(x, y, width, height)) return primitive;
                else if (primitive instanceof PFDGroup) {
                    ret = ((PFDGroup) primitive).pickPrimitive(x, y, width, height, ofClass);
                    if (ret != null) return ret;
                }
            }
        }
        return null;
    }

    /**
     * The first matching instanceof test wins, so a class that extends more than one tested type
     * gets the code of the earlier test. Primitives matching none of them get CUSTOM_PRIMITIVE.
     */
    public static int getPrimitiveType(PFDPrimitive primitive) {
        if (primitive instanceof PFDComponentPrimitive) return COMPONENT;
        if (primitive instanceof PFDEllipse) return ELLIPSE;
        if (primitive instanceof PFDImage) return IMAGE;
        if (primitive instanceof PFDImageNode) return IMAGE_NODE;
        if (primitive instanceof PFDLink) return LINK;
        if (primitive instanceof PFDLinkLabel) return LINK_LABEL;
        if (primitive instanceof PFDPolygon) return POLYGON;
        if (primitive instanceof PFDPort) return PORT;
        if (primitive instanceof PFDRectangle) return RECTANGLE;
        if (primitive instanceof PFDRoundRectangle) return ROUND_RECTANGLE;
        if (primitive instanceof PFDShapeIconNode) return SHAPE_ICON_NODE;
        if (primitive instanceof PFDShapeNode) return SHAPE_NODE;
        if (primitive instanceof PFDSimpleNode) return SIMPLE_NODE;
        if (primitive instanceof PFDTableNode) return TABLE_NODE;
        if (primitive instanceof PFDText) return TEXT;
        if (primitive instanceof PFDAbstractNode) return CUSTOM_NODE;
        if (primitive instanceof PFDSubdiagram) return SUBDIAGRAM;
        if (primitive instanceof PFDGroup) return GROUP;
        return CUSTOM_PRIMITIVE;
    }

/**
 * find the primitive by given name; it searches all primitives in
 * the default layer and every group within it
 * @param name  the specified name
 * @return  the primitive if found, otherwise null
 */
    public PFDPrimitive getNamedPrimitive(String name) {
        // Searches top-down; a group's own name is tested before its members, and name.equals
        // means primitives with a null name never match.
        if (name == null) return null;

        PFDPrimitive prim;
        for (int i = getNumPrimitives() - 1; i >= 0; i--) {
            prim = getPrimitive(i);
            if (name.equals(prim.getName())) return prim;
            else if (prim instanceof PFDGroup) {
                prim = ((PFDGroup) prim).getNamedPrimitive(name);
                if (prim != null) return prim;
            }
        }
        return null;
    }

    /**
     * Collects in drawing order from bottom to top, each group adding its matching members through
     * accumulatePrimitive right after it. A new Vector is built on every call.
     */
    public Vector getAllNodes() {
        Vector nodes = new Vector();
        PFDPrimitive primitive;

        for (int i = 0; i < getNumPrimitives(); i++) {
            primitive = getPrimitive(i);
            if (primitive instanceof PFDAbstractNode) nodes.addElement(primitive);

            if (primitive instanceof PFDGroup) {
                ((PFDGroup) primitive).accumulatePrimitive(nodes, PFDAbstractNode.class);
            }
        }
        return nodes;
    }

    public Vector getAllLinks() {
        Vector links = new Vector();
        PFDPrimitive primitive;

        for (int i = 0; i < getNumPrimitives(); i++) {
            primitive = getPrimitive(i);
            if (primitive instanceof PFDLink) links.addElement(primitive);

            if (primitive instanceof PFDGroup) {
                ((PFDGroup) primitive).accumulatePrimitive(links, PFDLink.class);
            }
        }
        return links;
    }


    /**
     * for NodeLinkDiagramLayoutInterface
     */
    public NodeLayoutInterface createDummyNode(int x, int y) {
        // Builds an invisible 1 x 1 node at (x,y) whose port offsets are zero; it is returned
        // without being added to the model.
        PFDSimpleNode node = new PFDSimpleNode(new Point(x, y), new Dimension(1, 1), null);
        node.getPort().setFreeSpotOffsetX(0);
        node.getPort().setFreeSpotOffsetY(0);
        node.setVisible(false);
        return node;
    }

    public String getFlowDirection() {
        return flowDirection;
    }

    public void setFlowDirection(String direction) {
        // Validation runs first, so a bad value throws before any state changes; an unchanged
        // direction returns without touching primitives.
        checkFlowDirection(direction);
        if (flowDirection.equals(direction)) return;
        flowDirection = direction;
        PFDPrimitive primitive;
        // Only top-level primitives implementing PFDDirectionalNodeInterface are updated; members
        // inside groups are not visited.
        for (int i = (getNumPrimitives() - 1); i >= 0; i--) {
            primitive = getPrimitive(i);
            if (primitive instanceof PFDDirectionalNodeInterface)
                ((PFDDirectionalNodeInterface)primitive).setFlowDirection(flowDirection);
        }
    }

    private void checkFlowDirection(String direction) {
        // Null and any string other than the four exact, case-sensitive names throw
        // IllegalArgumentException.
        if (direction == null) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
        }
        if (direction.equals("Left") ||
            direction.equals("Right") ||
            direction.equals("Up") ||
            direction.equals("Down")) {
            return;
        }
        throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
    }

    /**
     * Returns the nodes that have no parents.
     */
    public Enumeration roots() {
        // Uses getAllNodes, so nodes inside groups count too; roots keep bottom-to-top drawing
        // order.
        PFDAbstractNode root;
        Vector roots = new Vector();
        Vector primitives = getAllNodes();
        for (int i = 0; i < primitives.size(); ++i) {
            root = (PFDAbstractNode) primitives.elementAt(i);
            if (root.getParentCount() == 0) {
                roots.addElement(root);
            }
        }
        return roots.elements();
    }
    
    /**
     * Each tree query below first checks that the node belongs to this model and throws
     * IllegalArgumentException otherwise, then delegates to the node.
     */
    public PFDAbstractNode getChild(PFDAbstractNode node, int index) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.getChildAt(index);
    }

    public int getChildCount(PFDAbstractNode node) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.getChildCount();
    }

    public int getIndexOfChild(PFDAbstractNode node, PFDAbstractNode child) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.getChildIndex(child);
    }

    public boolean isLeaf(PFDAbstractNode node) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.isLeaf();
    }

    /**
     * Nodes can have several parents, so the parent is chosen by index like a child.
     */
    public PFDAbstractNode getParent(PFDAbstractNode node, int index) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return  node.getParentAt(index);
    }

    public int getParentCount(PFDAbstractNode node) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.getParentCount();
    }

    public int getIndexOfParent(PFDAbstractNode node, PFDAbstractNode parent) {
        if (node.getModel() != this) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "node.ex.txt"));
        }
        return node.getParentIndex(parent);
    }

}
