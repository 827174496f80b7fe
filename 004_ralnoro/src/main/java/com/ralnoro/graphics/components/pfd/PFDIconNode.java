package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A PFDIconNode uses a PFDImage to draw a picture for its representation in a Graph
 */
public class PFDIconNode extends PFDAbstractNode implements PFDLabeledNodeInterface, PFDDirectionalNodeInterface {
    /**
     * Prefix for the resource keys that hold this class's exception messages, as in
     * "shape.ex.txt".
     */
    public static final String RB_KEY = "PFDShapeIconNode.";
    public static final String EAST  = "east";
    public static final String WEST  = "west";
    public static final String NORTH = "north";
    public static final String SOUTH = "south";

    // The drawable primitive that will be drawn as the "shape" for this node
    private PFDDrawablePrimitive drawable = null;
    // The icon to be drawn on top of the "shape"
    private PFDImage             icon     = null;
    // The label object to draw the text next to the node
    private PFDText              label    = null;
    //'ports' for displaying several possible border attach points per node
    private Vector               ports    = new Vector();
    /**
     * Must be one of the values checkShape accepts (2, 3, 5, 6, 7, 10). Values 6, 7 and 10 make a
     * polygon; 2 and any other falls to a plain rectangle.
     */
    private int                  shape           = 2;
    /**
     * Label position 2 is handled by the default branch of layoutChildren, which puts the label 5
     * px below the south spot.
     */
    private int                  labelPosition   = 2;
    private String               text;
    private ImageIcon            image;
    private Point                location;
    private Dimension            size;
    private boolean              showPorts       = true;
    private boolean              fixedAnglePorts = true;
    private PFDPort              eastPort;
    private PFDPort              westPort;
    private PFDPort              northPort;
    private PFDPort              southPort;
    private PFDPort              inputPort;
    private PFDPort              outputPort;
    /**
     * Must agree with the ports initialize assigns last: "Right" means input on the west port and
     * output on the east port.
     */
    private String               flowDirection = "Right";

    /**
     * Constructor
     */
    public PFDIconNode() {
        this(new Point(0,0), new Dimension(0,0), 2, null, null);
    }

    /**
     * Constructor
     * @param location the location of the node in the graph
     * @param size the size of the node
     * @param image the icon image to draw within the node
     * @param text the text to draw for the node's label
     */
    public PFDIconNode(Point location, Dimension size, ImageIcon image, String text) {
        this(location, size, 2, image, text);
    }

    /**
     * Constructor
     * @param location the location of the node in the graph
     * @param size the size of the node
     * @param shape the PFD_Shapes constant representing the node's border
     * @param image the icon image to draw within the node
     * @param text the text to draw for the node's label
     */
    public PFDIconNode(Point location, Dimension size, int shape, ImageIcon image, String text) {
        // Validated before any field is assigned, so an invalid shape throws before initialize
        // runs.
        checkShape(shape);

        setBreakable(false);
        this.location  = location;
        this.size      = size;
        this.shape     = shape;
        this.image     = image;
        this.text      = text;
        // Runs last because createDrawable reads location and size, the label clip reads
        // size.height, and the icon is built only from a non-null image.
        initialize();

    }

    /**
     * Returns the PFDDrawablePrimitive for this PFDIconNode.
     * @return PFDDrawablePrimitive
     */
    public PFDDrawablePrimitive getDrawable() {
        return drawable;
    }

    /**
     * Returns the icon used to display an icon as the node's representation.
     * @return PFDImage
     */
    public PFDImage getIcon() {
        return icon;
    }

    /**
     * Sets the image of the icon to draw within the node
     * @param icon the ImageIcon instance to draw within the node
     */
    public void setIconImage(ImageIcon icon) {

        // Keeps the ImageIcon so layoutChildren centres the picture using the new icon's width and
        // height.
        image = icon;
        if (this.icon == null) {
            this.icon = new PFDImage(icon.getImage());
            addPrimitive(1, this.icon);
        } else {
            this.icon.setImage(icon.getImage());
        }
        layoutChildren();

    }

    /**
     * Returns the shape of the border box for this node.
     * @return int
     */
    public int getShape() {
        return shape;
    }

    /**
     * Sets the shape of the node's border.
     * @param shape the PFD_shapes constant for the node's border
     */
    public void setShape(int shape) {

        // An unchanged value returns before validation. A new one rebuilds the drawable, and
        // createDrawable carries over the old brush, pen, location and size.
        if (this.shape == shape) return;
        checkShape(shape);
        this.shape = shape;
        // Must be removed while the field still refers to the old drawable, because createDrawable
        // replaces it.
        removePrimitive(drawable);
        createDrawable();
        // Index 0 keeps the drawable ahead of the icon, label and ports, the same order initialize
        // uses.
        addPrimitive(0, drawable);
        layoutChildren();

    }

    private void checkShape(int s) {
        switch (s) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 10: break;
            default: throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "shape.ex.txt"));
        }

    }

    /**
     * Returns the PFD_Text instance which displays the text for this node
     * @return PFDText
     */
    public PFDText getLabel() {
        return label;
    }

    /**
     * Returns <code>true</code> if the ports are forced to be visible.
     * @return boolean
     */
    public boolean isForceShowPorts() {
        return showPorts;
    }

    /**
     * Sets the visibility of all ports of this node.
     * @param ports boolean <code>true</code> or <code>false</code>
     */
    public void setForceShowPorts(boolean ports) {

        if (showPorts == ports) return;
        showPorts = ports;
        for (int i = 0; i < this.ports.size(); i++) ((PFDPort) this.ports.elementAt(i)).setVisible(showPorts);

    }

    /**
     * Returns the value set with setForceFixedAngleConnectionPorts().
     * If <code>true</code>, then the ports use fixed link spots.
     * If <code>false</code>, then the ports use link spots on the perimeter.
     * @return boolean
     */
    public boolean isForceFixedAngleConnectionPorts() {
        return fixedAnglePorts;
    }

    /**
     * Resets all link spots for all four ports.
     * @param fixedPorts boolean new value
     */
    public void setForceFixedAngleConnectionPorts(boolean fixedPorts) {

        // Fixed mode uses link spot 0, the value layoutChildren also resets every port to. Free
        // mode uses spot 9 with a 3 px offset on each axis.
        if (fixedAnglePorts == fixedPorts) return;
        fixedAnglePorts = fixedPorts;
        for (int i = 0; i < ports.size(); i++) {
            PFDPort p = (PFDPort) ports.elementAt(i);
            if (fixedAnglePorts) {
                p.setFromLinkSpot(CENTER);
                p.setToLinkSpot(CENTER);
            } else {
                p.setFromLinkSpot(FREE_SPOT);
                p.setToLinkSpot(FREE_SPOT);
                p.setFreeSpotOffsetX(3);
                p.setFreeSpotOffsetY(3);
            }
        }

    }

    /**
     * Returns the label position relative to the node border.
     * @return int
     */
    public int getLabelPosition() {
        return labelPosition;
    }

    /**
     * Sets the label placement.
     * @param posn the PFD_Compass constant to set the label position
     */
    public void setLabelPosition(int posn) {

        // An unchanged value returns before validation is done.
        if (labelPosition == posn) return;
        checkLabelPosition(posn);
        labelPosition = posn;
        layoutChildren();

    }

    private void checkLabelPosition(int posn) {
        switch (posn) {
            case 1:
            case 2:
            case 3:
            case 4: break;
            default: throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "label.ex.txt"));
        }

    }

    /**
     * Initializes the node
     */
    protected void initialize() {

        createDrawable();
        label     = new PFDText(text);
        label.setMultiline(true);
        // The icon exists only when an image was given. Every later use of icon checks for null.
        if (image != null) icon      = new PFDImage(image.getImage());

        //four fixed ports, one per side; east and west accept both from and to links
        eastPort  = new PFDPort();
        eastPort.setName(EAST);
        // Directions are in radians, and each "to" direction is opposite its "from" direction:
        // east leaves at 0 and arrives at π; north leaves at π/2 and arrives at 3π/2. Only east
        // and west are set valid for both link ends here.
        eastPort.setType(0);
        eastPort.setValidFromPort(true);
        eastPort.setValidToPort(true);
        eastPort.setFromLinkDirection(Math.PI * 0);
        eastPort.setToLinkDirection(Math.PI * 1);
        ports.addElement(eastPort);

        westPort  = new PFDPort();
        westPort.setName(WEST);
        westPort.setType(0);
        westPort.setValidFromPort(true);
        westPort.setValidToPort(true);
        westPort.setFromLinkDirection(Math.PI * 1);
        westPort.setToLinkDirection(Math.PI * 0);
        ports.addElement(westPort);

        northPort = new PFDPort();
        northPort.setName(NORTH);
        northPort.setType(0);
        northPort.setFromLinkDirection(Math.PI * 0.5);
        northPort.setToLinkDirection(Math.PI * 1.5);
        ports.addElement(northPort);

        southPort = new PFDPort();
        southPort.setName(SOUTH);
        southPort.setType(0);
        southPort.setFromLinkDirection(Math.PI * 1.5);
        southPort.setToLinkDirection(Math.PI * 0.5);
        ports.addElement(southPort);

        // The label starts clipped to the node's height. setForcedBBox recomputes the clip when
        // the node is resized.
        label.setClipHeight(size.height);

        //add a little end segment, so the arrow is further away from the node
        eastPort.setEndSegmentLength(10);
        // West and north get 12 px end segments, east and south 10 px. This matches
        // layoutChildren, which places west and north ports 2 px out and east and south ports 3 px
        // out.
        westPort.setEndSegmentLength(12);
        northPort.setEndSegmentLength(12);
        southPort.setEndSegmentLength(10);

        //insert the drawable first, and then its children
        addPrimitive(drawable);
        if (icon != null) addPrimitive(icon);
        addPrimitive(label);
        addPrimitive(eastPort);
        addPrimitive(westPort);
        addPrimitive(northPort);
        addPrimitive(southPort);

        // Must follow the port setup, because layoutChildren finds the ports by name in the
        // vector. Input and output are set after it to match the initial "Right" flow.
        layoutChildren();
        inputPort  = westPort;
        outputPort = eastPort;

    }

    /**
     * Creates the drawable primitive that forms the border for this node
     */
    protected void createDrawable() {

        PFDBrush brush = null;
        PFDPen   pen   = null;
        // On a rebuild, the geometry and paint come from the old drawable. On the first call, the
        // constructor's location and size are used.
        if (drawable != null) {
            brush    = drawable.getBrush();
            pen      = drawable.getPen();
            location = drawable.getLocation();
            size     = drawable.getSize();
        }

        switch (shape) {
            case 3:  drawable = new PFDRoundRectangle(); break;
            case 5:  drawable = new PFDEllipse();        break;
            case 6:
            case 7:
            case 10: drawable = new PFDPolygon();        break;
            default: drawable = new PFDRectangle();      break;
        }

        drawable.setBBox(location, size);
        if (brush != null) drawable.setBrush(brush);
        if (pen != null)   drawable.setPen(pen);

    }

    protected void layoutChildren() {

        // Polygon vertices are recomputed from the current box on every layout. The cast holds
        // because createDrawable creates a PFDPolygon for exactly 6, 7 and 10.
        switch (shape) {
            case 6:  ((PFDPolygon) drawable).setVertices(PFDFlowChartShapes.createDiamond(new Rectangle(location, size)));   break;
            case 7:  ((PFDPolygon) drawable).setVertices(PFDFlowChartShapes.createHexagon(new Rectangle(location, size)));   break;
            case 10: ((PFDPolygon) drawable).setVertices(PFDFlowChartShapes.createOctagon(new Rectangle(location, size)));   break;
            default: break;
        }

        Rectangle rBox = drawable.getRBBox();

        //set the picture location in the center of the drawable
        int x = 0, y = 0;
        // Centres the picture in the drawable. For example, a 60 px box with a 32 px picture gives
        // x = 14. A picture larger than the box gets a negative offset and overhangs both sides
        // equally.
        if (icon != null) {
            int pictW = image.getIconWidth();
            int pictH = image.getIconHeight();
            x = (rBox.width  - pictW) / 2;
            y = (rBox.height - pictH) / 2;
            icon.setBBox(rBox.x + x, rBox.y + y, pictW, pictH);
        }

        //adjust label location & size
        Point p = new Point();
        // Each label is anchored as a zero-size box 5 px outside the spot its port uses, and the
        // alignment decides which way the text grows. The wrap width is three drawable widths, so
        // a 40 px drawable allows 120 px. Position 1 uses the north spot, 3 the west, 4 the east,
        // and any other the south.
        switch (labelPosition) {
            case 1:
                drawable.getSpotLocation(TOP_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
                label.setBBox(p.x, p.y - 5, 0, 0);
                label.setWrapWidth(3 * rBox.width);
                break;
            default:
                drawable.getSpotLocation(BOTTOM_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_TOP);
                label.setBBox(p.x, p.y + 5, 0, 0);
                label.setWrapWidth(3 * rBox.width);
                break;
            case 3:
                drawable.getSpotLocation(LEFT_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_RIGHT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(p.x - 5, p.y, 0, 0);
                label.setWrapWidth(3 * rBox.width);
                break;
            case 4:
                drawable.getSpotLocation(RIGHT_CENTER, p);
                label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(p.x + 5, p.y, 0, 0);
                label.setWrapWidth(3 * rBox.width);
                break;

        }

        //calculate location for ports, slightly outside the drawable's sides
        PFDPort port_EA = getPort(EAST);
        PFDPort port_WE = getPort(WEST);
        PFDPort port_NO = getPort(NORTH);
        PFDPort port_SO = getPort(SOUTH);

        drawable.getSpotLocation(LEFT_CENTER, p);
        port_WE.setBBox(p.x - 2, p.y, 0, 0);

        drawable.getSpotLocation(RIGHT_CENTER, p);
        port_EA.setBBox(p.x + 3, p.y, 0, 0);

        drawable.getSpotLocation(TOP_CENTER, p);
        port_NO.setBBox(p.x, p.y - 2, 0, 0);

        drawable.getSpotLocation(BOTTOM_CENTER, p);
        port_SO.setBBox(p.x, p.y + 3, 0, 0);

        // In fixed mode every layout resets all link spots to 0; free mode keeps the spots that
        // setForceFixedAngleConnectionPorts chose.
        if (fixedAnglePorts) {
            port_EA.setToLinkSpot(CENTER);
            port_EA.setFromLinkSpot(CENTER);
            port_WE.setToLinkSpot(CENTER);
            port_WE.setFromLinkSpot(CENTER);
            port_NO.setToLinkSpot(CENTER);
            port_NO.setFromLinkSpot(CENTER);
            port_SO.setToLinkSpot(CENTER);
            port_SO.setFromLinkSpot(CENTER);
        }

        // Runs after all children are placed, so the node's bbox encloses the drawable, icon,
        // label and ports.
        calculateBBox();

    }

    public Object cloneObject(Hashtable manifest) {

        // The clone shares this node's ImageIcon and text and starts at the drawable's current
        // location and size.
        PFDIconNode clone = new PFDIconNode(drawable.getLocation(), drawable.getSize(), image, text);
        super.copyObject(clone);
        clone.setShape(getShape());
        clone.setLabelPosition(getLabelPosition());
        clone.setFlowDirection(getFlowDirection());
        clone.setForceShowPorts(isForceShowPorts());
        clone.setForceFixedAngleConnectionPorts(isForceFixedAngleConnectionPorts());

        // Must follow setShape, which replaces the clone's drawable. Copying earlier would land on
        // a discarded drawable.
        drawable.copyObject(clone.getDrawable());
        if (icon != null)  icon.copyObject(clone.getIcon());
        if (label != null) label.copyObject(clone.getLabel());

        // Maps each original part to its counterpart. Ports are paired by index, which relies on
        // both nodes building east, west, north and south in that order.
        manifest.put(this,     clone);
        manifest.put(drawable, clone.drawable);
        if (icon != null)  manifest.put(icon,  clone.icon);
        if (label != null) manifest.put(label, clone.label);

        //ports
        for (int x = 0; x < ports.size(); x++) manifest.put(ports.elementAt(x), clone.ports.elementAt(x));
        return clone;

    }

    public void setForcedBBox(int x, int y, int width, int height) {

        // An unchanged bbox returns at once, without re-layout or a "bbox" event.
        Rectangle lastRBox = getRBBox();
        if ((lastRBox.x      == x)      && (lastRBox.y == y) &&
            (lastRBox.width  == width)  && (lastRBox.height == height)) {

            return;

        }

        location = drawable.getLocation();
        size     = drawable.getSize();

        // We don't allow the shape to be positioned off the screen
        int realX = Math.max(0, x);
        int realY = Math.max(0, y);

        // First check if node bbox is outside lower limit.  The graph uses this
        // method to indicate the new size when the user resizes the node; when
        // that happens, the size for the graph might come through smaller than
        // the lowest size allowed for the icon, so just ignore the request.
        if ((width < (size.width + 10)) || (height < (size.height + 10))) return;

        //Perform Translations first
        location.x += (realX - lastRBox.x);
        location.y += (realY - lastRBox.y);
        // Only the position changes. The drawable keeps its size, and width and height only set
        // the label's wrap and clip below.
        drawable.setBBox(location, size);
        layoutChildren();

        // This must follow layoutChildren, which resets the wrap width to three drawable widths.
        // Labels above or below take the full width and the height minus the drawable's: a height
        // of 70 with a 40 px drawable clips at 30. Side labels take the width minus the drawable's
        // and the full height.
        switch (labelPosition) {
            case 1:
            case 2:     label.setWrapWidth(width);
                        label.setClipHeight(height - size.height);
                        break;
            default:    label.setWrapWidth(width - size.width);
                        label.setClipHeight(height);
        }

        firePropertyChange("bbox");

    }

    public void customize(PFDView view) {
    }

    /**
     * Returns the port at the given index.  This does not check if the port is being used.
     * @param index the index of the port
     * @return PFDPort
     * @see PFDPort#getName()
     */
    public PFDPort getPort(int index) {
        // Index order follows initialize: 0 east, 1 west, 2 north, 3 south. An index outside 0-3
        // throws from Vector.elementAt.
        return (PFDPort) ports.elementAt(index);

    }

    /**
     * Returns the port for the given name, or null if there is no port.
     * This does not check if the port is being used.
     * @param port_name the port name to retrieve
     * @return PFDPort
     * @see PFDPort#getName()
     */
    public PFDPort getPort(String port_name) {

        // Any name other than the four compass names throws, including null.
        checkPortName(port_name);
        PFDPort port;
        for (int i = 0; i < ports.size(); i++) {
            port = getPort(i);
            if (port_name.equals(port.getName())) return port;
        }

        return null;

    }

    private void checkPortName(String port_name) {
        if (port_name == null) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));

        } else {
            if (!(port_name.equals(EAST) || port_name.equals(WEST) || port_name.equals(NORTH) || port_name.equals(SOUTH))) {
                throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
            }
        }

    }

    /**
     * Does nothing; this node keeps its four fixed ports.
     * @param port_name the name of the new port
     * @param direction the PFD_Compass constant of the location to add the port.
     * @see PFDPort#getName()
     */
    public void addPort(String port_name, int direction) {

    }

    /**
     * Does nothing; this node keeps its four fixed ports.
     * @param port_name the name of the port to be removed
     * @see PFDPort#getName()
     */
    public void removePort(String port_name) {

    }

    public Point getCenterLocation() {
        return drawable.getSpotLocation(CENTER, null);
    }

    public void setCenterLocation(Point location) {

        // Places the node so the drawable's centre, not the whole bbox with its label, lands on
        // the point. With the label below and a 40 px drawable, a centre y of 100 puts the node's
        // top at 80. With the label above, the bbox bottom lines up with the drawable's bottom.
        Rectangle r = drawable.getRBBox();
        switch (labelPosition) {
            case 1:
                setLocation(location.x - (bbox.width) / 2, location.y + r.height / 2 - bbox.height);
                break;
            case 2:
                setLocation(location.x - (bbox.width) / 2, location.y - r.height / 2);
                break;
            case 3:
                setLocation(location.x + r.width / 2 - bbox.width, location.y - (bbox.height) / 2);
                break;
            case 4:
                setLocation(location.x - r.width / 2, location.y - (bbox.height) / 2);
                break;
            default:
                setLocation(location.x - (bbox.width) / 2, location.y - r.height / 2);
        }

    }

    /**
     * Returns the PFDPort that is currently the input port; for flow charts, all input links to this node should
     * attach to this port
     * @return PFDPort
     */
    public PFDPort getInputPort() {
        return inputPort;
    }

    /**
     * Returns the PFDPort that is currently the output port; for flow charts, all output links from this node should
     * attach to this port
     * @return PFDPort
     */
    public PFDPort getOutputPort() {
        return outputPort;
    }

    /**
     * Returns the flow direction.
     * @return String one of <code>Right</code>, <code>Left</code>, <code>Up</code>, or <code>Down</code>
     */
    public String getFlowDirection() {
        return flowDirection;
    }

    /**
     * Sets the flow direction.
     * If the flowDirection is changed, and there are incoming links or outgoing links, those links
     * will be moved to connect to the new input or output port that corresponds to the new direction.
     * @param direction flow direction of one of <code>Left</code>, <code>Right</code>,
     * <code>Up</code>, or <code>Down</code>
     */
    public void setFlowDirection(String direction) {

        // Validation comes before the equality check, so null or an unknown name always throws.
        checkFlowDirection(direction);
        if (flowDirection.equals(direction)) return;
        flowDirection = direction;

        int numInputLinks  = 0;
        int numOutputLinks = 0;
        if (inputPort != null)  numInputLinks  = inputPort.getNumLinks();
        if (outputPort != null) numOutputLinks = outputPort.getNumLinks();

        // Links are copied into arrays first, so the loops walk a fixed snapshot while links are
        // reattached to other ports.
        PFDLink[] inputLinks = new PFDLink[numInputLinks];
        inputPort.links.copyInto(inputLinks);
        PFDLink[] outputLinks = new PFDLink[numOutputLinks];
        outputPort.links.copyInto(outputLinks);

        if (flowDirection.equals("Right")) {
            for (int i = 0; i < numInputLinks; i++) {
                // Each link keeps its role: if this port was its "from" end, the "from" end moves;
                // otherwise the "to" end moves.
                if (inputLinks[i].getFromPort() == inputPort) {
                    inputLinks[i].setFromPort(westPort);

                } else {
                    inputLinks[i].setToPort(westPort);
                }
            }
            for (int i = 0; i < numOutputLinks; i++) {
                if (outputLinks[i].getFromPort() == outputPort) {
                    outputLinks[i].setFromPort(eastPort);

                } else {
                    outputLinks[i].setToPort(eastPort);
                }
            }
            // Horizontal flows use label position 2 and vertical flows use 4. The ports are
            // reassigned only after the loops, which compare against the old ports.
            setLabelPosition(2);
            inputPort  = westPort;
            outputPort = eastPort;

        } else if (flowDirection.equals("Left")) {
            for (int i = 0; i < numInputLinks; i++) {
                if (inputLinks[i].getFromPort() == inputPort) {
                    inputLinks[i].setFromPort(eastPort);

                } else {
                    inputLinks[i].setToPort(eastPort);
                }
            }
            for (int i = 0; i < numOutputLinks; i++) {
                if (outputLinks[i].getFromPort() == outputPort) {
                    outputLinks[i].setFromPort(westPort);

                } else {
                    outputLinks[i].setToPort(westPort);
                }
            }
            setLabelPosition(2);
            inputPort  = eastPort;
            outputPort = westPort;

        } else if (flowDirection.equals("Up")) {
            for (int i = 0; i < numInputLinks; i++) {
                if (inputLinks[i].getFromPort() == inputPort) {
                    inputLinks[i].setFromPort(southPort);

                } else {
                    inputLinks[i].setToPort(southPort);
                }
            }
            for (int i = 0; i < numOutputLinks; i++) {
                if (outputLinks[i].getFromPort() == outputPort) {
                    outputLinks[i].setFromPort(northPort);

                } else {
                    outputLinks[i].setToPort(northPort);
                }
            }
            setLabelPosition(4);
            inputPort  = southPort;
            outputPort = northPort;

        } else {
            for (int i = 0; i < numInputLinks; i++) {
                if (inputLinks[i].getFromPort() == inputPort) {
                    inputLinks[i].setFromPort(northPort);

                } else {
                    inputLinks[i].setToPort(northPort);
                }
            }
            for (int i = 0; i < numOutputLinks; i++) {
                if (outputLinks[i].getFromPort() == outputPort) {
                    outputLinks[i].setFromPort(southPort);

                } else {
                    outputLinks[i].setToPort(southPort);
                }
            }
            setLabelPosition(4);
            inputPort  = northPort;
            outputPort = southPort;
        }
    }

    private void checkFlowDirection(String direction) {
        if (direction == null) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));

        } else {
            if (!(direction.equals("Left")  ||
                  direction.equals("Right") ||
                  direction.equals("Up")    ||
                  direction.equals("Down"))) {
                throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
            }
        }
    }

    protected Vector getParents() {

        //follow the links arriving at each valid 'to' port
        //and collect the nodes they come from
        Vector    parents = new Vector();
        PFDPort   port;
        PFDLink   link;
        Vector    links;

        for (int x = 0; x < ports.size(); x++) {

            port = (PFDPort) ports.elementAt(x);
            // Collects the source nodes of links arriving at valid "to" ports. Each node appears
            // once, in first-seen order, and links without a source node are skipped.
            if (port.isValidToPort()) {

                links = port.getToLinks();
                for (int y = 0; y < links.size(); y++) {

                    link = (PFDLink) links.elementAt(y);
                    if (link.getFromNode() != null) {
                        if (!parents.contains(link.getFromNode())) parents.addElement(link.getFromNode());
                    }
                }
            }
        }

        return parents;

    }

    protected Vector getChildren() {

        //follow the links leaving each valid 'from' port
        //and collect the nodes they go to
        Vector    children = new Vector();
        PFDPort port;
        PFDLink   link;
        Vector    links;

        for (int x = 0; x < ports.size(); x++) {

            port = (PFDPort) ports.elementAt(x);
            // The mirror of getParents: collects the target nodes of links leaving valid "from"
            // ports, without duplicates.
            if (port.isValidFromPort()) {

                links = port.getFromLinks();
                for (int y = 0; y < links.size(); y++) {

                    link = (PFDLink) links.elementAt(y);
                    if (link.getToNode() != null) {
                        if (!children.contains(link.getToNode())) children.addElement(link.getToNode());
                    }
                }
            }
        }

        return children;

    }

    public int getLayoutWidth() {
        // Layout size covers the drawable only, not the label or the ports.
        return drawable.getWidth();
    }

    public int getLayoutHeight() {
        return drawable.getHeight();
    }


}
