package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a simple node in a PFD. It is composed of an icon 
 * that can be sized independently of the node, and a label
 */
public class PFDImageNode extends PFDAbstractNode implements PFDLabeledNodeInterface, PFDDirectionalNodeInterface {

    /**
     * Resouce bundle key for this class
     */
    public static final String RB_KEY = "PFDImageNode.";

    /**
     * Constant representing a port on the east side of the node
     */
    public static final String EAST = "east";

    /**
     * Constant representing a port on the west side of the node
     */
    public static final String WEST = "west";

    /**
     * Constant representing a port on the north side of the node
     */
    public static final String NORTH = "north";

    /**
     * Constant representing a port on the south side of the node
     */
    public static final String SOUTH = "south";

    /**
     * Icon (contains the image)
     */
    private PFDImage icon = null;

    /**
     * The label
     */
    private PFDText label = null;

    /**
     * Holds the ports in the order west, east, north, south, as initialize adds them. getPort(int)
     * and the index-by-index mapping in cloneObject rely on every instance using that same order.
     */
    private Vector ports = new Vector();

    // 2 = label below the icon
    private int labelPosition = 2;

    /*
     * Initial values for the PFDImage
     */
    private Point location;
    private Dimension size;
    /**
     * Default image. The render methods put it back on the icon after drawing a state, selected or
     * focused image.
     */
    private Image image;

    /**
     * Image to use for the selected state
     */
    private Image selectedImage;

    /**
     * Image to use for the focused state
     */
    private Image focusedImage;

    /**
     * Mapping of state to image
     */
    private Hashtable stateMap;

    /**
     * Default state of the node
     */
    private String state = null;

    private String text;

    private boolean showPorts = true;

    /**
     * Starts true while initialize gives each port its own side's link spot. Calling
     * setForceFixedAngleConnectionPorts(true) later sets spot 0 on every port instead.
     */
    private boolean fixedAnglePorts = true;

    private PFDPort eastPort;
    private PFDPort westPort;
    private PFDPort northPort;
    private PFDPort southPort;

    /**
     * Two of the side ports, chosen by flowDirection: Right uses west/east, Left east/west, Up
     * south/north and Down north/south.
     */
    private PFDPort inputPort;
    private PFDPort outputPort;

    /**
     * Always one of Left, Right, Up, Down, and must agree with inputPort/outputPort. The default
     * Right matches initialize picking west as input and east as output.
     */
    private String flowDirection = "Right";

    public PFDImageNode() {
        this(new Point(0,0), new Dimension(0,0), null, null);
    }

    /**
     * These fields are stored before initialize, which builds the icon and label from them.
     */
    public PFDImageNode(Point location, Dimension size, Image image, String text) {
        super();
        setBreakable(false);

        this.location = location;
        this.size = size;
        this.image = image;
        this.text = text;

        stateMap = new Hashtable();

        initialize();
    }


    /**
     * Returns the label object. 
     * @return  The label object
     */
    public PFDText getLabel() {
        return this.label;
    }

    /**
     * Returns the label position for this node.  Valid values are
     * 0 (center), 1 (above), 2 (below), 3 (left) and 4 (right).
     * @return The label position of this node.
     * @see #setLabelPosition(int)
     */
    public int getLabelPosition() {
        return labelPosition;
    }

    /**
     * Set the label position for this node.  Valid values are
     * 0 (center), 1 (above), 2 (below), 3 (left) and 4 (right).
     * @param labelPosition The label position for this node
     * @see #getLabelPosition()
     */
    public void setLabelPosition(int labelPosition) {
        // Returning early also skips validation, so setting the current value never throws.
        if (this.labelPosition == labelPosition)
            return;

        // Validated before assignment, so a bad value leaves the node unchanged.
        checkLabelPosition(labelPosition);
        this.labelPosition = labelPosition;
        layoutChildren();
    }

    /**
     * Accepts only 0 through 4; anything else throws IllegalArgumentException.
     */
    private void checkLabelPosition(int labelPosition) {
        switch (labelPosition) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "label.ex.txt"));
        }
    }

    /**
     * Returns the icon object.
     * @return The icon object
     */
    public PFDImage getIcon() {
        return this.icon;
    }

    /**
     * Returns true if the input and output ports are forced to be visible, false otherwise.
     * @return  True if the ports are forced to be visible.
     * @see #setForceShowPorts(boolean)
     */
    public boolean isForceShowPorts() {
        return this.showPorts;
    }

    /**
     * If the input param is true, the input and output ports will be visible.  Otherwise, they will
     * not be visible.
     * @param force If true this will display the ports, else the ports will not be visible
     * @see #isForceShowPorts
     */
    public void setForceShowPorts(boolean force) {
        if (this.showPorts == force)
            return;

        this.showPorts = force;
        // Only the current input and output ports are touched; the other two keep the visibility
        // that setFlowDirection gave them.
        for(int i=0; i<ports.size(); i++) {
            PFDPrimitive p = (PFDPort)ports.elementAt(i);
            if (p == inputPort || p == outputPort)
                p.setVisible(showPorts);
        }
    }

    /**
     * Returns true if the ports on the node are forced to connect to links at
     * fixed angles. If false, ports will connect to links at free angles.
     * @return   True if the ports connect to links at fixed angles.
     * @see #setForceFixedAngleConnectionPorts(boolean)
     */
    public boolean isForceFixedAngleConnectionPorts() {
        return this.fixedAnglePorts;
    }

    /**
     * Sets the force-angle connection boolean for ports on this node.
     * If false, ports on the node will connect to links at free angles.
     * @param force If true, the ports connect to the links at fixed angles.
     * @see #isForceFixedAngleConnectionPorts
     */
    public void setForceFixedAngleConnectionPorts(boolean force) {
        if (this.fixedAnglePorts == force)
            return;

        this.fixedAnglePorts = force;
        // Applied to every port, including the hidden north and south ports, so a later flow
        // direction change keeps the same mode.
        for (int i=0; i<ports.size(); i++) {
            PFDPort port = (PFDPort)ports.elementAt(i);
            if (fixedAnglePorts) {
                // In free mode each port also gets an offset of 3 on x and y.
                port.setFromLinkSpot(CENTER);
                port.setToLinkSpot(CENTER);
            } else {
                port.setFromLinkSpot(FREE_SPOT);
                port.setToLinkSpot(FREE_SPOT);
                port.setFreeSpotOffsetX(3);
                port.setFreeSpotOffsetY(3);
            }
        }
    }

    /**
     * Initializes the node.
     * @see PFDAbstractNode#initialize
     */
    protected void initialize() { 
        icon = new PFDImage(image);
        icon.setBBox(location, size);

        label = new PFDText(text);
        
        // Directions are in radians. From-direction points out of the port's side, to-direction
        // points the opposite way: west out is PI, east 0, north PI/2, south 3*PI/2.
        westPort = new PFDPort();
        westPort.setName(WEST);
        westPort.setType(5);
        westPort.getBrush().setColor(Color.gray);
        westPort.setFromLinkDirection(Math.PI);
        westPort.setToLinkDirection(0.0);
        ports.addElement(westPort);

        eastPort = new PFDPort();
        eastPort.setName(EAST);
        eastPort.setType(5);
        eastPort.getBrush().setColor(Color.gray);
        eastPort.setFromLinkDirection(0.0);
        eastPort.setToLinkDirection(Math.PI);
        ports.addElement(eastPort);

        northPort = new PFDPort();
        northPort.setName(NORTH);
        northPort.setType(5);
        northPort.getBrush().setColor(Color.gray);
        northPort.setFromLinkDirection(Math.PI/2);
        northPort.setToLinkDirection(3*Math.PI/2);
        ports.addElement(northPort);

        southPort = new PFDPort();
        southPort.setName(SOUTH);
        southPort.setType(5);
        southPort.getBrush().setColor(Color.gray);
        southPort.setFromLinkDirection(3*Math.PI/2);
        southPort.setToLinkDirection(Math.PI/2);
        ports.addElement(southPort);

        // Only west and east start visible, matching the default Right flow.
        northPort.setVisible(false);
        southPort.setVisible(false);

        // link spots: 8 = west, 4 = east, 2 = north, 6 = south
        westPort.setToLinkSpot(LEFT_CENTER);
        westPort.setFromLinkSpot(LEFT_CENTER);
        eastPort.setToLinkSpot(RIGHT_CENTER);
        eastPort.setFromLinkSpot(RIGHT_CENTER);
        northPort.setToLinkSpot(TOP_CENTER);
        northPort.setFromLinkSpot(TOP_CENTER);
        southPort.setToLinkSpot(BOTTOM_CENTER);
        southPort.setFromLinkSpot(BOTTOM_CENTER);

        addPrimitive(icon);
        addPrimitive(label);

        addPrimitive(westPort);
        addPrimitive(eastPort);
        addPrimitive(northPort);
        addPrimitive(southPort);

        // Must run after all four ports and the label exist, since it positions each of them.
        layoutChildren();

        // Must be west and east to match the initial flowDirection of Right.
        inputPort = westPort;
        outputPort = eastPort;
    }

    /**
     * [INTERNAL] This method does the part of the work of laying
     *  out the children based on the position of the icon.
     *  It uses the label position to decide where the label is placed.
     */
    protected void layoutChildren() {
        // The icon width sets the label wrap width: twice the width above or below, the width
        // itself otherwise. A 40-wide icon wraps at 80 above or below, and at 40 left, right or
        // centred.
        Rectangle bbox = icon.getRBBox();
        Point p = new Point();
        // Each port is a 6 by 6 square just outside the icon edge, centred on that side's spot.
        // For example, a west spot at (10, 30) gives a port box spanning x 4..10 and y 27..33.
        icon.getSpotLocation(LEFT_CENTER, p);
        westPort.setBBox(p.x-6, p.y-3, 6, 6);
        icon.getSpotLocation(RIGHT_CENTER, p);
        eastPort.setBBox(p.x, p.y-3, 6, 6);
        icon.getSpotLocation(TOP_CENTER, p);
        northPort.setBBox(p.x-3, p.y-6, 6, 6);
        icon.getSpotLocation(BOTTOM_CENTER, p);
        southPort.setBBox(p.x-3, p.y, 6, 6);

        // The label is anchored at a zero-size box on the matching icon spot. Position 0, the only
        // other value checkLabelPosition allows, falls to the centred default.
        switch(labelPosition) {
            case 1:
                icon.getSpotLocation(TOP_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
                label.setBBox(p.x, p.y, 0, 0);
                label.setWrapWidth(bbox.width*2);
                break;
            case 2:
                icon.getSpotLocation(BOTTOM_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_TOP);
                label.setBBox(p.x, p.y, 0, 0);
                label.setWrapWidth(bbox.width*2);
                break;
            case 3:
                icon.getSpotLocation(LEFT_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_RIGHT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(p.x, p.y, 0, 0);
                label.setWrapWidth(bbox.width);
                break;
            case 4:
                icon.getSpotLocation(RIGHT_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(p.x, p.y, 0, 0);
                label.setWrapWidth(bbox.width);
                break;
            default:
                icon.getSpotLocation(CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(p.x, p.y, 0, 0);
                label.setWrapWidth(bbox.width);
                break;
        }

        calculateBBox();
    }

    /**
     * Clone the primitive.
     * @param mapping Receives the mapping from original to cloned primitives
     * @return The clone cloned primitive object
     */
    public Object cloneObject(Hashtable mapping) {
        // The clone is built from the icon's current geometry and image and the label's current
        // text. Its constructor creates its own four ports in the same order.
        PFDImageNode c = new PFDImageNode(icon.getLocation(), icon.getSize(), icon.getImage(), label.getText());

        super.copyObject(c);

        // Each setter runs the clone's own logic. setFlowDirection rewires no links here, because
        // the new ports have none yet.
        c.setLabelPosition(this.getLabelPosition());
        c.setFlowDirection(this.getFlowDirection());
        c.setSelectedImage(this.getSelectedImage());
        c.setFocusedImage(this.getFocusedImage());
        c.setForceShowPorts(this.isForceShowPorts());

        // The same Image objects are put into the clone's map; they are not copied.
        Enumeration en = stateMap.keys();
        while(en.hasMoreElements()) {
            String key = (String)en.nextElement();
            Image im = this.getStateImage(key);
            c.addStateImage(key, im);
        }
        c.setState(this.getState());

        c.setForceFixedAngleConnectionPorts(this.isForceFixedAngleConnectionPorts());

        icon.copyObject(c.getIcon());
        label.copyObject(c.getLabel());

        // Maps the node, the icon, the label and each port by index. This relies on both ports
        // vectors holding west, east, north, south in the same order.
        mapping.put(this, c);
        mapping.put(icon, c.icon);
        mapping.put(label, c.label);
        for (int i=0; i<ports.size(); i++)
            mapping.put(ports.elementAt(i), c.ports.elementAt(i));

        return c;
    }

    /**
     * Sets the bbox of the node by resizing the icon, then lays out
     * the children again. The request is ignored if the new bbox is
     * smaller than the label.
     */
    public void setForcedBBox(int x, int y, int width, int height) {
        Rectangle current = getRBBox();
        if (current.x==x && current.y==y && current.width==width && current.height==height)
            return;

        // Starts from the icon's current box, because the deltas below are applied to the icon,
        // not to the node box.
        location = icon.getLocation();
        size = icon.getSize();

        // A negative x or y is clamped to 0 before the delta is taken.
        x = Math.max(0, x);
        y = Math.max(0, y);

        Dimension d = null;
        if (label != null)
            d = label.getSize();
        else
            d = new Dimension(0,0);

        // A width narrower than the label is refused only for a single-line label. Any height
        // below the label's height is always refused.
        if (width < d.width)
            if (!label.isMultiline())
                return;
        if (height < d.height)
            return;

        // The node and the icon move and grow by the same deltas. Asking for (20, 10) 120x80 on a
        // node at (10, 10) 100x80 moves the icon 10 right and makes it 20 wider.
        location.x += (x-current.x);
        location.y += (y-current.y);

        size.width += (width - current.width);
        size.height += (height - current.height);
        icon.setBBox(location, size);

        layoutChildren();

        // Fired only when the bbox changed and the request was accepted.
        firePropertyChange("bbox");
    }

    /**
     * Brings up user interface that can be used to configure the
     * various properties for the node.
     * @param parent The view containing the node
     */
    public void customize(PFDView parent) {
        PFDImageNodePropertyDialog dialog = 
            new PFDImageNodePropertyDialog(PFDPrimitivePopupMenu.getParentFrame(parent), RB.getStringResource(RB_KEY, "customizer.txt"), this, parent);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    /**
     * Returns the port at the specified index. 
     * @param index The index of the port
     * @return The port object
     */
    public PFDPort getPort(int index) {
        // Index 0 is west, 1 east, 2 north, 3 south. An out-of-range index makes Vector throw.
        return (PFDPort)ports.elementAt(index);
    }

    /**
     * Returns the port identified by the specified name
     * @param name The name of the port
     * @return The port
     */
    public PFDPort getPort(String name) {
        // A null or unknown name throws rather than returning null.
        checkPortName(name);
        for(int i=0; i<ports.size(); i++) {
            PFDPort p = getPort(i);
            if (name.equals(p.getName()))
                return p;
        }

        return null;
    }

    private void checkPortName(String name) {
        if (name == null)
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
        
        if (!name.equals(EAST) && !name.equals(WEST) && !name.equals(NORTH) && !name.equals(SOUTH))
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
    }

    /**
     * Does nothing; this node has a fixed set of ports.
     * @param name The name of the port
     * @param index The index of the port
     */
    public void addPort(String name, int index) {
        //intentionally blank
    }

    /**
     * Does nothing; this node has a fixed set of ports.
     * @param name The name of the port
     */
    public void removePort(String name) {
        //intentionally blank
    }

    /**
     * Returns the currently defined image used to render
     * the selected state.  If <code>null is returned it means
     * this is not set.
     * @return The image used for the selected state
     */
    public Image getSelectedImage() {
        return selectedImage;
    }

    /**
     * Sets the image used for rendering the state of
     * this node when it is selected.
     * @param image The image to use for rendering this node
     * when it is selected
     */
    public void setSelectedImage(Image image) {
        this.selectedImage = image;
    }

    /**
     * Returns the currently defined image used to render
     * the focused state.  If <code>null is returned it means
     * this is not set.
     * @return The image used for the focused state
     */
    public Image getFocusedImage() {
        return focusedImage;
    }

    /**
     * Sets the image used for rendering the state of
     * this node when it is focused.
     * @param image The image to use for rendering this node
     * when it is focused
     */
    public void setFocusedImage(Image image) {
        this.focusedImage = image;
    }

    /**
     * Returns the image associated with the specified state.  If the 
     * specified state has not been defined an image associated with that 
     * state this method will return null.
     * @return The image for the specified state
     */
    public Image getStateImage(String key) {
        // A null key returns null here, because Hashtable rejects null keys.
        if (key == null)
            return null;

        return (Image)stateMap.get(key);
    }

    /**
     * Adds the specified image to the collection of images associated
     * with the list of state images.  Does nothing if either param
     * is null.
     * @param key The state image key to use
     * @param image The image to associate
     */
    public void addStateImage(String key, Image image) {
        // Both are needed because Hashtable rejects null keys and values. A repeated key replaces
        // its image.
        if (key == null || image == null)
            return;

        stateMap.put(key, image);
    }

    /**
     * Returns the state of the node.  If null, the node is in the default state
     * @return The current state of the node
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the state of the node.  A null state means the default state.
     * @param state The state of the node
     */
    public void setState(String state) {
        // Not checked against stateMap; render looks the image up on every draw.
        this.state = state;
        firePropertyChange("image");
    }

    /**
     * Removes the state image associated with the specified state
     * @param key The state associated with the map
     */
    public void removeState(String key) {
        // Removes only the image; a current state equal to key stays set.
        if (key == null)
            return;

        stateMap.remove(key);
    }

    /**
     * Provides rendering for the primitive based on the current primitive state.
     * If the primitive has a state image associated with it, it will be used.
     * @param g2d  The graphics context on which to render
     * @param parent The view container
     */
    protected synchronized void render(Graphics2D g2d, PFDView parent) {
        if (state == null || this.getStateImage(state) == null) {
            super.render(g2d, parent);
            return;
        }

        // The image is swapped only for this draw. The method is synchronized so that concurrent
        // render calls cannot interleave a swap with another call's restore.
        icon.disableChangeUpdate();
        icon.setImage(this.getStateImage(state));
        icon.enableChangeUpdate();

        super.render(g2d, parent);

        icon.disableChangeUpdate();
        // Restores the image from the constructor, not whatever the icon held before the swap.
        icon.setImage(image);
        icon.enableChangeUpdate();
    }

    /**
     * Renders the selected state.  If the selected image is set, it will be 
     * used.  Otherwise, the super render method will take care of the rendering.
     * @param g2d The graphics context object
     * @param parent The view containing the primitive
     */
    protected synchronized void renderSelected(Graphics2D g2d, PFDView parent) {
        // Without a selected image this falls back to the superclass render, which bypasses any
        // state image.
        if (selectedImage == null) {
            super.render(g2d, parent);
            return;
        }

        icon.disableChangeUpdate();
        icon.setImage(selectedImage);
        icon.enableChangeUpdate();

        super.render(g2d, parent);

        icon.disableChangeUpdate();
        icon.setImage(image);
        icon.enableChangeUpdate();
    }

    /**
     * Renders the focused state.  If the focused image is set, it will be 
     * used.  Otherwise, the super render method will take care of the rendering.
     * @param g2d The graphics context object
     * @param parent The view containing the primitive
     */
    protected synchronized void renderFocused(Graphics2D g2d, PFDView parent) {
        if (focusedImage == null) {
            super.render(g2d, parent);
            return;
        }

        icon.disableChangeUpdate();
        icon.setImage(focusedImage);
        icon.enableChangeUpdate();

        super.render(g2d, parent);

        icon.disableChangeUpdate();
        icon.setImage(image);
        icon.enableChangeUpdate();
    }

    /**
     * Returns the location of the center of the node
     * @return The location of the center of the node
     */
    public Point getCenterLocation() {
        // Spot 0 is the icon centre; the label plays no part.
        return icon.getSpotLocation(CENTER, null);
    }

    /**
     * Places the node bbox, inherited from the superclass, so that the icon centre lands on
     * location. With the label below or centred, a centre of (100, 100), an icon 40 high and a
     * node bbox 80 wide give a top-left of (60, 74). The 6 is the height of the north port above
     * the icon.
     */
    public void setCenterLocation(Point location) {
        Rectangle iconBBox = icon.getRBBox();
        switch(labelPosition) {
            case 1:
                setLocation(location.x - bbox.width/2,
                            location.y + iconBBox.height/2 + 6 - bbox.height);
                break;
            case 3:
                setLocation(location.x + iconBBox.width/2 + 6 - bbox.width, 
                            location.y - bbox.height/2);
                break;
            case 4:
                setLocation(location.x - iconBBox.width/2 - 6, 
                            location.y - bbox.height/2);
                break;
            default:
                setLocation(location.x - bbox.width/2, 
                            location.y - iconBBox.height/2 - 6);
                break;
        }
    }

    /*
     * Helper that returns the input port for this node based on the node's current direction.
     */
    public PFDPort getInputPort() {
        return inputPort;
    }

    public PFDPort getOutputPort() {
        return outputPort;
    }

    public String getFlowDirection() {
        return this.flowDirection;
    }

    public void setFlowDirection(String direction) {
        // Validated first, so a bad direction throws before any state changes.
        checkFlowDirection(direction);

        if (flowDirection.equals(direction))
            return;

        flowDirection = direction;

        int inputLinks = 0;
        if (inputPort != null)
            inputLinks = inputPort.getNumLinks();
        int outputLinks = 0;
        if (outputPort != null)
            outputLinks = outputPort.getNumLinks();

        // The link lists are copied into arrays first, so reattaching links walks a fixed snapshot
        // rather than the ports' live vectors.
        PFDLink[] ilinks = new PFDLink[inputLinks];
        inputPort.links.copyInto(ilinks);
        PFDLink[] olinks = new PFDLink[outputLinks];
        outputPort.links.copyInto(olinks);

        // Each link keeps its role. If the old port was its from end, the new port becomes its
        // from end; otherwise its to end moves.
        if (flowDirection.equals("Right")) {
            for (int i=0; i<inputLinks; i++) {
                if (ilinks[i].getFromPort() == inputPort)
                    ilinks[i].setFromPort(westPort);
                else
                    ilinks[i].setToPort(westPort);
            }
            for (int i=0; i<outputLinks; i++) {
                if (olinks[i].getFromPort() == outputPort)
                    olinks[i].setFromPort(eastPort);
                else
                    olinks[i].setToPort(eastPort);
            }
            // The old pair is hidden before the new pair is shown. A port that stays in use, such
            // as west and east swapping from Right to Left, therefore ends up with the showPorts visibility.
            inputPort.setVisible(false);
            outputPort.setVisible(false);
            inputPort = westPort;
            outputPort = eastPort;
            inputPort.setVisible(showPorts);
            outputPort.setVisible(showPorts);
        } else if (flowDirection.equals("Left")) {
            for (int i=0; i<inputLinks; i++) {
                if (ilinks[i].getFromPort() == inputPort)
                    ilinks[i].setFromPort(eastPort);
                else
                    ilinks[i].setToPort(eastPort);
            }
            for (int i=0; i<outputLinks; i++) {
                if (olinks[i].getFromPort() == outputPort)
                    olinks[i].setFromPort(westPort);
                else
                    olinks[i].setToPort(westPort);
            }
            inputPort.setVisible(false);
            outputPort.setVisible(false);
            inputPort = eastPort;
            outputPort = westPort;
            inputPort.setVisible(showPorts);
            outputPort.setVisible(showPorts);
        } else if (flowDirection.equals("Up")) {
            for (int i=0; i<inputLinks; i++) {
                if (ilinks[i].getFromPort() == inputPort)
                    ilinks[i].setFromPort(southPort);
                else
                    ilinks[i].setToPort(southPort);
            }
            for (int i=0; i<outputLinks; i++) {
                if (olinks[i].getFromPort() == outputPort)
                    olinks[i].setFromPort(northPort);
                else
                    olinks[i].setToPort(northPort);
            }
            inputPort.setVisible(false);
            outputPort.setVisible(false);
            inputPort = southPort;
            outputPort = northPort;
            inputPort.setVisible(showPorts);
            outputPort.setVisible(showPorts);
        } else { /* Down */
            for (int i=0; i<inputLinks; i++) {
                if (ilinks[i].getFromPort() == inputPort)
                    ilinks[i].setFromPort(northPort);
                else
                    ilinks[i].setToPort(northPort);
            }
            for (int i=0; i<outputLinks; i++) {
                if (olinks[i].getFromPort() == outputPort)
                    olinks[i].setFromPort(southPort);
                else
                    olinks[i].setToPort(southPort);
            }
            inputPort.setVisible(false);
            outputPort.setVisible(false);
            inputPort = northPort;
            outputPort = southPort;
            inputPort.setVisible(showPorts);
            outputPort.setVisible(showPorts);
        }
    }

    /**
     * Null and anything other than Left, Right, Up, Down throw. Matching is case-sensitive.
     */
    private void checkFlowDirection(String direction) {
        if (direction == null)
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));

        if (!direction.equals("Left") && !direction.equals("Right") && 
            !direction.equals("Up") && !direction.equals("Down"))
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
    }

    /**
     * Returns the from nodes of links into any port that accepts incoming links, each listed once,
     * in port order. Links without a from node are skipped.
     */
    protected Vector getParents() {
        Vector parents = new Vector();
        for(int i=0; i<ports.size(); i++) {
            PFDPort port = (PFDPort)ports.elementAt(i);
            if (port.isValidToPort()) {
                Vector toLinks = port.getToLinks();
                for (int j=0; j<toLinks.size(); j++) {
                    PFDLink link = (PFDLink)toLinks.elementAt(j);
                    if (link.getFromNode() != null && !parents.contains(link.getFromNode()))
                        parents.addElement(link.getFromNode());
                }
            }
        }
        return parents;
    }

    /**
     * Returns the to nodes of links out of any port that accepts outgoing links, each listed once,
     * in port order. Links without a to node are skipped.
     */
    protected Vector getChildren() {
        Vector children = new Vector();
        for(int i=0; i<ports.size(); i++) {
            PFDPort port = (PFDPort)ports.elementAt(i);
            if (port.isValidFromPort()) {
                Vector fromLinks = port.getFromLinks();
                for (int j=0; j<fromLinks.size(); j++) {
                    PFDLink link = (PFDLink)fromLinks.elementAt(j);
                    if (link.getToNode() != null && !children.contains(link.getToNode()))
                        children.addElement(link.getToNode());
                }
            }
        }
        return children;
    }

    /**
     * Layout size comes from the icon alone, leaving out the label and ports.
     */
    public int getLayoutWidth() {
        return icon.getWidth();
    }

    public int getLayoutHeight() {
        return icon.getHeight();
    }
}
