package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This primitive allows links to attach to shapes that have been drawn 
 * in a diagram.
 */
public class PFDPort extends PFDDrawablePrimitive
{
	public static final String RB_KEY="PFDPort.";
	
	/** Port shape type: 0 none, 2 rectangle, 4 triangle, 5 ellipse, others diamond. */
	protected int type = 6;	
	
	/** Direction relative to horizontal that links attached to this port should draw out from or come into this port */
	protected double fromDirection = 0;
	/** Direction relative to horizontal that links attached to this port should draw out from or come into this port */
	protected double toDirection = Math.PI;
	
	/**
	 * Spot codes run 0 to 9, as enforced by checkSpot. Code 9 is the free spot handled by
	 * getLinkPointFromPoint.
	 */
	protected int fromSpot = 4;
	protected int toSpot = 8;
	protected int freeSpotOffsetX = 0;
	protected int freeSpotOffsetY = 0;
	/** The length of the line segment coming into the port perpendicular to the port's edge. */
	protected int endSegmentLength = 15;
	
	protected boolean validToPort = true;
	protected boolean validFromPort = true;
	
	protected Vector links = new Vector();
	
	protected PFDPrimitive primitive;
	protected Shape shape;
	
	/**
	 * Constructs a PFDPort with default settings.
	 */
	public PFDPort()
	{
		super();
	}
	
	/**
	 * Constructs a PFDPort with default settings at the given coordinates
	 * and the given width and height.
	 *
	 * @param p the point at which the port's top-left corner is to be put.
	 * @param size the dimensions to make the port.
	 */
	public PFDPort(Point p,Dimension size)
	{
		super(p,size);
	}
	
	/**
	 * Constructs a PFDPort with default settings at the given coordinates and the given 
	 * width and height.
	 *
	 * @param bbox the bounding rectangle of the port.
	 */
	public PFDPort(Rectangle bbox)
	{
		super(bbox);
	}
	
	public int getNumLinks()
	{
		return links.size();
	}
	
	public boolean hasNoLinks()
	{
		return links.isEmpty();
	}
	
	public PFDLink getLink(int i)
	{
		// An index outside 0 to size-1 gives null instead of throwing.
		if(i>=0 && i<links.size())
			return (PFDLink)links.elementAt(i);
		return null;
	}
	
	public Vector getFromLinks()
	{
		Vector fromLinks = new Vector();
		for(int i=0;i<getNumLinks();i++)
		{
			PFDLink link = getLink(i);
			// A link whose two ends are both this port appears in both getFromLinks and
			// getToLinks.
			if(link.getFromPort()==this)
				fromLinks.addElement(link);
		}
		return fromLinks;
	}
	
	public Vector getToLinks()
	{
		Vector toLinks = new Vector();
		for(int i=0;i<getNumLinks();i++)
		{
			PFDLink link = getLink(i);
			if(link.getToPort()==this)
				toLinks.addElement(link);
		}
		return toLinks;
	}
	
	public void addLink(PFDLink l)
	{
		links.addElement(l);
		// A port with no model adopts the model of the first link attached to it.
		if(getModel()==null)
			model = l.getModel();
	}
	
	public void removeLink(PFDLink l)
	{
		links.removeElement(l);
	}
	
	public void removeAllLinks()
	{
		links.removeAllElements();
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		// Validation runs before assignment, so a rejected type leaves the port unchanged and
		// fires nothing.
		if(this.type==type) return;
		checkType(type);
		this.type = type;
		firePropertyChange("type");
	}
	
	private void checkType(int type)
	{
		// Code 3 is rejected. Codes 1 and 6 are accepted and both get the diamond from the default
		// branches.
		switch(type)
		{
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
				return;
		}
		throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"type.ex.txt"));
	}
	
	public double getFromLinkDirection()
	{
		return fromDirection;
	}
	
	public void setFromLinkDirection(double di)
	{
		if(this.fromDirection==di) return;
		this.fromDirection = di;
		firePropertyChange("fromLinkDirection");
	}
	
	public double getToLinkDirection()
	{
		return toDirection;
	}
	
	public void setToLinkDirection(double di)
	{
		if(this.toDirection==di) return;
		this.toDirection = di;
		firePropertyChange("toLinkDirection");
	}
	
	public int getFromLinkSpot()
	{
		return fromSpot;
	}
	
	public void setFromLinkSpot(int i)
	{
		if(this.fromSpot==i) return;
		checkSpot(i);
		this.fromSpot = i;
		firePropertyChange("fromLinkSpot");
	}
	
	private void checkSpot(int i)
	{
		switch(i)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				return;
		}
		throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"spot.ex.txt"));
	}
	
	public int getToLinkSpot()
	{
		return toSpot;
	}
	
	public void setToLinkSpot(int i)
	{
		if(this.toSpot==i) return;
		checkSpot(i);
		this.toSpot = i;
		firePropertyChange("toLinkSpot");
	}
	
	/** Stores the location of the from-link spot in p. Does nothing for the free spot (9). */
	public void getFromLinkPoint(Point p)
	{
		if(fromSpot!=FREE_SPOT)
			getSpotLocation(fromSpot,p);
	}
	
	/** Stores the location of the to-link spot in p. Does nothing for the free spot (9). */
	public void getToLinkPoint(Point p)
	{
		if(toSpot!=FREE_SPOT)
			getSpotLocation(toSpot,p);
	}
	
	/** Stores in 'to' the port's center (spot 0) moved toward 'from' by the free spot offsets. */
	public void getLinkPointFromPoint(Point from,Point to)
	{
		getSpotLocation(CENTER,to);
		int dx = from.x-to.x;
		int dy = from.y-to.y;
		// The axis-aligned cases are handled apart so atan never divides by zero. When from equals
		// the center, the center is stored unchanged.
		if(dx==0)
		{
			if(dy>0)
				to.y+=freeSpotOffsetY;
			else
			if(dy<0)
				to.y-=freeSpotOffsetY;
			return;
		}
		if(dy==0)
		{
			if(dx>0)
				to.x+=freeSpotOffsetX;
			else
			if(dx<0)
				to.x-=freeSpotOffsetX;
			return;
		}
		// atan returns an angle in -PI/2 to PI/2, so for dx<0 both offsets are negated to point
		// left. From (-10,-10) relative to the center with offsets 10 gives theta PI/4 and
		// rint(7.07)=7, so the result is (-7,-7).
		double theta = Math.atan(((double)dy)/dx);
		if(dx<0)
		{
			to.x+=-(int)Math.rint(freeSpotOffsetX * Math.cos(theta));
			to.y+=-(int)Math.rint(freeSpotOffsetY * Math.sin(theta));
		}
		else
		{
			to.x+=(int)Math.rint(freeSpotOffsetX * Math.cos(theta));
			to.y+=(int)Math.rint(freeSpotOffsetY * Math.sin(theta));
		}
	}
	
	/** Stores the from-link point in p. Can be called with any spot. */
	public void getFromLinkPoint(Point from,Point p)
	{
		if(fromSpot!=FREE_SPOT)
			getFromLinkPoint(p);
		else
			getLinkPointFromPoint(from,p);
	}
	
	/** Stores the to-link point in p. Can be called with any spot. */
	public void getToLinkPoint(Point from,Point p)
	{
		if(toSpot!=FREE_SPOT)
			getToLinkPoint(p);
		else
			getLinkPointFromPoint(from,p);
	}
	
	public int getFreeSpotOffsetX()
	{
		return freeSpotOffsetX;
	}
	
	public void setFreeSpotOffsetX(int freeSpotOffsetX)
	{
		if(this.freeSpotOffsetX==freeSpotOffsetX) return;
		this.freeSpotOffsetX = freeSpotOffsetX;
		firePropertyChange("freeSpotOffsetX");
	}
	
	public int getFreeSpotOffsetY()
	{
		return freeSpotOffsetY;
	}
	
	public void setFreeSpotOffsetY(int freeSpotOffsetY)
	{
		if(this.freeSpotOffsetY==freeSpotOffsetY) return;
		this.freeSpotOffsetY = freeSpotOffsetY;
		firePropertyChange("freeSpotOffsetY");
	}
	
	public int getEndSegmentLength()
	{
		return endSegmentLength;
	}
	
	public void setEndSegmentLength(int endSegmentLength)
	{
		if(this.endSegmentLength==endSegmentLength) return;
		this.endSegmentLength = endSegmentLength;
		firePropertyChange("endSegmentLength");
	}
	
	public boolean isValidFromPort()
	{
		return validFromPort;
	}
	
	public void setValidFromPort(boolean validFromPort)
	{
		if(this.validFromPort==validFromPort) return;
		this.validFromPort = validFromPort;
		firePropertyChange("validFromPort");
	}
	
	public boolean isValidToPort()
	{
		return validToPort;
	}

	public void setValidToPort(boolean validToPort)
	{
		if(this.validToPort==validToPort) return;
		this.validToPort = validToPort;
		firePropertyChange("validToPort");
	}

	/**
	 * Performs the rendering associated with this primitive.
	 * This method may be overridden by subclasses to provide 
	 * different appearances for primitives.  
	 * Subclasses should override this method not the paint method.
	 * 
	 * @param g2d the graphics context.
	 * @param view the view this primitive is being rendered to.
	 */
	protected synchronized void render(Graphics2D g2d,PFDView view)
	{
		if(!visible) return;
		if(!isRenderNeeded(view)) return;
		// The previous hint is restored afterwards so the antialiasing change does not leak into
		// later drawing on the same context.
		Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		// render quality 0 turns antialiasing on
		if(view.getRenderQuality()==0)
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		switch(type)
		{
			case 0:
				break;
			default:
				brush.apply(g2d);
				g2d.fill(shape);
				pen.apply(g2d);
				g2d.draw(shape);
				break;
		}
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldHint);
	}
	
	/**
	 * Ports are not drawn in the overview.
	 * 
	 * @param g2d the graphics context.
	 * @param view the perspective of the overview to be rendered.
	 */
	protected synchronized void renderOverview(Graphics2D g2d, PFDView view)
	{
	}
	
	/**
	 * Handles the property change event.
	 *
	 * @param propertyName a String indicating which property has changed.
	 * @param pfdView the view the event originated from.
	 */
	protected void update(String propertyName,PFDView pfdView)
	{
		// Ports are not drawn in the overview, so no shape or link work is done for it.
		if(pfdView instanceof PFDOverview) return;
		// recalculate shape whenever the type changes or bbox changes:
		if(propertyName.equals("all") || propertyName.equals("type"))
		{
			// The shape object must be recreated before updateShape, which casts it to the class
			// matching the current type.
			shapeChanged();
			updateShape();
		}
		if(propertyName.equals("bbox"))
		{
			// Link endpoints depend on the port's position, so moving or resizing the port
			// reroutes its links.
			updateShape();
			updateLinks();
		}
		if(propertyName.equals("endSegmentLength") || propertyName.equals("fromLinkDirection") || propertyName.equals("toLinkDirection") ||
			propertyName.equals("fromLinkSpot") || propertyName.equals("toLinkSpot") || propertyName.equals("freeSpotOffsetX") || 
			propertyName.equals("freeSpotOffsetY"))
			updateLinks();
	}
	
	protected void updateLinks()
	{
		// tell all the links, that I have changed:
		for(int i=0;i<links.size();i++)
		{
			PFDLink link = (PFDLink)links.elementAt(i);
			// Path, arrow and label are recalculated for every attached link.
			link.linkChanged();
			link.arrowChanged();
			link.labelChanged();
		}
	}
	
	protected void shapeChanged()
	{
		switch(type)
		{
			case 0:
				break;
			case 2:
				shape = new Rectangle2D.Double();
				break;
			case 5:
				shape = new Ellipse2D.Double();
				break;
			default:
				// Types 1, 4 and 6 all use a GeneralPath. updateShape draws a triangle for 4 and a
				// diamond for the rest.
				shape = new GeneralPath(GeneralPath.WIND_EVEN_ODD,3);
				break;
		}
	}
	
	protected void updateShape()
	{
		switch(type)
		{
			case 0:
				break;
			case 2:
				((Rectangle2D.Double)shape).setFrame(bbox.x,bbox.y,bbox.width,bbox.height);
				break;
			case 5:
				((Ellipse2D.Double)shape).setFrame(bbox.x,bbox.y,bbox.width,bbox.height);
				break;
			case 4:
				GeneralPath gp = ((GeneralPath)shape);
				gp.reset();
				// The triangle points right, with its tip at the middle of the right edge.
				gp.moveTo(bbox.x,bbox.y);
				gp.lineTo(bbox.x+bbox.width,bbox.y+bbox.height/2);
				gp.lineTo(bbox.x,bbox.y+bbox.height);
				gp.closePath();
				break;
			default:
				gp = ((GeneralPath)shape);
				gp.reset();
				// The diamond's corners are the edge midpoints. Integer halving means width 15
				// puts the top corner at x+7.
				gp.moveTo(bbox.x+bbox.width/2,bbox.y);
				gp.lineTo(bbox.x+bbox.width,bbox.y+bbox.height/2);
				gp.lineTo(bbox.x+bbox.width/2,bbox.y+bbox.height);
				gp.lineTo(bbox.x,bbox.y+bbox.height/2);
				gp.closePath();
				break;
		}
	}
		
	/**
	 * Returns a copy of the PFDPort. 
	 *
	 * This method may be overridden by subclasses to control the cloning of the primitive.
	 *
	 * @return the copy of the primitive.
	 */
	public Object cloneObject(Hashtable h)
	{
		PFDPort p = new PFDPort();
		h.put(this,p);
		copyObject(p);
		return p;
	}
	
	/**
	 * Copy all the attributes into a newly created PFDPort.
	 * Classes that extend this primitive should override this method if they 
	 * have additional properties.
	 *
	 * @param p the PFDPort to copy into.
	 */
	public void copyObject(PFDPort p)
	{
		super.copyObject(p);
		// Copying through the setters fires a property change on the copy for each value that
		// differs from its defaults.
		p.setType(getType());
		p.setFromLinkDirection(getFromLinkDirection());
		p.setToLinkDirection(getToLinkDirection());
		p.setFromLinkSpot(getFromLinkSpot());
		p.setToLinkSpot(getToLinkSpot());
		p.setFreeSpotOffsetX(getFreeSpotOffsetX());
		p.setFreeSpotOffsetY(getFreeSpotOffsetY());
		p.setEndSegmentLength(getEndSegmentLength());
		p.setValidFromPort(isValidFromPort());
		p.setValidToPort(isValidToPort());
	}
	
	public boolean contains(int x,int y)
	{
		// Hit testing uses an 11x11 square centered on the point, so a point within 5 pixels of
		// the bbox counts as inside.
		return super.intersects(x-5,y-5,11,11);
	}
	
	/**
	 * Called when association with a PFDModel is broken.
	 */
	protected void removeAssociation()
	{
		PFDModel model = getModel();
		if(model!=null)
		{
			// remove our links:
			Vector linksCopy = new Vector();
			for(int i=0;i<links.size();i++)
				linksCopy.addElement(links.elementAt(i));
			Enumeration e = linksCopy.elements();
			while(e.hasMoreElements())
			{
				PFDLink link = (PFDLink)e.nextElement();
				model.removePrimitive(link);
			}
		}
	}
}
