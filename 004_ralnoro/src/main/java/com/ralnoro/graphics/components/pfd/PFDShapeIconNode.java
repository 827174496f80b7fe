package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 *  SAS FlowChart Tool Components: PFDShapeIconNode
 *  This node is similar to PFDObjIconNode, except it has shape primitives as background drawings.
 */


public class PFDShapeIconNode extends PFDAbstractNode implements PFDLabeledNodeInterface, PFDDirectionalNodeInterface{


	/** resource bundle key; */
	public static final String RB_KEY = "PFDShapeIconNode.";

    /**
 	 *  Constant indicating the east of the node
	 */
    public static final String EAST = "east";

    /**
 	 *  Constant indicating the west of the node
	 */
    public static final String WEST = "west";

    /**
 	 *  Constant indicating the north (top) of the node
	 */
    public static final String NORTH = "north";

    /**
 	 *  Constant indicating the south (bottom) of the node
	 */
    public static final String SOUTH = "south";

	private PFDDrawablePrimitive drawable = null;
	private PFDImage icon = null;
	private PFDText label = null;
	private Vector ports = new Vector();

	private int shape = 2;
	private int labelPosition = 0;

	private String text;
	private ImageIcon image;
	private Point location;
	private Dimension size;

	private boolean gradientColor = false;
	private boolean showPorts = true;
	private boolean fixedAnglePorts = true;

    private PFDPort eastPort;
    private PFDPort westPort;
    private PFDPort northPort;
    private PFDPort southPort;

    private PFDPort inputPort;
    private PFDPort outputPort;

	private String flowDirection = "Right";

	public PFDShapeIconNode() {
		// This builds shape 2 with zero size at the origin, no icon and a label with null text.
		this(new Point(0,0),new Dimension(0,0),2,null,null);
	}

    /**
     * Constructs a PFDShapeIconNode with the given location, size, icon and label.
     *
     * @param location the location of the object
     * @param size the size of the node
     * @param image is the icon
     * @param text is the label
     */
	public PFDShapeIconNode(Point location,Dimension size, ImageIcon image, String text) {
		this(location,size,2,image,text);
	}

    /**
     * Constructs a PFDShapeIconNode with the given location, size, shape, icon and label.
     *
     * @param location the location of the object
     * @param size the size of the node
     * @param shape the shape of the node. Valid values are 2, 3 and 5 through 10
     * @param image is the icon
     * @param text is the label
     */
	public PFDShapeIconNode(Point location,Dimension size,int shape, ImageIcon image, String text) {
		// Validation runs before any field is set, so an invalid shape leaves nothing half-built.
		checkShape(shape);
		this.setBreakable(false);
		this.location = location;
		this.size = size;
		this.shape = shape;
		this.image = image;
		this.text = text;
		initialize();
	}

    /**
     * Returns the drawable represent shape of this node
     * @return PFDDrawablePrimitive
     */
   	public PFDDrawablePrimitive getDrawable() {
		return drawable;
	}

    /**
     * Returns the icon image of this node
     * @return PFDImage
     */
   	public PFDImage getIcon() {
		return icon;
	}

    /**
     * Sets the icon image of this node
     * @param image the icon image
     */
	public void setIconImage(ImageIcon image) {
		this.image = image;
		if(icon==null) {
			icon = new PFDImage(image.getImage());
			addPrimitive(1,icon);
		} else {
			icon.setImage(image.getImage());
		}
		layoutChildren();
	}

    /**
     * Returns true if gradient colors is set for this node
     * @return true if gradient fill style is on; false otherwise
     */
	public boolean isGradientColor() {
		return this.gradientColor;
	}

    /**
     * Sets the gradient color of this node
     * @param gradientColor  the gradient color flag
     */
	public void setGradientColor(boolean gradientColor) {
		// render leaves the gradient on the drawable's brush, so turning it off fills solid again.
		if(this.gradientColor && !gradientColor) drawable.getBrush().setStyle(PFDBrush.SOLID);
		this.gradientColor = gradientColor;
	}

    /**
     * Returns the shape type of this node
     * @return shape
     */
	public int getShape() {
		return this.shape;
	}

    /**
     * Sets the shape of this node
     * @param shape the shape type of this node. Valid values are 2, 3 and 5 through 10
     */
	public void setShape(int shape) {
		// The same value returns before validation and skips the rebuild.
		if(this.shape == shape) return;
		checkShape(shape);
		this.shape = shape;
		removePrimitive(drawable);
		createDrawable();
		// Index 0 keeps the shape first among the primitives, the same slot initialize gives it
		// ahead of icon, label and ports.
		addPrimitive(0,drawable);
		layoutChildren();
	}

	private void checkShape(int shape) {
		switch(shape) {
			case 3:
			case 6:
			case 5:
			case 7:
			case 8:
			case 9:
			case 10:
			case 2:
				return;
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"shape.ex.txt"));
		}
	}

    /**
     * Returns the PFDText object associated with this node
     * @return label
     */
	public PFDText getLabel() {
		return label;
	}

    /**
     *
     * Returns true if ports are always show
     * @return the showPorts flag
     */
	public boolean isForceShowPorts() {
		return this.showPorts;
	}

    /**
     * Sets the showPorts flag
     * @param showPorts
     */
	public void setForceShowPorts(boolean showPorts) {
		if(this.showPorts == showPorts) return;
		this.showPorts = showPorts;
		for(int i = 0;i < ports.size();i++) {
			// The flag is applied to every existing port.
			PFDPort port = (PFDPort)ports.elementAt(i);
			port.setVisible(this.showPorts);
		}
	}

    /**
     * Returns true if fixed angle connection ports are always used
     * @return the fixedAnglePorts flag
     */
	public boolean isForceFixedAngleConnectionPorts() {
		return this.fixedAnglePorts;
	}

    /**
     * Sets the fixedAnglePorts flag
     * @param fixedAnglePorts
     */
	public void setForceFixedAngleConnectionPorts(boolean fixedAnglePorts) {
		if(this.fixedAnglePorts == fixedAnglePorts) return;
		this.fixedAnglePorts = fixedAnglePorts;
		for(int i = 0;i < ports.size();i++) {
			PFDPort port = (PFDPort)ports.elementAt(i);
			if(this.fixedAnglePorts) {
				// Fixed angle uses spot 0. Free mode uses spot 9 with an offset of 3 on each axis.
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
     * Returns the position of the label
     * @return labelPosition
     */
	public int getLabelPosition() {
		return this.labelPosition;
	}

    /**
     * Sets the position of the label
     * @param labelPosition  Valid values are 0 through 4
     */
	public void setLabelPosition(int labelPosition) {
		// The same value returns before validation and skips relayout.
		if(this.labelPosition == labelPosition) return;
		checkLabelPosition(labelPosition);
		this.labelPosition = labelPosition;
		layoutChildren();
	}

	private void checkLabelPosition(int position) {
		switch(position) {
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
	 *  Creates the shape, icon, label and ports of this node.
	 */
	protected void initialize() {
		// The drawable is created first because layoutChildren, reached at the end, reads its
		// rendered box and spots.
		createDrawable();
		/* If the text was null, we still want to create the PFDText */
		label = new PFDText(text);

		/* Create the icon primitive only when an image is given */
		if (image != null) {
			icon = new PFDImage(image.getImage());
		}

		/* Add four ports to this node */
		eastPort = new PFDPort();
		eastPort.setName(EAST);
		eastPort.setType(0);
		// Only east and west set these flags here. getParents and getChildren read them to decide
		// which ports to scan.
		eastPort.setValidFromPort(true);
		eastPort.setValidToPort(true);
		// Each port's incoming direction is opposite its outgoing one, for example east leaves at
		// 0 and arrives at PI.
		eastPort.setFromLinkDirection(0.0);
		eastPort.setToLinkDirection(Math.PI);
		ports.addElement(eastPort);
		westPort = new PFDPort();
		westPort.setName(WEST);
		westPort.setType(0);
		westPort.setValidFromPort(true);
		westPort.setValidToPort(true);
		westPort.setFromLinkDirection(Math.PI);
		westPort.setToLinkDirection(0.0);
		ports.addElement(westPort);
		northPort = new PFDPort();
		northPort.setName(NORTH);
		northPort.setType(0);
		northPort.setFromLinkDirection(Math.PI / 2.0);
		northPort.setToLinkDirection(3.0 * Math.PI / 2.0);
		ports.addElement(northPort);
		southPort = new PFDPort();
		southPort.setName(SOUTH);
		southPort.setType(0);
		southPort.setFromLinkDirection(3.0 * Math.PI / 2.0);
		southPort.setToLinkDirection(Math.PI / 2.0);
		ports.addElement(southPort);

	/* add drawning, icon, label and ports to this node primitive */
		addPrimitive(drawable);
		if(icon!=null){
			addPrimitive(icon);
		}
		addPrimitive(label);

		addPrimitive(eastPort);
		addPrimitive(westPort);
		addPrimitive(northPort);
		addPrimitive(southPort);

		layoutChildren();

		/* Set up default in/out ports */
		inputPort = westPort;
		outputPort = eastPort;
	}
	protected void createDrawable() {
		PFDBrush brush = null;
		PFDPen pen = null;
		// When the shape changes, the old drawable's location, size, brush and pen carry over, so
		// the new shape keeps the same box and styling. On the first call drawable is null, and
		// the constructor's location and size are used.
		if(drawable!=null) {
			brush = drawable.getBrush();
			pen = drawable.getPen();
			location = drawable.getLocation();
			size = drawable.getSize();
		}
		switch(shape) {
			case 3:
				drawable = new PFDRoundRectangle();
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				drawable = new PFDPolygon();
				break;
			case 5:
				drawable = new PFDEllipse();
				break;
			default:
				drawable = new PFDRectangle();	// Default
		}
		drawable.setBBox(location,size);
		if(brush!=null) {
			drawable.setBrush(brush);
		}
		if(pen!=null) {
			drawable.setPen(pen);
		}
	}

	/**
	 *  Set the bounding box of this node. And make sure all the components is
	 *  are in the right place.
	 */
	protected void layoutChildren() {
		switch(shape) {
			// Only shapes 6 through 10 need vertices computed from the box. createDrawable makes a
			// PFDPolygon for exactly those shapes, so the cast holds.
			case 6:
				((PFDPolygon)drawable).setVertices(PFDFlowChartShapes.createDiamond(new Rectangle(location,size)));
				break;
			case 7:
				((PFDPolygon)drawable).setVertices(PFDFlowChartShapes.createHexagon(new Rectangle(location,size)));
				break;
			case 8:
				((PFDPolygon)drawable).setVertices(PFDFlowChartShapes.createParallelogram(new Rectangle(location,size)));
				break;
			case 9:
				((PFDPolygon)drawable).setVertices(PFDFlowChartShapes.createRightPentagon(new Rectangle(location,size)));
				break;
			case 10:
				((PFDPolygon)drawable).setVertices(PFDFlowChartShapes.createOctagon(new Rectangle(location,size)));
				break;
			default:
				break;

		}
		// All icon, label and port positions below derive from the shape's rendered box.
		Rectangle rbbox = drawable.getRBBox();
		/* calculate the area for icon and label */

		/* Layout icon if not empty */
		int imageWidth = 0;
		int imageHeight = 0;
		if(icon!=null){
			imageWidth = image.getIconWidth();
			imageHeight = image.getIconHeight();

			// The icon sits 5 in from the left edge and is centred vertically. For example, a box
			// at y=100 with height 60 and a 16 high icon gives y = 100 + 30 - 8 = 122.
			icon.setBBox(rbbox.x + 5, rbbox.y + rbbox.height / 2 - imageHeight / 2, imageWidth, imageHeight);
		}

		/* Layout label */
		Point spot = new Point();
		switch(this.labelPosition) {
			case 1:
				drawable.getSpotLocation(TOP_CENTER,spot);
				label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
				label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
				label.setBBox(spot.x,spot.y,0,0);
				// A label above or below the shape may wrap at twice the shape's width.
				label.setWrapWidth(rbbox.width*2);
				break;
			case 2:
				drawable.getSpotLocation(BOTTOM_CENTER,spot);
				label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
				label.setVerticalAlignment(PFDText.VALIGN_TOP);
				label.setBBox(spot.x,spot.y,0,0);
				label.setWrapWidth(rbbox.width*2);
				break;
			case 3:
				drawable.getSpotLocation(LEFT_CENTER,spot);
				label.setHorizontalAlignment(PFDText.HALIGN_RIGHT);
				label.setVerticalAlignment(PFDText.VALIGN_CENTER);
				label.setBBox(spot.x,spot.y,0,0);
				label.setWrapWidth(rbbox.width);
				break;
			case 4:
				drawable.getSpotLocation(RIGHT_CENTER,spot);
				label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
				label.setVerticalAlignment(PFDText.VALIGN_CENTER);
				label.setBBox(spot.x,spot.y,0,0);
				label.setWrapWidth(rbbox.width);
				break;
			default:
				if(icon!=null){
					drawable.getSpotLocation(LEFT_CENTER,spot);
					label.setHorizontalAlignment(PFDText.HALIGN_LEFT);
					label.setVerticalAlignment(PFDText.VALIGN_CENTER);
					// The label starts 10 past the icon, and its wrap width leaves 15 for the
					// gaps. For example, a width of 120 with a 16 wide icon wraps at 89.
					label.setBBox(spot.x + imageWidth + 10,spot.y,0,0);
					label.setWrapWidth(rbbox.width-imageWidth-15);
				}else{
					drawable.getSpotLocation(CENTER,spot);
					label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
					label.setVerticalAlignment(PFDText.VALIGN_CENTER);
					label.setBBox(spot.x,spot.y,0,0);
					label.setWrapWidth(rbbox.width);
				}
				// Only the default position clips the label to the shape's height. The other
				// positions place the label outside the shape without a clip.
				label.setClipHeight(rbbox.height);
				break;
		}
		/* Layout Ports */
		PFDPort eastPort=getPort(EAST);
		PFDPort westPort=getPort(WEST);
		PFDPort northPort=getPort(NORTH);
		PFDPort southPort=getPort(SOUTH);
		switch(shape) {
			case 8:
				// For shape 8 the side ports move inward to 1/8 and 7/8 of the width at
				// mid-height, instead of using the side spots. For example, x=0 and width 80 give
				// 10 and 70.
				westPort.setBBox(rbbox.x + rbbox.width / 8, rbbox.y + rbbox.height / 2,0,0);
				eastPort.setBBox(rbbox.x + 7 * rbbox.width / 8, rbbox.y + rbbox.height / 2,0,0);
				break;
			default:
				drawable.getSpotLocation(LEFT_CENTER,spot);
				westPort.setBBox(spot.x,spot.y,0,0);
				drawable.getSpotLocation(RIGHT_CENTER,spot);
				eastPort.setBBox(spot.x,spot.y,0,0);
				break;
		}
		drawable.getSpotLocation(TOP_CENTER,spot);
		northPort.setBBox(spot.x,spot.y,0,0);
		drawable.getSpotLocation(BOTTOM_CENTER,spot);
		southPort.setBBox(spot.x,spot.y,0,0);

		/* Use the center spot for links on every port, or the free spot when angles are not fixed */
		int linkSpot = this.fixedAnglePorts ? 0 : 9;
		eastPort.setToLinkSpot(linkSpot);
		eastPort.setFromLinkSpot(linkSpot);
		westPort.setToLinkSpot(linkSpot);
		westPort.setFromLinkSpot(linkSpot);
		northPort.setToLinkSpot(linkSpot);
		northPort.setFromLinkSpot(linkSpot);
		southPort.setToLinkSpot(linkSpot);
		southPort.setFromLinkSpot(linkSpot);

		/* Set new bounding box */
		calculateBBox();
	}

	/**
	 *  Renders this node.
	 *
	 * @param g
	 * @param view
	 */
	protected synchronized void render(Graphics2D g,PFDView view) {
		Rectangle rbbox = drawable.getRBBox();
	
		PFDBrush brush = drawable.getBrush();
		if(gradientColor) {
			// The gradient runs from the left edge to the right edge at mid-height and is cyclic.
			// It is rebuilt from the current box on each render and written into the drawable's
			// own brush.
			GradientPaint paint = new GradientPaint(new Point(rbbox.x,rbbox.y + rbbox.height / 2),new Color(102, 153, 204),new Point(rbbox.x + rbbox.width,rbbox.y + rbbox.height / 2),
				Color.white,true);
			brush.setStyle(PFDBrush.CUSTOM);
			brush.paint = paint;
		}
		super.render(g,view);
	}


	/**
	 *  make a copy of this node
	 *
	 * @param hashtable a map of original element as key, new element as value
	 * @return a copy of this entity
	 */
	  public Object cloneObject(Hashtable hashtable){
	  		// The copy is built with the default shape 2 and then given this shape, which replaces
	  		// its drawable. So drawable.copyObject must run after setShape, or the copied state
	  		// would land on a drawable that has already been discarded.
	  		PFDShapeIconNode newObj = new PFDShapeIconNode(drawable.getLocation(),drawable.getSize(),image,text);
	   		super.copyObject(newObj);
	   		newObj.setShape(getShape());
	   		newObj.setLabelPosition(getLabelPosition());
	   		newObj.setFlowDirection(getFlowDirection());
	   		newObj.setForceShowPorts(isForceShowPorts());
	   		newObj.setForceFixedAngleConnectionPorts(isForceFixedAngleConnectionPorts());
	   		newObj.setGradientColor(isGradientColor());

	   		drawable.copyObject(newObj.getDrawable());
	   		
	   		if (icon!=null){
	    		icon.copyObject(newObj.getIcon());
	   		} 
	   		
	   		if (label!=null){
	   			label.copyObject(newObj.getLabel());
	   		}

	   		hashtable.put(this, newObj);
	   		hashtable.put(drawable, newObj.drawable);
			if (icon!=null){
	   			hashtable.put(icon,newObj.icon);
	   		}
			if (label!=null){
	   			hashtable.put(label,newObj.label);
	   		}	
	   		for ( int i = 0; i < ports.size(); i++ ) {
	   			// Ports are paired by index. This holds because initialize adds them to both nodes
	   			// in the same order: east, west, north, south.
	   			hashtable.put(ports.elementAt(i),newObj.ports.elementAt(i));
	   		}
	   		return newObj;
		}


	/**
	 * Sets the bounding box of this node, unless it is too small for the icon and label.
	 * @param x defines x coordinate
	 * @param y defines y coordinate
	 * @param width
	 * @param height
	 */
	public void setForcedBBox(int x,int y,int width,int height) {
		Rectangle rBBox = getRBBox();
		// An unchanged box returns early, so no "bbox" event fires.
		if(rBBox.x == x && rBBox.y == y && rBBox.width == width && rBBox.height == height) return;
		location = drawable.getLocation();
		size = drawable.getSize();
		// Negative coordinates are clamped to 0 before the shift is computed.
		int xLocation = Math.max(0,x);
		int yLocation = Math.max(0,y);

		/* Following code calculates dimension */
		Dimension labelSize;
		if(label!=null){ 
			labelSize = label.getSize();
		}else{
			labelSize = new Dimension(0,0);
		}
		int iconWidth = icon != null ? icon.getWidth() : 0;
		int iconHeight = icon != null ? icon.getHeight() : 0;
		// The width floor matches the default layout: the icon sits 5 in from the left and the
		// label 10 past the icon. For example, a 16 wide icon and a 40 wide label need a width of
		// at least 71. A request that is too small returns silently and fires no event.
		if(width < 15 + iconWidth + labelSize.width) return;
		if(height < Math.max(iconHeight,labelSize.height)) return;

		// Location and size are shifted by the difference from the rendered box rather than
		// assigned. This keeps any offset between the drawable's own box and its rendered box.
		location.x = location.x + (xLocation - rBBox.x);
		location.y = location.y + (yLocation - rBBox.y);

		size.width += width - rBBox.width;
		size.height += height - rBBox.height;

		/* Following code sets dimension */
		drawable.setBBox(location,size);
		layoutChildren();

		firePropertyChange("bbox");
	}

	/**
	 * This method calls the customizer on the node
	 */
	public void customize(PFDView view) {
		PFDShapeIconNodePropertyDialog dlg = new PFDShapeIconNodePropertyDialog(PFDPrimitivePopupMenu.getParentFrame(view),RB.getStringResource(RB_KEY,"customizer.txt"),this,view);
		dlg.pack();
		dlg.setLocationRelativeTo(view);
		dlg.setVisible(true);
	}

	/**
	 * Returns the port given by the port name.
	 *
	 * @param name
	 * @return The port with the given name, or null if there is none
	 */
	public PFDPort getPort(String name) {
		checkPortName(name);
		for(int i = 0;i < ports.size();i++) {
			PFDPort port = getPort(i);
			// checkPortName rejects every name except the four constants, so null is returned only
			// when a listed name has no matching port.
			if(name.equals(port.getName())) return port;
		}
		return null;
	}

	/**
	 * Returns the port given by the port index.
	 *
	 * @param index of the port
	 * @return The port at the given index
	 */
	public PFDPort getPort(int index) {
		return (PFDPort)ports.elementAt(index);
	}

	private void checkPortName(String name) {

		if(name == null)
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"port.ex.txt"));

		if(!name.equals(EAST) && !name.equals(WEST) && !name.equals(NORTH) && !name.equals(SOUTH))
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"port.ex.txt"));
	}

	/**
	 * Method call to add a new port to the node.  Not supported in this node.
	 */
	public void addPort(String name,int type) {
	}

	/**
	 * Method call stub to remove a port to the node.  Not supported in this node.
	 */
	public void removePort(String name) {
	}

    /**
     *Returns the center location for this node
     *       @return the point for center location associated with this node
     */
	public Point getCenterLocation() {
		return getSpotLocation(CENTER,null);
	}

    /**
     *Sets the center location for this node
     *@param newCenter the new center location
     */
	public void setCenterLocation(Point newCenter) {
		// The centre is offset by half the node's bbox. For example, a centre of (100,50) with a
		// 40x20 box gives a location of (80,40).
		this.setLocation(newCenter.x-(bbox.width/2),newCenter.y-(bbox.height/2));
	}

	/* Methods for Node Directionality suport *******************************************/

	/**
	 *	The input port of this node.  The input port corresponds to the flow
	 *	direction and defaults to the West port.
	 */
	public PFDPort getInputPort() {
		return inputPort;
	}

    /**
     *           The output port of this node.  The output port corresponds to the flow
     * 	direction and defaults to the East port.
     *      @return the output port associated with this node
    */
	public PFDPort getOutputPort() {
		return outputPort;
	}

    /**
     *Returns the orientation of the flow through this node
     *    @return the flow direction
     */
	public String getFlowDirection() {
		return flowDirection;
	}

    /**
     * Sets the direction of the flow through this node
     * @param flowDirection the direction. Valid values are - "Up", "Down", "Left", "Right"
     */
	public void setFlowDirection(String flowDirection) {
		// Null and unknown values throw before the comparison with the current direction.
		checkFlowDirection(flowDirection);
		if(this.flowDirection.equals(flowDirection)) return;
		this.flowDirection = flowDirection;
	// Update the input and output links
		int inLinks = 0;
		if(inputPort!=null){
			inLinks = inputPort.getNumLinks();
		}

		int outLinks = 0;
		if(outputPort!=null){
			outLinks = outputPort.getNumLinks();
		}
		// Links are copied into arrays first, so the loops walk a fixed list while each link is
		// moved to another port.
		PFDLink[] input = new PFDLink[inLinks];
		inputPort.links.copyInto(input);
		PFDLink[] output = new PFDLink[outLinks];
		outputPort.links.copyInto(output);

		if(this.flowDirection.equals("Right")) {
			for(int i = 0;i < inLinks;i++) {
				// The port can be either end of a link, so the end that points at the old port is
				// the one that is moved.
				if(input[i].getFromPort()==inputPort){
					input[i].setFromPort(westPort);
				} else {
					input[i].setToPort(westPort);
				}
			}
			for(int i = 0;i < outLinks;i++) {
				if(output[i].getFromPort()==outputPort){
					output[i].setFromPort(eastPort);
				} else {
					output[i].setToPort(eastPort);
				}
			}
			inputPort = westPort;
			outputPort = eastPort;
		} else if(this.flowDirection.equals("Left")) {
			for(int i = 0;i < inLinks;i++) {
				if(input[i].getFromPort()==inputPort){
					input[i].setFromPort(eastPort);
				} else {
					input[i].setToPort(eastPort);
				}
			}
			for(int i = 0;i < outLinks;i++) {
				if(output[i].getFromPort()==outputPort){
					output[i].setFromPort(westPort);
				} else {
					output[i].setToPort(westPort);
				}
			}
			inputPort = eastPort;
			outputPort = westPort;
		} else if(this.flowDirection.equals("Up")) {
			for(int i = 0;i < inLinks;i++) {
				if(input[i].getFromPort()==inputPort){
					input[i].setFromPort(southPort);
				} else {
					input[i].setToPort(southPort);
				}
			}
			for(int i = 0;i < outLinks;i++) {
				if(output[i].getFromPort()==outputPort){
					output[i].setFromPort(northPort);
				} else {
					output[i].setToPort(northPort);
				}
			}
			inputPort = southPort;
			outputPort = northPort;
		} else {
			for(int i = 0;i < inLinks;i++) {
				if(input[i].getFromPort()==inputPort){
					input[i].setFromPort(northPort);
				} else {
					input[i].setToPort(northPort);
				}
			}
			for(int i = 0;i < outLinks;i++) {
				if(output[i].getFromPort()==outputPort){
					output[i].setFromPort(southPort);
				} else {
					output[i].setToPort(southPort);
				}
			}
			inputPort = northPort;
			outputPort = southPort;
		}
	}

	private void checkFlowDirection(String flowDirection) {
		if(flowDirection == null)
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"direction.ex.txt"));

		if(!flowDirection.equals("Left") && !flowDirection.equals("Right") && !flowDirection.equals("Up") && !flowDirection.equals("Down"))
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"direction.ex.txt"));
	}

	/* End of directionality methods *******************************************/

	/**
	 *  get all nodes that have links into this node
	 *
	 * @return a vector of node
	 */
	protected Vector getParents() {
		Vector parents = new Vector();
		for(int i = 0;i < ports.size();i++) {
			PFDPort port = (PFDPort)ports.elementAt(i);
			if(port.isValidToPort()) {
				Vector links = port.getToLinks();
				for(int j = 0;j < links.size();j++) {
					PFDLink link = (PFDLink)links.elementAt(j);
					// Links with no node at the far end are skipped, and a node linked through
					// several ports is listed once.
					if(link.getFromNode()==null) continue;
					if(!parents.contains(link.getFromNode())) {
						parents.addElement(link.getFromNode());
					}
				}
			}
		}
		return parents;
	}

	/**
	 *  get children who falls under this node
	 *
	 * @return a vector of node
	 */
	protected Vector getChildren() {
		Vector children = new Vector();
		for(int i = 0;i < ports.size();i++) {
			PFDPort port = (PFDPort)ports.elementAt(i);
			if(port.isValidFromPort()) {
				Vector links = port.getFromLinks();
				for(int j = 0;j < links.size();j++) {
					PFDLink link = (PFDLink)links.elementAt(j);
					// Same rules as getParents: links with no far node are skipped, and each node
					// appears once.
					if(link.getToNode()==null) continue;
					if(!children.contains(link.getToNode())) {
						children.addElement(link.getToNode());
					}
				}
			}
		}
		return children;
	}
}
