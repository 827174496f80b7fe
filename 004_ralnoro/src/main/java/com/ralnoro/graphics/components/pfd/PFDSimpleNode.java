/*
 * Models a diagram node made of an ellipse, an optional text label, and one port centred on the
 * ellipse that serves both incoming and outgoing links. The constructor stores the location, size
 * and text, which initialize uses to build the primitives. layoutChildren places the port and
 * label relative to the ellipse whenever the geometry or label position changes. setForcedBBox
 * turns a requested node box into a shift and resize of the ellipse, cloneObject records
 * original-to-copy pairs for each part, and getParents and getChildren read the single port's
 * links for graph layout.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a light-weight ellipse node primitive.
 * <p>
 * 
 * An instance of this class contains only one port, placed at the center of
 * the ellipse, which is used for both input and output links.
 * <p>
 *  
 */
public class PFDSimpleNode extends PFDAbstractNode implements
        PFDLabeledNodeInterface {
    public static final String RB_KEY = "PFDSimpleNode.";

    private PFDEllipse ellipse = null;

    private PFDText label = null;

    private PFDPort port = null;

    /**
     * Label placement code, checked by checkLabelPosition: 1 above, 2 below (the default), 3 left,
     * 4 right, and 0 takes the centred default branch of layoutChildren.
     */
    private int labelPosition = 2;

    private Point location;

    private Dimension size;

    private String text;

    public PFDSimpleNode() {
        this(new Point(0, 0), new Dimension(0, 0), null);
    }

    public PFDSimpleNode(Point location, Dimension size, String text) {
        // location, size and text must be assigned before initialize runs, because it reads them
        // to build the ellipse and the label.
        setBreakable(false);
        this.location = location;
        this.size = size;
        this.text = text;
        initialize();
    }

    public PFDEllipse getEllipse() {
        return ellipse;
    }

    public boolean isForceShowPorts() {
        // Port visibility is the only state behind this flag; there is no separate field.
        return port.isVisible();
    }

    public void setForceShowPorts(boolean forceShowPorts) {
        if (isForceShowPorts() == forceShowPorts)
            return;

        port.setVisible(forceShowPorts);
    }

    public PFDPort getPort() {
        return port;
    }

    public PFDText getLabel() {
        return label;
    }

    public int getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(int labelPosition) {
        // An equal value returns early and skips a relayout; an out-of-range value throws before
        // the field changes.
        if (this.labelPosition == labelPosition)
            return;
        checkLabelPosition(labelPosition);
        this.labelPosition = labelPosition;
        layoutChildren();
    }

    private void checkLabelPosition(int labelPosition) {
        switch (labelPosition) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            return;
        default:
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY,
                    "label.ex.txt"));
        }
    }

    protected void initialize() {
        //Put the embedded ellipse
        ellipse = new PFDEllipse();
        // The ellipse geometry comes from the constructor arguments, and later moves and resizes
        // go through setForcedBBox, which refreshes these fields.
        ellipse.setBBox(location, size);
        //set the default graphics state to "no drop shadow"
        ellipse.setShadowOn(false);

        //Put the embedded label
        if (text != null) {
            // With null text no label is created, and layoutChildren, cloneObject and getLabel
            // callers must allow for that.
            label = new PFDText(text);
        }

        //Put the port: it is centered on the ellipse and accepts links both
        //to and from other ports

        port = new PFDPort();
        port.setName("port");
        // Both link ends use FREE_SPOT; the free-spot offsets that go with it are set in
        // layoutChildren on each relayout.
        port.setFromLinkSpot(FREE_SPOT);
        port.setToLinkSpot(FREE_SPOT);
        port.setValidFromPort(true);
        port.setValidToPort(true);
        port.setType(5);
        port.getBrush().setColor(Color.black);

        addPrimitive(ellipse);
        addPrimitive(label);
        addPrimitive(port);
        // Children are laid out once, after all of them are added, so the node's box covers them
        // from the start.
        layoutChildren();
    }

    protected void layoutChildren() {
        Rectangle rbBox = ellipse.getRBBox();

        Point loc = new Point();
        ellipse.getSpotLocation(CENTER, loc);
        // The port is a box one third the size of the ellipse, centred on it: for a 60x30 ellipse
        // centred at (100, 50), the port is 20x10 at (90, 45).
        port.setBBox(loc.x - rbBox.width / 6, loc.y - rbBox.height / 6,
                rbBox.width / 3, rbBox.height / 3);
        // The offsets are half the ellipse's size plus one, 31 and 16 for a 60x30 ellipse.
        port.setFreeSpotOffsetX(rbBox.width / 2 + 1);
        port.setFreeSpotOffsetY(rbBox.height / 2 + 1);

        if (label == null) {
            calculateBBox();
            return;
        }

        switch (labelPosition) {
        case 1:
            ellipse.getSpotLocation(TOP_CENTER, loc);
            label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
            label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
            label.setBBox(loc.x, loc.y, 0, 0);
            // Labels above or below may wrap at twice the ellipse width, while side and centred
            // labels wrap at the ellipse width.
            label.setWrapWidth(rbBox.width * 2);
            break;
        case 2:
            ellipse.getSpotLocation(BOTTOM_CENTER, loc);
            label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
            label.setVerticalAlignment(PFDText.VALIGN_TOP);
            label.setBBox(loc.x, loc.y, 0, 0);
            label.setWrapWidth(rbBox.width * 2);
            break;
        case 3:
            ellipse.getSpotLocation(LEFT_CENTER, loc);
            label.setHorizontalAlignment(PFDText.HALIGN_RIGHT);
            label.setVerticalAlignment(PFDText.VALIGN_CENTER);
            label.setBBox(loc.x, loc.y, 0, 0);
            label.setWrapWidth(rbBox.width);
            break;
        case 4:
            ellipse.getSpotLocation(RIGHT_CENTER, loc);
            label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
            label.setVerticalAlignment(PFDText.VALIGN_CENTER);
            label.setBBox(loc.x, loc.y, 0, 0);
            label.setWrapWidth(rbBox.width);
            break;
        default:
            ellipse.getSpotLocation(CENTER, loc);
            label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
            label.setVerticalAlignment(PFDText.VALIGN_CENTER);
            label.setBBox(loc.x, loc.y, 0, 0);
            label.setWrapWidth(rbBox.width);
            break;
        }
        calculateBBox();
    }

    /**
     * Makes an exact copy of this object. The copy has the same
     * content/property, refers to the same label string of the object being
     * cloned.
     * 
     * @return a PFDSimpleNode instance.
     */
    public Object cloneObject(Hashtable dups) {
        PFDSimpleNode cloned;

        // The copy is built from the ellipse's current geometry and the label text, then overlaid
        // with the base-class state, port visibility, label position and the ellipse and label
        // properties.
        if (getLabel() != null)
            cloned = new PFDSimpleNode(ellipse.getLocation(), ellipse.getSize(),
                    getLabel().getText());
        else
            cloned = new PFDSimpleNode(ellipse.getLocation(), ellipse.getSize(),
                    null);
        super.copyObject(cloned);
        cloned.setForceShowPorts(isForceShowPorts());
        cloned.setLabelPosition(getLabelPosition());

        ellipse.copyObject(cloned.getEllipse());
        if (label != null)
            label.copyObject(cloned.getLabel());

        // Each original part is mapped to its copy so that callers such as PFDSubdiagram.duplicate
        // can redirect links to the copied port.
        dups.put(this, cloned);
        dups.put(ellipse, cloned.ellipse);
        if (label != null)
            dups.put(label, cloned.label);
        dups.put(port, cloned.port);

        return cloned;
    }

    public void setForcedBBox(int x, int y, int width, int height) {
        // rbBox is the whole node's box, label included, and a request matching it returns without
        // firing an event.
        Rectangle rbBox = getRBBox();
        if (rbBox.x == x && rbBox.y == y && rbBox.width == width
                && rbBox.height == height)
            return;

        location = ellipse.getLocation();
        size = ellipse.getSize();

        // Negative coordinates are clamped to zero before the deltas below are computed.
        x = Math.max(0, x);
        y = Math.max(0, y);

        Dimension minSize;

        if (label != null) {
            minSize = label.getSize();
        } else {
            minSize = new Dimension(0, 0);
        }

        // A box narrower than a single-line label, or shorter than the label, is rejected and
        // leaves the node unchanged; a multiline label does not limit the width.
        if (width < minSize.width && !label.isMultiline()) {
            return;
        }

        if (height < minSize.height) {
            return;
        }

        // The difference between the requested and the current node box is applied to the ellipse:
        // for a current box (10, 10, 60, 50) and a request (20, 10, 80, 50), the ellipse moves
        // right by 10 and widens by 20.
        location.x += x - rbBox.x;
        location.y += y - rbBox.y;
        size.width += width - rbBox.width;
        size.height += height - rbBox.height;

        ellipse.setBBox(location, size);
        layoutChildren();
        // Listeners hear of the new bounds only after layoutChildren has repositioned the port and
        // label.
        firePropertyChange("bbox");
    }

    public void customize(PFDView view) {
        PFDSimpleNodePropertyDialog propDialog = new PFDSimpleNodePropertyDialog(
                PFDPrimitivePopupMenu.getParentFrame(view), RB.getStringResource(RB_KEY, "customizer.txt"), this, view);
        propDialog.pack();
        propDialog.setLocationRelativeTo(view);
        // The dialog is modal, so this call returns only after the dialog is closed.
        propDialog.setVisible(true);
    }

    //These are a few implementations of PFDLabeledNodeInterface methods
    public PFDPort getPort(String id) {
        // Only the name "port" set in initialize matches, and any other id yields null.
        if (id == null)
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
        if (id.equals(port.getName()))
            return port;
        return null;
    }

    /**
     * The node has a single fixed port, so adding and removing ports do nothing.
     */
    public void addPort(String id, int fitStyle) {
        //do nothing
    }

    public void removePort(String id) {
        //do nothing
    }

    public Point getCenterLocation() {
        return getSpotLocation(CENTER, null);
    }

    public void setCenterLocation(Point pos) {
        // Centres the node's whole box, label included, on pos: a 60x40 box placed at (100, 100)
        // gets location (70, 80).
        setLocation(pos.x - bbox.width / 2, pos.y - bbox.height / 2);
    }

    // Get the port where input links should connect.
    public PFDPort getInputPort() {
        return port;
    }

    // Get the port from which output links should emanate.
    public PFDPort getOutputPort() {
        return port;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Object hierarchy necessary for graph layout algorithms
    ////////////////////////////////////////////////////////////////////////////
    protected Vector getParents() {
        // Collects the distinct source nodes of links arriving at the port and skips links with no
        // source node; the contains test lists a node that sends several links only once.
        Vector parentNodes = new Vector();
        Vector links = port.getToLinks();
        for (int i = 0; i < links.size(); i++) {
            PFDLink link = (PFDLink) links.elementAt(i);
            if (link.getFromNode() != null
                    && !parentNodes.contains(link.getFromNode()))
                parentNodes.addElement(link.getFromNode());
        }
        return parentNodes;
    }

    protected Vector getChildren() {
        // Mirrors getParents over outgoing links, gathering distinct target nodes.
        Vector childNodes = new Vector();
        Vector links = port.getFromLinks();
        for (int i = 0; i < links.size(); i++) {
            PFDLink link = (PFDLink) links.elementAt(i);
            if (link.getToNode() != null
                    && !childNodes.contains(link.getToNode()))
                childNodes.addElement(link.getToNode());
        }
        return childNodes;
    }
}
