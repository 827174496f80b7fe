/*
 * Builds a flowchart node out of one shape drawable, a text label and four ports named east, west,
 * north and south, all added as child primitives of the node. The constructors check the shape
 * code, store location, size and text, then call initialize, which creates the drawable through
 * createDrawable, sets up the ports and runs layoutChildren. Every setter that changes geometry
 * (shape, label position, forced bounds) calls layoutChildren again, which rebuilds polygon
 * vertices and places the label and ports from the drawable's bounding box. The flow direction
 * decides which two ports act as input and output and moves existing links onto them, while render
 * fills the drawable with a gradient when that option is on.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
*
* Shape node primitive that contains basic shape drawable, label 
* and connection ports. It can serve as convenience building block for
* programming graphs.
*
**/
public class PFDShapeNode extends PFDAbstractNode implements PFDLabeledNodeInterface, PFDDirectionalNodeInterface {
    
    /**
     * Prefix passed with a suffix such as "shape.ex.txt" to RB.getStringResource to look up
     * exception and dialog texts for this class.
     */
    public static final String RB_KEY = "PFDShapeNode.";
    
    // port names
    public final static String EAST = "east";
    /**
     * Together with EAST, these names are given to the ports in initialize and are the only names
     * getPort(String) can match and checkPortName accepts.
     */
    public final static String WEST = "west";
    public final static String NORTH = "north";
    public final static String SOUTH = "south";
    
    /** Node's basic shape drawable */
    private PFDDrawablePrimitive drawable = null;
    
    /** Label associated with this shape node */
    private PFDText label = null;
    
    /** Collection of this node's connection ports */
    private Vector ports = new Vector();
    
    /** The current shape of this node */
    private int shape = 2;
    
    /** 
    * The position of this node's label relative to 
    * node's drawable's bounding box 
    */
    private int labelPosition = 0;
    
    /** Label that stands as title for this shape node */
    private String text = null;
    
    /** Location of this node in diagram's local coordinates */
    private Point location = null;
 
    /** Current size of this node primitive */
    private Dimension size = null;
    
    /** Indicates whether this node's drawable is colored with gradient brush */
    private boolean gradientColor = false;
    
    /** Indicates whether connection ports are shown */
    private boolean showPorts = true;
    
    /** Indicates whether connection ports use fixed link angles */
    private boolean fixedAnglePorts = true;
    
    /** The node's port that faces east */
    private PFDPort eastPort = null;
    
    /** The node's port that faces west */
    private PFDPort westPort = null;
    
    /** The node's port that faces north */
    private PFDPort northPort = null;
    
    /** The node's port that faces south */
    private PFDPort southPort = null;
    
    /** The node's port that is associated with input connections */
    private PFDPort inputPort = null;
    
    /** The node's port that is associated with output connections */
    private PFDPort outputPort = null;
    
    /**
     * Holds one of "Left", "Right", "Up" or "Down", as enforced by checkFlowDirection; it starts
     * as "Right" to agree with initialize making west the input and east the output.
     */
    private String flowDirection = "Right";

	/** 
	* Default constructor
	**/
	public PFDShapeNode () {
        // Places the node at the origin with zero size and null text, and goes through the next
        // constructor, so the shape is 2, which createDrawable turns into a plain rectangle.
        this(new Point(0,0), new Dimension(0,0),null);
    }

	/**
	* Constructor with initializing parameters
	* 
	* @param	location Node location in diagram's coordinate space
	* @param	size Size of the newly created node's drawable
	* @param	text Label associated with this shape node
	**/
	public PFDShapeNode (Point location, Dimension size, String text) {
        // Shape code 2 falls to the default branch of createDrawable and yields a PFDRectangle.
        this(location, size, 2, text);
    }
    
	/**
	* Constructor with initializing parameters
	* 
	* @param	location Node location in diagram's coordinate space
	* @param	size Size of the newly created node's drawable
	* @param	shape The initial shape of this node's drawable
	* @param	text Label associated with this shape node
	**/
	public PFDShapeNode (Point location, Dimension size, int shape, String text) {
        // The shape is checked before any field is set, so an invalid code throws before a
        // drawable or port exists.
        checkShape(shape);
        this.setBreakable(false);
        this.location = location;
        this.size = size;
        this.shape = shape;
        this.text = text;
        // Must come after the fields above are stored: createDrawable reads shape, location and
        // size, and the label is built from text.
        this.initialize();
    }

    /**
     * Returns the live drawable; setShape swaps in a new object, so a reference kept across a
     * shape change points at the removed drawable.
     */
    public PFDDrawablePrimitive getDrawable() {
        return this.drawable;
    }

    public boolean isGradientColor() {
        return this.gradientColor;
    }

    public void setGradientColor(boolean gradientColor) {
        // render leaves the gradient on the drawable's brush, so turning it off fills solid again.
        if (this.gradientColor && !gradientColor) {
            this.drawable.getBrush().setStyle(PFDBrush.SOLID);
        }
        // Turning the flag on changes nothing yet; the gradient is put on the brush the next time
        // render runs.
        this.gradientColor = gradientColor;
    }

    public int getShape() {
        return this.shape;
    }

    public void setShape(int shape) {
        // An unchanged shape returns early so the drawable is not rebuilt and relaid out for
        // nothing.
        if (this.shape == shape) {
            return;
        }
        // Validation comes before the field is changed, so a bad code leaves the node's shape and
        // drawable as they were.
        checkShape(shape);
        this.shape = shape;
        // createDrawable carries the old drawable's brush, pen, location and size over to the new
        // one, which is put back at index 0, where initialize placed the first drawable ahead of
        // the label and ports.
        this.removePrimitive(this.drawable);
        this.createDrawable();
        this.addPrimitive(0, this.drawable);
        // Needed after every swap: a polygon drawable has no vertices until layoutChildren sets
        // them, and the label and ports must follow the new outline.
        this.layoutChildren();
    }

    /**
     * Accepts only the codes createDrawable builds: 2 for a rectangle, 3 round rectangle, 5
     * ellipse and 6 to 10 for polygon shapes; 1, 4 and anything above 10 throw.
     */
    private void checkShape(int shape) {
        switch (shape) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                break;
            default:
                throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "shape.ex.txt"));
        }
    }

    public PFDText getLabel() {
        return this.label;
    }

    public boolean isForceShowPorts() {
        return this.showPorts;
    }

    /**
     * Returns early when nothing changes; otherwise applies the new visibility to each of the four
     * ports in turn.
     */
    public void setForceShowPorts(boolean forceShow) {
        if (this.showPorts == forceShow) {
            return;
        }
        this.showPorts = forceShow;
        for (int i = 0; i < this.ports.size(); i++) {
            ((PFDPort) this.ports.elementAt(i)).setVisible(showPorts);
        }
    }

    public boolean isForceFixedAngleConnectionPorts() {
        return this.fixedAnglePorts;
    }

    public void setForceFixedAngleConnectionPorts(boolean forceFixedAngle) {
        if (this.fixedAnglePorts == forceFixedAngle) {
            return;
        }
        // Fixed mode ties both link ends of every port to its CENTER spot; free mode switches them
        // to FREE_SPOT with an offset of 3 on each axis. layoutChildren reapplies the CENTER spots
        // on each layout while fixed mode is on.
        this.fixedAnglePorts = forceFixedAngle;
        PFDPort port;
        for (int i = 0; i < this.ports.size(); i++) {
            port = (PFDPort) this.ports.elementAt(i);
            if (this.fixedAnglePorts) {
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
    
    public int getLabelPosition() {
        return this.labelPosition;
    }

    /**
     * Position codes: 0 centres the label inside the shape, 1 puts it above, 2 below, 3 to the
     * left and 4 to the right; the check only runs when the value actually changes.
     */
    public void setLabelPosition(int position) {
        if (this.labelPosition == position) {
            return;
        }
        this.checkLabelPosition(position);
        this.labelPosition = position;
        this.layoutChildren();
    }

    private void checkLabelPosition(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "label.ex.txt"));
        }
    }

    /**
    * Does the actual initialization of this flowchar node's graphics
    * and composite primitives. It should only be called in this node's
    * class constructors.
    */
    protected void initialize() {
        // The drawable is created first because layoutChildren below reads it. Each port gets from
        // and to link directions that differ by π: east 0 and π, west π and 0, north π/2 and 3π/2,
        // south 3π/2 and π/2.
        this.createDrawable();
        label = new PFDText(text);
        eastPort = new PFDPort();
        eastPort.setName(EAST);
        eastPort.setType(0);
        eastPort.setFromLinkDirection(0d);
        eastPort.setToLinkDirection(Math.PI);
        // Ports are appended in the order east, west, north, south, so getPort(0) is east;
        // cloneObject pairs original and copied ports by this index.
        this.ports.addElement(eastPort);
        westPort = new PFDPort();
        westPort.setName(WEST);
        westPort.setType(0);
        westPort.setFromLinkDirection(Math.PI);
        westPort.setToLinkDirection(0d);
        this.ports.addElement(westPort);
        northPort = new PFDPort();
        northPort.setName(NORTH);
        northPort.setType(0);
        northPort.setFromLinkDirection(Math.PI/2);
        northPort.setToLinkDirection(3*Math.PI/2);
        this.ports.addElement(northPort);
        southPort = new PFDPort();
        southPort.setName(SOUTH);
        southPort.setType(0);
        southPort.setFromLinkDirection(3*Math.PI/2);
        southPort.setToLinkDirection(Math.PI/2);
        this.ports.addElement(southPort);
        // The drawable is added before the label and the four ports, making it the first child;
        // setShape relies on that slot when it reinserts at index 0.
        this.addPrimitive(this.drawable);
        this.addPrimitive(label);
        this.addPrimitive(this.eastPort);
        this.addPrimitive(this.westPort);
        this.addPrimitive(this.northPort);
        this.addPrimitive(this.southPort);
        // layoutChildren finds the ports by name, so it can run before the input and output roles
        // are assigned.
        this.layoutChildren();
        // West takes incoming flow and east outgoing, which matches the initial flowDirection of
        // "Right".
        inputPort = this.westPort;
        outputPort = this.eastPort;
    }

    /**
    * Creates this flowchart node's shape drawable depending on the current
    * shape node selection. It deteremines whether copying of the previous
    * properties is required.
    */
    protected void createDrawable() {
        // On the first call, made from initialize, there is no drawable yet, so the constructor's
        // location and size are used. On a later call from setShape, the old drawable's brush, pen
        // and bounds are captured first, which also refreshes the location and size fields that
        // layoutChildren uses for polygon vertices.
        PFDBrush brush = null;
        PFDPen pen = null;
        if (this.drawable != null) {
            brush = this.drawable.getBrush();
            pen = drawable.getPen();
            location = this.drawable.getLocation();
            size = this.drawable.getSize();
        }
        switch (this.shape) {
            case 3:
                this.drawable = new PFDRoundRectangle();
                break;
            case 5:
                this.drawable = new PFDEllipse();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                this.drawable = new PFDPolygon();
                break;
            // Shape 2 lands here, as would any other code, although checkShape only lets 2 through
            // among the codes without their own case.
            default:
                this.drawable = new PFDRectangle();
                break;
        }
        // For polygon shapes this only fixes the bounds; the vertices are filled in later by
        // layoutChildren.
        this.drawable.setBBox(location, size);
        if (brush != null) {
            this.drawable.setBrush(brush);
        }
        if (pen != null) {
            this.drawable.setPen(pen);
        }
    }

    /**
    * Uses a lazy multiple switch statements approach to control the 
    * necessing chid primitive's transforms.  
    */
    protected void layoutChildren() {
        /*
        * Set the desired shape of this node. Shapes whose outlines
        * are more complex than rectangle or ellipse are being 
        * approximated by polygon.
        */
        switch (this.shape) {
            // The cast holds because createDrawable builds a PFDPolygon for codes 6 to 10. The
            // vertices come from the location and size fields, not from the drawable's current
            // box, so those fields must be kept up to date by createDrawable and setForcedBBox.
            case 6:
                ((PFDPolygon)this.drawable).setVertices(PFDFlowChartShapes.createDiamond(new Rectangle(this.location, this.size)));
                break;
            case 7:
                ((PFDPolygon)this.drawable).setVertices(PFDFlowChartShapes.createHexagon(new Rectangle(this.location, this.size)));
                break;
            case 8:
                ((PFDPolygon)this.drawable).setVertices(PFDFlowChartShapes.createParallelogram(new Rectangle(this.location, this.size)));
                break;
            case 9:
                ((PFDPolygon)this.drawable).setVertices(PFDFlowChartShapes.createRightPentagon(new Rectangle(this.location, this.size)));
                break;
            case 10:
                ((PFDPolygon)this.drawable).setVertices(PFDFlowChartShapes.createOctagon(new Rectangle(this.location, this.size)));
                break;
        }
        /*
        * Place the associated label at the appropriate location 
        * as indicated by the "labelPosition" property.
        */
        Point loc = new Point();
        // The drawable's box supplies the wrap width for the label in every case, and also the
        // clip height when the label is centred.
        Rectangle rb = this.drawable.getRBBox();
        switch (this.labelPosition) {
            // Above the shape: anchored at top centre with bottom alignment so the text grows
            // upward, wrapping at twice the shape width, e.g. 160 for an 80-wide shape.
            case 1:
                this.drawable.getSpotLocation(TOP_CENTER,loc);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
                label.setBBox(loc.x,loc.y,0,0);
                label.setWrapWidth(2*rb.width);
                break;
            case 2:
                this.drawable.getSpotLocation(BOTTOM_CENTER,loc);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_TOP);
                label.setBBox(loc.x,loc.y,0,0);
                label.setWrapWidth(2*rb.width);
                break;
            // Left of the shape: anchored at the left centre and right aligned so the text extends
            // leftward, wrapping at the shape width.
            case 3:
                this.drawable.getSpotLocation(LEFT_CENTER,loc);
                label.setHorizontalAlignment(PFDText.HALIGN_RIGHT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(loc.x,loc.y,0,0);
                label.setWrapWidth(rb.width);
                break;
            case 4:
                this.drawable.getSpotLocation(RIGHT_CENTER,loc);
                label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(loc.x,loc.y,0,0);
                label.setWrapWidth(rb.width);
                break;
            // Inside the shape, used for position 0: wrap and clip both match the shape's box so
            // the text stays within its bounds.
            default:
                this.drawable.getSpotLocation(CENTER,loc);
                label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
                label.setVerticalAlignment(PFDText.VALIGN_CENTER);
                label.setBBox(loc.x,loc.y,0,0);
                label.setWrapWidth(rb.width);
                label.setClipHeight(rb.height);
                break;
        }

        /*
        * Place the connection ports at the locations around the drawable.
        */
        PFDPort east = this.getPort(EAST);
        PFDPort west = this.getPort(WEST);
        PFDPort north = this.getPort(NORTH);
        PFDPort south = this.getPort(SOUTH);
        // The parallelogram (8) places west and east at 1/8 and 7/8 of the width on the mid line,
        // e.g. a box at x 0, width 80, height 40 gives west (10,20) and east (70,20); every other
        // shape uses the left and right centre spots.
        switch (this.shape) {
            case 8:
                west.setBBox(rb.x + rb.width/8, rb.y + rb.height/2, 0, 0);
                east.setBBox(rb.x + 7*rb.width/8, rb.y + rb.height/2, 0, 0);
                break;
            default:
                this.drawable.getSpotLocation(LEFT_CENTER,loc);
                west.setBBox(loc.x, loc.y, 0, 0);
                this.drawable.getSpotLocation(RIGHT_CENTER,loc);
                east.setBBox(loc.x, loc.y, 0, 0);
                break;
        }
        // North and south sit at the top and bottom centre for every shape.
        this.drawable.getSpotLocation(TOP_CENTER,loc);
        north.setBBox(loc.x, loc.y, 0, 0);
        this.drawable.getSpotLocation(BOTTOM_CENTER,loc);
        south.setBBox(loc.x, loc.y, 0, 0);
        /* 
        * Reset the fixed link spots of all ports when fixed angles are used.
        */
        if (this.fixedAnglePorts) {
            east.setToLinkSpot(CENTER);
            east.setFromLinkSpot(CENTER);
            west.setToLinkSpot(CENTER);
            west.setFromLinkSpot(CENTER);
            north.setToLinkSpot(CENTER);
            north.setFromLinkSpot(CENTER);
            south.setToLinkSpot(CENTER);
            south.setFromLinkSpot(CENTER);
        }
        // Recomputes the node's own bounds after the drawable, label and ports have moved.
        this.calculateBBox();
    }

    protected synchronized void render(Graphics2D g2d, PFDView view) {
        // When the gradient is on, the brush gets a cyclic horizontal gradient from the color
        // 0x6699CC at the left middle of the box to white at the right middle. It is rebuilt on
        // each render so it follows the current box, and it stays on the drawable's brush until
        // setGradientColor switches it back to solid.
        Rectangle rb = this.drawable.getRBBox();
        PFDBrush brush = this.drawable.getBrush();
        if (this.gradientColor) {
            GradientPaint gradientPaint = new GradientPaint(
                    new Point(rb.x,rb.y+rb.height/2), new Color(0x6699CC), 
                    new Point(rb.x+rb.width,rb.y+rb.height/2), Color.white, true);
            brush.setStyle(PFDBrush.CUSTOM);
            brush.paint = gradientPaint;
        }
        super.render(g2d, view);
    }

    public Object cloneObject(Hashtable copies) {
        // The copy starts as a default-shape node at the drawable's location and size. setShape
        // then rebuilds its drawable, and the drawable properties are copied only afterwards, so
        // they land on the final drawable instead of one that would be replaced.
        PFDShapeNode dup = new PFDShapeNode(this.drawable.getLocation(),
            this.drawable.getSize(), this.text
        );
        super.copyObject(dup);
        dup.setShape(this.getShape());
        dup.setLabelPosition(this.getLabelPosition());
        dup.setFlowDirection(this.getFlowDirection());
        dup.setForceShowPorts(this.isForceShowPorts());
        dup.setForceFixedAngleConnectionPorts(this.isForceFixedAngleConnectionPorts());
        dup.setGradientColor(this.isGradientColor());
        this.drawable.copyObject(dup.getDrawable());
        this.label.copyObject(dup.getLabel());

        // map the originals to their copies
        copies.put(this, dup);
        // Recording drawable, label and ports lets the caller remap references to them in other
        // copied objects; ports are paired by index, which works because both nodes created them
        // in the same order.
        copies.put(this.drawable, dup.drawable);
        copies.put(this.label, dup.label);

        for (int i=0; i<ports.size(); i++) {
            copies.put(this.ports.elementAt(i), dup.ports.elementAt(i));
        }
        return(dup);
    }

    /**
     * Requests equal to the current node bounds return at once. Negative x or y are clamped to 0,
     * and sizes smaller than the label are refused, width only when the label is single-line.
     */
    public void setForcedBBox(int x, int y, int width, int height) {
        Rectangle curBB = this.getRBBox();
        if (curBB.x == x && curBB.y == y && 
            curBB.width == width && curBB.height == height) {
            return;
        }
        location = this.drawable.getLocation();
        size = this.drawable.getSize();
        int newX = Math.max(0, x);
        int newY = Math.max(0, y);
        Dimension ls;
        if (label != null) {
            ls = label.getSize();
        } else {
            ls = new Dimension(0, 0);
        }
        if (width < ls.width && !label.isMultiline()) {
            return;
        }
        if (height < ls.height) {
            return;
        }
        // The change is measured against the node's bounds but applied to the drawable. For
        // example, node bounds (10,10,100,60) with drawable at (14,12) size 92x50, and a request
        // of (20,10,120,60), move the drawable to (24,12) and resize it to 112x50.
        location.x += newX - curBB.x;
        location.y += newY - curBB.y;
        size.width += width - curBB.width;
        size.height += height - curBB.height;

        this.drawable.setBBox(location, size);
        this.layoutChildren();
        // Listeners are told under the name "bbox" only after layoutChildren has moved the
        // children to the new bounds.
        this.firePropertyChange("bbox");
    }

    public void customize(PFDView view) {
        // The dialog is titled from the resource under "customizer.txt", packed to its preferred
        // size and shown next to the view.
        PFDShapeNodePropertyDialog dialog = new PFDShapeNodePropertyDialog(PFDPrimitivePopupMenu
                .getParentFrame(view), RB.getStringResource(RB_KEY, "customizer.txt"), this, view);
        dialog.pack();
        dialog.setLocationRelativeTo(view);
        dialog.setVisible(true);
    }

    public PFDPort getPort(int index) {
        // Indexes follow the order set in initialize: 0 east, 1 west, 2 north, 3 south; any other
        // index makes Vector.elementAt throw.
        return (PFDPort)ports.elementAt(index);
    }

    public PFDPort getPort(String name) {
        // A null name, or one matching no port, gives null; otherwise the first port whose name
        // equals it is returned by a linear scan.
        if (name == null) {
            return null;
        }
        for (int i=0; i<this.ports.size(); i++) {
            PFDPort port = this.getPort(i);
            if (name.equals(port.getName())) {
                return port;
            }
        }
        return null;
    }

    private void checkPortName(String name) {
        if (name == null) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
        }
        // Only the four names set in initialize pass; a null name or any other string throws with
        // the "port.ex.txt" message.
        if (!name.equals(EAST) && !name.equals(WEST) && !name.equals(NORTH) && !name.equals(SOUTH)) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "port.ex.txt"));
        }
    }

    public void addPort(String name, int type) {
    }

    public void removePort(String name) {
    }

    public Point getCenterLocation() {
        return this.getSpotLocation(CENTER, null);
    }

    public void setCenterLocation(Point loc) {
        // The given point becomes the centre of the node's bounds, e.g. a 100x60 node centred at
        // (200,150) is moved to (150,120).
        this.setLocation(loc.x - this.bbox.width/2, loc.y - this.bbox.height/2);
    }

    public PFDPort getInputPort() {
        return this.inputPort;
    }

    public PFDPort getOutputPort() {
        return this.outputPort;
    }

    public String getFlowDirection() {
        return this.flowDirection;
    }

    public void setFlowDirection(String direction) {
        // The value is validated before the early return, so a bad direction throws even though
        // nothing would change.
        checkFlowDirection(direction);
        if (this.flowDirection.equals(direction)) {
            return;
        }
        this.flowDirection = direction;
        int lc = 0;
        if (this.inputPort != null) {
            lc = this.inputPort.getNumLinks();
        }
        int rc = 0;
        if (this.outputPort != null) {
            rc = this.outputPort.getNumLinks();
        }
        // copyInto takes a snapshot of each port's links, so the loops below work on the set as it
        // was before any link is moved.
        PFDLink[] leftLinks = new PFDLink[lc];
        this.inputPort.links.copyInto(leftLinks);
        PFDLink[] rightLinks = new PFDLink[rc];
        this.outputPort.links.copyInto(rightLinks);
        // For each link, if this node is its from end the from port is moved, otherwise its to
        // end. Right uses west for input and east for output, Left the reverse, Up south and
        // north, and the final branch, reached only by "Down", north and south.
        if (this.flowDirection.equals("Right")) {
            for (int i=0; i<lc; i++) {
                if (leftLinks[i].getFromPort() == this.inputPort) {
                    leftLinks[i].setFromPort(this.westPort);
                } else {
                    leftLinks[i].setToPort(this.westPort);
                }
            }
            for (int i=0; i<rc; i++) {
                if (rightLinks[i].getFromPort() == this.outputPort) {
                    rightLinks[i].setFromPort(this.eastPort);
                } else {
                    rightLinks[i].setToPort(this.eastPort);
                }
            }
            this.inputPort = this.westPort;
            this.outputPort = this.eastPort;
        } else if (this.flowDirection.equals("Left")) {
            for (int i=0; i<lc; i++) {
                if (leftLinks[i].getFromPort() == this.inputPort) {
                    leftLinks[i].setFromPort(this.eastPort);
                } else {
                    leftLinks[i].setToPort(this.eastPort);
                }
            }
            for (int i=0; i<rc; i++) {
                if (rightLinks[i].getFromPort() == this.outputPort) {
                    rightLinks[i].setFromPort(this.westPort);
                } else {
                    rightLinks[i].setToPort(this.westPort);
                }
            }
            this.inputPort = this.eastPort;
            this.outputPort = this.westPort;
        } else if (this.flowDirection.equals("Up")) {
            for (int i=0; i<lc; i++) {
                if (leftLinks[i].getFromPort() == this.inputPort) {
                    leftLinks[i].setFromPort(this.southPort);
                } else {
                    leftLinks[i].setToPort(this.southPort);
                }
            }
            for (int i=0; i<rc; i++) {
                if (rightLinks[i].getFromPort() == this.outputPort) {
                    rightLinks[i].setFromPort(this.northPort);
                } else {
                    rightLinks[i].setToPort(this.northPort);
                }
            }
            this.inputPort = this.southPort;
            this.outputPort = this.northPort;
        } else {
            for (int i=0; i<lc; i++) {
                if (leftLinks[i].getFromPort() == this.inputPort) {
                    leftLinks[i].setFromPort(this.northPort);
                } else {
                    leftLinks[i].setToPort(this.northPort);
                }
            }
            for (int i=0; i<rc; i++) {
                if (rightLinks[i].getFromPort() == this.outputPort) {
                    rightLinks[i].setFromPort(this.southPort);
                } else {
                    rightLinks[i].setToPort(this.southPort);
                }
            }
            this.inputPort = this.northPort;
            this.outputPort = this.southPort;
        }
    }

    private void checkFlowDirection(String direction) {
        if (direction == null) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
        }
        if(!direction.equals("Left") && !direction.equals("Right") && 
            !direction.equals("Up") && !direction.equals("Down")) {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "direction.ex.txt"));
        }
    }

    /**
    * Gets the parent nodes whose links lead to this node.
    *
    */
    protected Vector getParents() {
        // Walks every port that accepts incoming links and collects the node at the far end of
        // each incoming link. Links without a from node are skipped, and the contains check keeps
        // a node listed once even when it sends several links.
        Vector vec = new Vector();
        PFDPort port;
        for (int i=0; i<this.ports.size(); i++) {
            port = (PFDPort)this.ports.elementAt(i);
            if (port.isValidToPort()) {
                Vector toLinks = port.getToLinks();
                for (int j=0; j<toLinks.size(); j++) {
                    PFDLink l = (PFDLink)toLinks.elementAt(j);
                    // Add the parent of the link
                    if (l.getFromNode() != null && !vec.contains(l.getFromNode())) {
                        vec.addElement(l.getFromNode());
                    }
                }
            }
        }
        return vec;
    }
    
    /**
    * Gets the child nodes that this node's links lead to.
    *
    */
    protected Vector getChildren() {
        // Mirror of getParents: follows outgoing links from every valid from port and lists each
        // distinct target node once, skipping links with no to node.
        Vector vec = new Vector();
        PFDPort port;
        for (int i=0; i<this.ports.size(); i++) {
            port = (PFDPort)this.ports.elementAt(i);
            if (port.isValidFromPort()) {
                Vector fromLinks = port.getFromLinks();
                for (int j=0; j<fromLinks.size(); j++) {
                    PFDLink l = (PFDLink)fromLinks.elementAt(j);
                    if (l.getToNode() != null && !vec.contains(l.getToNode())) {
                        vec.addElement(l.getToNode());
                    }
                }
            }
        }
        return vec;
    }
}
