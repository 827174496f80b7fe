package com.ralnoro.graphics.components.pfd;

import com.ralnoro.graphics.interfaces.LinkLayoutInterface;
import com.ralnoro.graphics.interfaces.NodeLayoutInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

/**
  A PFDLink is a line connecting two ports together, optionally drawn with
  arrows at its ends and in its middle. The ports are bound to the link and
  moving one of them will move the link so the ports still touch the link.
*/
public class PFDLink extends PFDDrawablePrimitive implements PropertyChangeListener, LinkLayoutInterface 
{
	/** ResourceBundle file prefix for string resources */
	public static final String RB_KEY = "PFDLink.";
	
	/** 
	  Specifies the default arrow styles for the originating and destination arrows
	  of the link. 
	*/
	public static final int DEFAULT_ARROW_SHAPE = 0;
	
	/** 
	  Specifies the traditional triangular arrow styles for the originating and destination arrows
	  of the link. 
	*/
	public static final int TRIANGLE_ARROW_SHAPE = 1;
	
	/** 
	  Start port
	*/
	protected PFDPort fromPort = null;
			
	/** 
	  Destination port
	*/
	protected PFDPort toPort = null;

	/** 
	  Specify if arrow will be drawn for the originating end of the link.
	*/
	protected boolean fromArrowVisible = false;
	
	/** 
	  Specify if arrow will be drawn for the middle of the link.
	*/
	protected boolean middleArrowVisible = false;
	
	/** 
	  Specify if arrow will be drawn for the destination end of the link.
	*/
	protected boolean toArrowVisible   = true;
	
	/** 
	  Specify if link is orthogonal style or straight style
	*/
	protected boolean orthogonal       = false;
	
	/** 
	  Specify the shape of the arrows. 0 represents the default arrow style and
	  1 represents the triangle arrow style.
	*/
	protected int arrowShape = DEFAULT_ARROW_SHAPE;
	
	/** 
	  Specify the base of the arrows.
	*/
	protected float arrowBase  = 5.0f;
	
	/** 
	  Specify the length of the arrows.
	*/
	protected float arrowLength = 7.0f;
	
	/** 
	  vector of line segments that make up the link
	*/
	protected Vector segments = new Vector();
	
	/** 
	  vector of points that make up the link
	*/
	protected Vector points = new Vector();
	
	/** 
	  vector of elbow points that make up the link
	*/
	protected Vector elbowPoints = new Vector();
	
	/** 
	  vector of custom points that make up the link
	*/
	protected Vector breakPoints = new Vector();
	
	/** 
	  vector of selected breaks points
	*/
	protected Vector selectedBreaks = new Vector();
	
	/** 
	  First arrow path to be drawn at the starting end of the link 
	*/
	private GeneralPath fromArrow;
	
	/** 
	  Arrow path to be drawn at the middle of the link 
	*/
	private GeneralPath middleArrow;
	
	/** 
	  Second arrow path to be drawn at the ending end of the link 
	*/
	private GeneralPath toArrow;
	
	/** 
	  from label to be displayed at the starting end of the link 
	*/
	private PFDLinkLabel fromLabel = null;
	
	/** 
	  to label to be displayed at the destination end of the link 
	*/
	private PFDLinkLabel toLabel = null;
	
	/** 
	  middle label to be displayed in the center of the link 
	*/
	private PFDLinkLabel middleLabel = null;
	
	/** 
	  A from point corresponds to the link spot location in the originating end 
	  of the link
	*/
	private Point fromPoint = new Point();
	
	/** 
	  A to point corresponds to the link spot location in the destination end 
	  of the link
	*/
	private Point toPoint = new Point();
	
	/** 
	  line width at the originating port of the link. 
	  This is for the start of the first elbow-line-width.
	*/
	private float fromElbowLineWidth = 1.0f;
	
	/** 
	  line width at the destination port of the link.
	  This is for the ending of the last elbow-line-width.
	*/
	private float toElbowLineWidth = 1.0f;
	
	/** 
	  Indicates if the user defined points should be used to draw the 
	  link route.
	*/
	private boolean freeStyleBreaks = false;
	
	/** 
	  Indicates if user can drag points selected to move the link segments.
	*/
	private boolean dragableBreaks = false;
			
	
	/** 
	  constructor
	*/
	public PFDLink ()
	{
		this (null, null);
	}
	
	
	/** 
	  constructor
	*/
	public PFDLink (PFDPort from, PFDPort to)
	{
		super ();
		toolTipText = null;
		// At this point toPort is still null, so isLinkSupported passes. The pair check really
		// happens in setToPort, and a mismatch there leaves from set and to null.
		setFromPort (from);
		setToPort (to);
		brush.setColor(Color.black);
		// The link listens to its pen so that a lineWidth change reshapes the arrows.
		pen.addPropertyChangeListener (this);
	}
	

	/**
	  Return true if a link can be connected between "from" and "to" ports.
	  Returns false only if both ports belong to PFDAbstractNodes and the
	  "to" node does not support the node type of the "from" node.
	*/
	public static boolean isLinkSupported (PFDPort from, PFDPort to)
	{
		if (from == null || to == null)
			return true;
		if (from.getGroup () == null || to.getGroup () == null)
			return true;
		
		if (from.getGroup () instanceof PFDAbstractNode && to.getGroup () instanceof PFDAbstractNode)
		{
			PFDAbstractNode start_node = (PFDAbstractNode) from.getGroup ();
			PFDAbstractNode end_node = (PFDAbstractNode) to.getGroup ();
			return end_node.isFromNodeTypeSupported (start_node.getNodeType ());
		}
		return true;
	}
	
	
	/** 
	  Returns the start port.
	*/
	public PFDPort getFromPort ()
	{
		return fromPort;
	}
	
	
	/** 
	  Sets the from port.
	  
	  Throws the fromPort property changed event.
	*/
	public void setFromPort (PFDPort port)
	{
		// The new port is refused silently if it is not a valid from port or if it is unsupported
		// against the current toPort. Callers can check getFromPort afterwards.
		if (fromPort == port)
			return;
		if (port != null && !port.isValidFromPort ())
			return;

		// check if from and to port are supported link types
		if (!isLinkSupported (port, toPort))
			return;
		
		// remove the relationship
		if (fromPort != null)
		{
			fromPort.removeLink (this);
			// this port is an orphan, so remove it
			if (fromPort.getGroup () == null)
			{
				PFDModel model = fromPort.getModel ();
				if (model != null)
					model.removePrimitive (fromPort);
			}
		}
		
		// The old port drops this link before the field changes, and the new port registers the
		// link before the event fires. Listeners therefore see consistent ports.
		fromPort = port;
		
		if (fromPort != null)
			fromPort.addLink (this);
		firePropertyChange ("fromPort");
	}
	
	
	/** 
	  Returns the destination port.
	*/
	public PFDPort getToPort ()
	{
		return toPort;
	}
	
	
	/** 
	  Sets the destination port.
	  
	  Throws the toPort property changed event.
	*/
	public void setToPort (PFDPort port)
	{
		if (toPort == port)
			return;
		// Refusals are silent, as in setFromPort. The pair check uses the current fromPort.
		if (port != null && !port.isValidToPort ()) 
			return;

		// check if from and to port are supported link types
		if (!isLinkSupported (fromPort, port))
			return;

		// remove the relationship
		if (toPort != null)
		{
			toPort.removeLink (this);
			// this port is an orphan, so remove it
			if (toPort.getGroup () == null)
			{
				PFDModel model = toPort.getModel ();
				if (model != null)
					model.removePrimitive (toPort);
			}
		}
		
		toPort = port;
		if (toPort != null)
			toPort.addLink (this);
		firePropertyChange ("toPort");
	}
	
	
	/** 
	   Reads the "toArrowVisible" property setting. "true" - the destination 
	   arrow of the link is visible. "false" - the destination arrow of the 
	   link is invisible.
	*/
	public boolean isToArrowVisible ()
	{
		return toArrowVisible;
	}
	
	   
	/** 
	  Sets the "toArrowVisible" property setting. "true" - the destination 
	  arrow of the link is visible. "false" - the destination arrow of the 
	  link is invisible.
	  
	  Throws the toArrowVisible property changed event.
	*/
	public void setToArrowVisible (boolean value)
	{
		if (toArrowVisible == value)
			return;
		toArrowVisible = value;
		firePropertyChange ("toArrowVisible");
	}
	
	
	/** 
	   Reads the "middleArrowVisible" property setting. "true" - the 
	   middle arrow of the link is visible. "false" - the middle arrow 
	   of the link is invisible.
	*/
	public boolean isMiddleArrowVisible ()
	{
		return middleArrowVisible;
	}
	
	   
	/** 
	  Sets the "middleArrowVisible" property setting. "true" - the middle 
	  arrow of the link is visible. "false" - the middle arrow of the 
	  link is invisible. By default, this is false. Custom break points
	  are turned off when this setting changes.
	  
	  Throws the middleArrowVisible property changed event.
	*/
	public void setMiddleArrowVisible (boolean value)
	{
		if (middleArrowVisible == value)
			return;
		// Custom breaks are turned off before the flag changes. That fires freeStyleBreaks and
		// rebuilds the fixed route, which the middle arrow and label need.
		setCustomBreakPointsUsed (false);
		middleArrowVisible = value;
		firePropertyChange ("middleArrowVisible");
	}
	
	
	/** 
	   Reads the "fromArrowVisible" property setting. "true" - the starting 
	   arrow of the link is visible. "false" - the starting arrow of the 
	   link is invisible.
	*/
	public boolean isFromArrowVisible ()
	{
		return fromArrowVisible;
	}
	
	   
	/** 
	  Sets the "fromArrowVisible" property setting. "true" - the starting 
	  arrow of the link is visible. "false" - the starting arrow of the 
	  link is invisible. By default, this is false.
	  
	  Throws the fromArrowVisible property changed event.
	*/
	public void setFromArrowVisible (boolean b)
	{
		if (this.fromArrowVisible == b)
			return;
		this.fromArrowVisible = b;
		firePropertyChange ("fromArrowVisible");
	}
	
	
	/** 
	  Reads the content of the starting label. Null indicates no label visible at the originating end
	  of the link.
	*/
	public String getFromLabel ()
	{
		return (fromLabel != null) ? fromLabel.getText () : null;
	}
	
	
	/** 
	  Sets the content of the starting label.
	  
	  Throws the from label property changed event.
	*/
	public void setFromLabel (String label)
	{
		// This compares references, so only the same String instance, or null with null, counts as
		// unchanged. An equal but distinct string creates a new label and fires.
		if (getFromLabel () == label)
			return;
		if (label == null)
			fromLabel = null;
		else {
			fromLabel = new PFDLinkLabel (label);
			fromLabel.setLink (this);
		}
		firePropertyChange ("fromLabel");
	}
	
	
	/** 
	  Reads the content of the destination label. Null indicates no label visible at 
	  the destination end of the link.
	*/
	public String getToLabel ()
	{
		return (toLabel != null) ? toLabel.getText () : null;
	}
	
	
	/** 
	  Sets the content of the destination label.
	  
	  Throws the to label property changed event.
	*/
	public void setToLabel (String label)
	{
		if (getToLabel () == label)
			return;
		if (label == null)
			toLabel = null;
		else {
			toLabel = new PFDLinkLabel (label);
			toLabel.setLink (this);
		}
		firePropertyChange ("toLabel");
	}
	
	
	/** 
	  Reads the content of the middle label. Null indicates no label visible in 
	  the middle of the link.
	*/
	public String getMiddleLabel ()
	{
		return (middleLabel != null) ? middleLabel.getText () : null;
	}
	
	
	/** 
	  Sets the content of the middle label.
	  
	  Throws the middle label property changed event.
	*/
	public void setMiddleLabel (String label)
	{
		if (getMiddleLabel () == label)
			return;
		if (label == null)
			middleLabel = null;
		else {
			middleLabel = new PFDLinkLabel (label);
			middleLabel.setLink (this);
		}
		firePropertyChange ("middleLabel");
	}
	
	
	/** 
	  Determine if the link is a free style or connect vertical-horizontal lines link
	*/
	public boolean isOrthogonal ()
	{
		return orthogonal;
	}
	
	
	/** 
	  Sets the link line type to horizontal/vertical or free style route.
	  If you set to false, the link will connect the "fromPort" and "toPort" 
	  using a route with free styling. If you set to true, then the link will 
	  connect the "fromPort" and "toPort" ensuring that the horizontal and
	  vertical lines are maintained.
	  
	  Throws the orthogonal property changed event.
	*/
	public void setOrthogonal (boolean enabled)
	{
		if (orthogonal == enabled)
			return;
		orthogonal = enabled;
		firePropertyChange ("orthogonal");
	}
	
	
	/** 
	  Reads the arrow shapes used to draw the "to" and "from" arrows.
	  
	  Expected return values:
	  <ul>
	  <li> 0 - Represents the default arrow style.
	  <li> 1 - Represents the traditional triangular arrow style.
	  </ul>
	*/
	public int getArrowShape ()
	{
		return arrowShape;
	}
	
	
	/** 
	  Sets the arrow shapes used to draw the "to" and "from" arrows.
	  By default, this is 0 and is the default arrow style.
	  
	  Throws the arrowShape property changed event.
	*/
	public void setArrowShape (int shape)
	{
		if (arrowShape == shape)
			return;
		arrowShape = shape;
		firePropertyChange ("arrowShape");
	}
	
	
	/** 
	  Reads the arrow base or width.
	*/
	public float getArrowBase ()
	{
		return arrowBase;
	}
	
	
	/** 
	  Sets the arrow base. 
	  
	  Throws the arrowBase property changed event.
	*/
	public void setArrowBase (float value)
	{
		if (arrowBase == value)
			return;
		arrowBase = value;
		firePropertyChange ("arrowBase");
	}
	
	
	/** 
	  Reads the arrow length or height.
	*/
	public float getArrowLength ()
	{
		return arrowLength;
	}
	
	
	/** 
	  Sets the arrow length.
	  
	  Throws the arrowLength property changed event.
	*/
	public void setArrowLength (float value)
	{
		if (arrowLength == value)
			return;
		arrowLength = value;
		firePropertyChange ("arrowLength");
	}
	
	
	/** 
	  Checks if a link and the specified point (x, y) intersect.
	*/
	public boolean contains (int x, int y)
	{
		// check all segments 
		for (int i=0; i<segments.size (); i++)
		{
			Line2D line = getSegment (i);
			// The hit test uses a 5x5 box centred on (x, y), which is a tolerance of 2 pixels on
			// each side.
			if (line != null && line.intersects (x - 2, y - 2, 5, 5))
				return true;
		}
		
		if (fromArrowVisible && fromArrow != null && fromArrow.contains (x, y))
			return true;
		if (middleArrowVisible && middleArrow != null && middleArrow.contains (x, y))
			return true;
		if (toArrowVisible && toArrow != null && toArrow.contains (x, y))
			return true;
		return false;	
	}
	
	
	/** 
	  Called when some property of PFDLink has been modified. Depending on the
	  "property" parameter, one or more shapes will be updated accordingly.
	*/
	protected void update (String property, PFDView view)
	{
		// Geometry changes rebuild the route first. arrowChanged and labelChanged both read
		// fromPoint, toPoint and elbowPoints as written by linkChanged, so this order must hold.
		if (property.equals ("bbox") || property.equals ("fromPort") || property.equals ("toPort") ||
		    property.equals ("orthogonal") || 
		    property.equals ("freeStyleBreaks") || property.equals ("breakPointChanged") ||
		    property.equals ("all"))
		{
			linkChanged ();
			arrowChanged ();
			labelChanged ();
		}
		
		// Arrow-only properties reshape the arrows against the existing route without recomputing
		// it.
		if (property.equals ("fromArrowVisible") || property.equals ("middleArrowVisible") || property.equals ("toArrowVisible") || 
		    property.equals ("arrowShape") || property.equals ("arrowLength") || property.equals ("arrowBase"))
		    arrowChanged ();
		    		    
		if (property.equals ("fromLabel") || property.equals ("toLabel") || property.equals ("middleLabel"))
		    labelChanged ();
	}
	
	
	/* 
	  Call when a node have been scaled and translated and the links points
	  attached to the node just translate. Only used if custom break points
	  for the link is enabled.
	*/
	protected void updateCustomBreakPoints (int dx, int dy)
	{
		// if free style breaks not enabled, then all the user defined points
		// will not take effect
		if (!freeStyleBreaks)
			return;
		// The stored Points are translated in place. In free-style mode elbowPoints holds these
		// same instances, so they move too.
		for (int i=0; i<breakPoints.size (); i++)
		{
			Point pt = (Point) breakPoints.elementAt (i); 
			pt.translate (dx, dy);
		}
	}
	
	
	/* 
	  Translates the selected break points. Only used if custom break points
	  for the link are enabled and dragable.
	*/
	protected void updateSelectedBreaks (int dx, int dy)
	{
		if (!freeStyleBreaks || !dragableBreaks)
			return;
		// selectedBreaks holds the same Point instances as breakPoints, so moving a selection
		// moves the route's break points directly.
		for (int i=0; i<selectedBreaks.size (); i++)
		{
			Point pt = (Point) selectedBreaks.elementAt (i); 
			pt.translate (dx, dy);
		}	
	}
	
	
	/** 
	  Recalculates the link segments. this method is called when a link
	  network has been translated, resized, and has property value(s) changed.
	*/
	protected void linkChanged ()
	{
		if (fromPort == null || toPort == null)
			return;
		points.removeAllElements ();
		elbowPoints.removeAllElements ();
		segments.removeAllElements ();
		// This fills fromPoint and toPoint in place. In free-style mode with no break points
		// the fixed route is used instead.
		calculateEndPoints ();
		// The same fromPoint and toPoint objects are reused on every recompute, so points always
		// starts and ends with these live instances.
		points.addElement (fromPoint);
		
		// The route is from, elbows..., to. A fixed non-orthogonal route has 4 points. An
		// orthogonal route has 6 points, or 4 in the fallback case. A free-style route with k
		// breaks has k+4 points.
		if (freeStyleBreaks && breakPoints.size () > 0)
		{
			addStartElbowPoint ();
			addCustomElbowPoints ();
			addEndElbowPoint ();
		}
		else
			addFixedElbowPoints ();
		points.addElement (toPoint);
		// The bbox is computed from points alone, so it can run before the segments are rebuilt.
		calculateBBox ();
		
		// There are always one fewer segments than points. For example, 6 points give 5 segments.
		for (int i=0; i<points.size () - 1; i++)
			segments.addElement (new Line2D.Double (getPoint (i).x, getPoint (i).y, getPoint (i+1).x, getPoint (i+1).y));
	}
	
	
	/**
	  Calculate the angle of the direction from a starting point to an end point.
	*/
	private double calculateDir (Point start, Point end)
	{
		// The result is in screen coordinates, where y grows downward, so PI/2 points down the
		// screen. The range is [-PI/2, 3*PI/2). For example, (0,0) to (-3,-3) gives PI + PI/4.
		// Equal start and end points give 0.
		double angle = 0.0;
		int dx = end.x - start.x;
		int dy = end.y - start.y;
		
		if (dx == 0)
		{
			if (dy > 0)
				angle = Math.PI / 2.0;
			else
			if (dy < 0)
				angle = -Math.PI / 2.0;
		}
		else
		if (dy == 0)
		{
			if (dx > 0)
				angle = 0.0;
			else
			if (dx < 0)
				angle = Math.PI;
		}
		else
		if ((dx > 0 && dy > 0) || (dx > 0 && dy < 0))
			angle = Math.atan ((double)dy / (double)dx);
		else
		if (dx < 0 && dy > 0)
			angle = Math.PI - Math.atan (-(double)dy/ (double)dx);
		else
			angle = Math.PI + Math.atan ((double)dy / (double)dx);
		return angle;
	
	}
	
	
	/** 
	  Recalculates the arrow left and right points. This method is called
	  when the link arrow type or arrow size have been changed.
	*/
	protected void arrowChanged ()
	{
		if (fromPort == null || toPort == null)
			return;
		
		// Only the default shape uses the pen width. The pen must hold a BasicStroke, or this cast
		// fails.
		float lineWidth = ((BasicStroke) pen.getStroke ()).getLineWidth ();
		float b = arrowBase;
		float l = arrowLength;
		
		switch (arrowShape)
		{
		case TRIANGLE_ARROW_SHAPE:
			break;
			
		default:
			// With the defaults (line width 1, base 5, length 7), b = 7 and l = 1.75 + 7 = 8.75.
			// The notch then sits at 0.75 * l, which is about 6.56.
			b = 2.0f * lineWidth + arrowBase;
			l = b/ 4 + arrowLength;
			break;
		}
		
		// A hidden arrow keeps its old path. contains and render check the visibility flag as well
		// as null.
		if (fromArrowVisible)
		{
			// The capacity of 3 is only an initial size hint for the path.
			fromArrow = new GeneralPath (GeneralPath.WIND_EVEN_ODD, 3);
			
			switch (arrowShape)
			{
			case TRIANGLE_ARROW_SHAPE:
				fromArrow.moveTo (fromPoint.x, fromPoint.y);
				fromArrow.lineTo (fromPoint.x + l, fromPoint.y - b/ 2);
				fromArrow.lineTo (fromPoint.x + l, fromPoint.y + b / 2);
				fromArrow.closePath ();
				break;

			default:
				fromArrow.moveTo (fromPoint.x, fromPoint.y);
				fromArrow.lineTo (fromPoint.x + l, fromPoint.y - b/ 2);
				fromArrow.lineTo (fromPoint.x + 0.75f * l, fromPoint.y);
				fromArrow.lineTo (fromPoint.x + l, fromPoint.y + b/ 2);
				fromArrow.closePath ();
				break;
			}
			
			// The shape is built with its body along +x and its tip at fromPoint. Rotating by PI
			// plus the direction that arrives at fromPoint turns the body back toward the first
			// elbow.
			AffineTransform a = AffineTransform.getRotateInstance (Math.PI + calculateDir (firstElbowPoint (), fromPoint), fromPoint.x, fromPoint.y);
			fromArrow.transform (a);
		}
		
		if (toArrowVisible)
		{
			toArrow = new GeneralPath (GeneralPath.WIND_EVEN_ODD, 3);
			
			switch (arrowShape)
			{
			case TRIANGLE_ARROW_SHAPE:
				toArrow.moveTo (toPoint.x, toPoint.y);
				toArrow.lineTo (toPoint.x - l, toPoint.y - b/ 2);
				toArrow.lineTo (toPoint.x - l, toPoint.y + b/ 2);
				toArrow.closePath ();
				break;
				
			default:
				toArrow.moveTo (toPoint.x, toPoint.y);
				toArrow.lineTo (toPoint.x - l, toPoint.y - b/ 2);
				toArrow.lineTo (toPoint.x - 0.75f * l, toPoint.y);
				toArrow.lineTo (toPoint.x - l, toPoint.y + b/ 2);
				toArrow.closePath ();
				break;
			}
			
			// Here the body is built along -x, so rotating by the direction of the last segment
			// leaves the tip at toPoint, pointing along that direction.
			AffineTransform a = AffineTransform.getRotateInstance (calculateDir (lastElbowPoint (), toPoint), toPoint.x, toPoint.y);
			toArrow.transform (a);
		}
		
		if (middleArrowVisible)
		{
			// No middle arrow is placed while custom breaks are on. This return exits the method,
			// which is safe only while this block stays last.
			if (freeStyleBreaks)
				return;
				
			float x, y;
			middleArrow = new GeneralPath (GeneralPath.WIND_EVEN_ODD, 3);
			// Integer division happens before widening to float. For example, elbows at x = 3 and
			// x = 6 give x = 4.
			x = (firstElbowPoint ().x + lastElbowPoint ().x) / 2;
			y = (firstElbowPoint ().y + lastElbowPoint ().y) / 2;
			
			switch (arrowShape)
			{
			case TRIANGLE_ARROW_SHAPE:
				middleArrow.moveTo (x, y);
				middleArrow.lineTo (x - l, y - b/ 2);
				middleArrow.lineTo (x - l, y + b/ 2);
				middleArrow.closePath ();
				break;
				
			default:
				middleArrow.moveTo (x, y);
				middleArrow.lineTo (x - l, y - b/ 2);
				middleArrow.lineTo (x - 0.75f * l, y);
				middleArrow.lineTo (x - l, y + b/ 2);
				middleArrow.closePath ();
				break;
			}
			
			// The tip faces from the first elbow toward the last.
			AffineTransform a = AffineTransform.getRotateInstance (Math.PI + calculateDir (lastElbowPoint (), firstElbowPoint ()), x, y);
			middleArrow.transform (a);
		}
	}
	
	
	/** 
	  Recalculates the location with respect to the link line segment.
	  This method is called when the link label has been modified.
	*/
	protected void labelChanged ()
	{
		// Labels are placed only after the link belongs to a model, and each label is added to
		// that model only once.
		if (fromLabel == null && toLabel == null && middleLabel == null)
			return;
		PFDModel model = getModel ();
		if (model == null)
			return;
			
		if (fromLabel != null)
		{
			// The alignments are set while change updates are suspended. The label is then
			// positioned, 3 pixels off the endpoint, after updates are back on.
			fromLabel.disableChangeUpdate ();
			fromLabel.setHorizontalAlignment (PFDText.HALIGN_LEFT);
			fromLabel.setVerticalAlignment (PFDText.VALIGN_BOTTOM);
			fromLabel.enableChangeUpdate ();
			fromLabel.setBBox (fromPoint.x + 3, fromPoint.y - 3, 0, 0); 
			if (!model.containsPrimitive (fromLabel))
				model.addPrimitive (fromLabel);
		}
		
		if (toLabel != null)
		{
			toLabel.disableChangeUpdate ();
			toLabel.setHorizontalAlignment (PFDText.HALIGN_RIGHT);
			toLabel.setVerticalAlignment (PFDText.VALIGN_TOP);
			toLabel.enableChangeUpdate ();
			toLabel.setBBox (toPoint.x - 3, toPoint.y + 3, 0, 0); 
			if (!model.containsPrimitive (toLabel))
				model.addPrimitive (toLabel);
		}
		
		if (middleLabel != null)
		{
			// The middle label, like the middle arrow, is not placed in free-style mode. This
			// return must stay in the last block.
			if (freeStyleBreaks)
				return;
				
			middleLabel.disableChangeUpdate ();
			middleLabel.setHorizontalAlignment (PFDText.HALIGN_CENTER);
			middleLabel.setVerticalAlignment (PFDText.VALIGN_CENTER);
			middleLabel.enableChangeUpdate ();
			int x, y;
			x = (firstElbowPoint ().x + lastElbowPoint ().x) / 2;
			y = (firstElbowPoint ().y + lastElbowPoint ().y) / 2;
			middleLabel.setBBox (x, y, 0, 0);
			if (!model.containsPrimitive (middleLabel))
				model.addPrimitive (middleLabel);
		}
	}
	
	
	/** 
	  Renders the link segments and its visible arrows. If there are more
	  than two segments, the first and last segments are drawn with the
	  from and to elbow line widths.
	*/
	protected synchronized void render (Graphics2D g2d, PFDView view)
	{
		if (!visible)
			return;
		if (fromPort == null || toPort == null)
			return;
		if (!isRenderNeeded (view))
			return;
		
		// With more than two segments, the first and last segments use their own stroke widths.
		// The color is set by hand here because pen.apply is only called later, for the inner
		// segments.
		if (segments.size () > 2)
		{
			BasicStroke fromLineWidth = new BasicStroke (fromElbowLineWidth);
			g2d.setColor (pen.getColor ());	
			g2d.setStroke (fromLineWidth);
			g2d.draw (getSegment (0));
			
			g2d.setStroke (new BasicStroke (toElbowLineWidth));
			g2d.draw (getSegment (segments.size () - 1));
			// Applying the pen after drawing the end segments gives the inner segments the pen
			// stroke, not the to elbow width.
			pen.apply (g2d);
			for (int i=1; i<segments.size () - 1; i++)
				g2d.draw (getSegment (i));
		}
		else
		{
			pen.apply (g2d);
			for (int i=0; i<segments.size (); i++)
				g2d.draw (getSegment (i));
		}
		
		// save rendering hint
		Object hint = g2d.getRenderingHint (RenderingHints.KEY_ANTIALIASING);
		// Antialiasing is forced only for render quality 0. The previous hint is put back after
		// the arrows are filled, so it does not leak to other primitives.
		if (view.getRenderQuality () == 0)
			g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (fromArrowVisible && fromArrow != null)
			g2d.fill (fromArrow);
		if (middleArrowVisible && middleArrow != null)
			g2d.fill (middleArrow);
		if (toArrowVisible && toArrow != null)
			g2d.fill (toArrow);
			
		// restore the previous rendering hint
		g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING, hint);
	}
	
	
	/** 
	  Each segment of the link will be rendered in this function.
	  This function is the one used to render the overview of the document.
	*/
	protected synchronized void renderOverview (Graphics2D g2d, PFDView view)
	{	
		if (!visible)
			return;
		if (fromPort == null || toPort == null)
			return;
		pen.apply (g2d);
		for (int i=0; i<segments.size (); i++)
			g2d.draw (getSegment (i));
	}
	
	
	/**
	  Check if the specified point is on the start points of the link
	*/
	protected boolean isStartPoint (int x, int y)
	{
		// Hits must be strictly closer than 5 pixels. This throws if no route has been computed
		// yet, because elbowPoints is empty.
		Point pt = firstElbowPoint (); 
		if (Math.sqrt ((x - pt.x)*(x - pt.x) + (y - pt.y)*(y - pt.y)) < 5)
			return true;
		return false;
	}
	
	
	/**
	  Check if the specified point is on the end points of the link
	*/
	protected boolean isEndPoint (int x, int y)
	{
		Point pt = lastElbowPoint (); 
		if (Math.sqrt ((x - pt.x)*(x - pt.x) + (y - pt.y)*(y - pt.y)) < 5)
			return true;
		return false;
	}
	
	
	/**
	  Check if the specified point is on the custom points of the link
	*/
	protected boolean isBreakPoint (int x, int y)
	{
		if (!freeStyleBreaks || breakPoints == null || breakPoints.size () == 0)
			return false;
		
		for (int i=0; i<breakPoints.size (); i++)
		{
			Point pt = (Point) breakPoints.elementAt (i); 
			if (Math.sqrt ((x - pt.x)*(x - pt.x) + (y - pt.y)*(y - pt.y)) < 5)
				return true;
		}
		return false;
	}
	
	
	/**
	  Check if the specified point is on the selected custom points
	*/
	protected boolean isSelectedBreak (int x, int y)
	{
		if (!freeStyleBreaks || !dragableBreaks || selectedBreaks == null || selectedBreaks.size () == 0)
			return false;
		
		for (int i=0; i<selectedBreaks.size (); i++)
		{
			Point pt = (Point) selectedBreaks.elementAt (i); 
			if (Math.sqrt ((x - pt.x )*(x - pt.x) + (y - pt.y)*(y - pt.y)) < 5)
				return true;
		}
		return false;
	}
	
	
	/**
	  Check if the specified elbow point is selected
	*/
	protected boolean isSelectedBreak (int index)
	{
		// In free-style mode the custom elbow points are the break-point instances themselves.
		// Vector.contains compares by Point.equals, which means by coordinates.
		return selectedBreaks.contains (getElbowPoint (index));
	}
	
		
	/**
	  Select a break point in the free style link route. If the break point
	  is already selected, it is deselected when "draging" is true.
	*/
	public void selectBreakPoint (int x, int y, boolean draging)
	{
		// if free style breaks not enabled, then all the user defined points
		// will not take effect
		if (!freeStyleBreaks || !dragableBreaks || breakPoints == null || breakPoints.size () == 0)
			return;
		
		// Only the first break within 5 pixels is considered. An unselected break is added; a
		// selected one is removed only when draging is true.
		for (int i=0; i<breakPoints.size (); i++)
		{
			Point pt = (Point) breakPoints.elementAt (i); 
			if (Math.sqrt ((x - pt.x)*(x - pt.x) + (y - pt.y)*(y - pt.y)) < 5)
			{
				if (!selectedBreaks.contains (pt))
					selectedBreaks.addElement (pt);
				else {
					if (draging)
						selectedBreaks.removeElement (pt);
				}		
				return;
			}
		}
	}
	
	
	/**
	  Clear the selected breaks in the link routes.
	*/
	public void clearSelectedBreaks ()
	{
		selectedBreaks.clear ();
	}
	
 
	/** 
	   Clones a PFDLink object.
	*/ 
	public Object cloneObject (Hashtable table)
	{
		PFDLink link = new PFDLink ();
		// The clone is registered in table before its fields are copied.
		table.put (this, link);
		copyObject (link);
		return link;
	}
	  
	
	/** 
	   Copies a PFDLink object.
	*/
	public void copyObject (PFDLink link)
	{
		super.copyObject (link);
		PFDPort p = null;
		
		// set from port
		if (getFromPort () != null)
		{
			// The clone gets new PFDPort copies rather than sharing ports. Setting them goes
			// through setFromPort and setToPort, so the same refusals apply.
			p = new PFDPort ();
			getFromPort ().copyObject (p);
		}
		link.setFromPort (p);
		
		// set to port
		p = null;
		if (getToPort () != null)
		{
			p = new PFDPort ();
			getToPort ().copyObject (p);
		}
		link.setToPort (p);
		
		// setMiddleArrowVisible turns off custom breaks on the clone as a side effect.
		link.setFromArrowVisible (isFromArrowVisible ());
		link.setArrowShape (getArrowShape ());
		link.setMiddleArrowVisible (isMiddleArrowVisible ());
		link.setToArrowVisible (isToArrowVisible ());
		link.setFromLabel (getFromLabel ());
		link.setMiddleLabel (getMiddleLabel ());
		link.setToLabel (getToLabel ());
		link.setOrthogonal (isOrthogonal ());
		link.setArrowBase (getArrowBase ());
		link.setArrowLength (getArrowLength ());
	}
	
	
	/** 
	  Launch the PFDLink Property dialog.
	*/
	public void customize (PFDView view)
	{
		PFDLinkPropertyDialog dialog = new PFDLinkPropertyDialog (
				PFDPrimitivePopupMenu.getParentFrame (view), 
				RB.getStringResource (RB_KEY, "customizer.txt"),
				this, view); 
		dialog.pack ();
		dialog.setLocationRelativeTo (view);
		dialog.setVisible (true);
	}
	
	
	/** 
	  Handles property change events received from its pen object.
	  A lineWidth change of the pen recomputes the arrows.
	*/
	public void propertyChange (PropertyChangeEvent e)
	{
		// Only lineWidth matters here, because the default arrow shape scales with it.
		if (e.getPropertyName ().equals ("lineWidth"))
		{
			arrowChanged ();
		}
	}
		
	
	/**
	  Removes the relationship between the link and the ports to which 
	  it is associated (this link is no longer pointed to by the ports),
	  and removes its labels from their model.
	*/
	protected void removeAssociation ()
	{
		// The port fields are kept; only the ports' back references are dropped. Each label is
		// removed from the model it actually belongs to.
		if (fromPort != null)
			fromPort.removeLink (this);
		if (toPort != null)
			toPort.removeLink (this);
		if (fromLabel != null)
		{
			PFDModel model = fromLabel.getModel ();
			if (model != null && model.containsPrimitive (fromLabel))
				model.removePrimitive (fromLabel);
		}
		if (middleLabel != null)
		{
			PFDModel model = middleLabel.getModel ();
			if (model != null && model.containsPrimitive (middleLabel))
				model.removePrimitive (middleLabel);
		}
		if (toLabel != null)
		{
			PFDModel model = toLabel.getModel ();
			if (model != null && model.containsPrimitive (toLabel))
				model.removePrimitive (toLabel);
		}
	}
	
	
	/*
	  Returns the node layout component associated with the originating
	  edge of this link graphics. Null, if no port is associated with 
	  this link, or if the node is not an implementation of NodeLayoutInterface.
	*/
	public NodeLayoutInterface getFromNode ()
	{
		if (fromPort == null)
			return null;
		PFDGroup group = fromPort.getGroup ();
		if (group == null)
			return null;
		if (group instanceof NodeLayoutInterface)
			return (NodeLayoutInterface) group;
		return null;	
	}
	
	
	/*
	  Returns the node layout component associated with the destination
	  edge of this link graphics. Null, if no port is associated with 
	  this link, or if the node is not an implementation of NodeLayoutInterface.
	*/
	public NodeLayoutInterface getToNode ()
	{
		if (toPort == null)
			return null;
		PFDGroup group = toPort.getGroup ();
		if (group == null)
			return null;
		if (group instanceof NodeLayoutInterface)
			return (NodeLayoutInterface) group;
		return null;	
	}
	
	
	/** 
	  Return the line segment at the given index.
	*/
	private Line2D getSegment (int index)
	{
		return (Line2D) segments.elementAt (index);
	}

	/** 
	  Return the point at the given index.
	*/
	private Point getPoint (int index)
	{
		return (Point) points.elementAt (index);
	}
	
	/** 
	  Returns the elbow point at the given index.
	*/
	private Point getElbowPoint (int index)
	{
		return (Point) elbowPoints.elementAt (index);
	}
	
	
	/** 
	  Returns the first elbow point of the link.
	*/
	private Point firstElbowPoint ()
	{
		return (Point) elbowPoints.firstElement ();
	}
	
	
	/** 
	  Returns the last elbow point of the link.
	*/
	private Point lastElbowPoint ()
	{
		return (Point) elbowPoints.lastElement ();
	}
	
	
	/** 
	  Returns the first break points in the array of break points.
	*/
	private Point firstBreakPoint ()
	{
		return (Point) breakPoints.firstElement ();
	}
	
	
	/** 
	  Returns the last break points in the array of break points.
	*/
	private Point lastBreakPoint ()
	{
		return (Point) breakPoints.lastElement ();
	}
	
	
	/** 
	  Calculate the link end points based on the fromPort
	  and toPort information.
	*/
	private void calculateEndPoints ()
	{
		// if free style links are used, ignore the link spots
		if (freeStyleBreaks && breakPoints.size () > 0)
		{
			// calculate the end points toward the first and last break points
			fromPort.getFromLinkPoint (firstBreakPoint (), fromPoint);
			// Free-style ends are aimed at the first and last break points, and the ports' link
			// spots are ignored.
			toPort.getToLinkPoint (lastBreakPoint (), toPoint);
			return;
		}
		
		int fromPortSpot = fromPort.getFromLinkSpot ();
		int toPortSpot = toPort.getToLinkSpot ();
		
		// Spot value 9 on either end switches to endpoints computed from geometry. Any other pair
		// of spots takes each port's own link point, in the final else. The freeStyleBreaks test
		// inside this branch is never true, since that case already returned above.
		if (fromPortSpot == FREE_SPOT || toPortSpot == FREE_SPOT)
		{
			// if free style links are used, ignore the link spots
			if (freeStyleBreaks && breakPoints.size () > 0)
			{
				// calculate the end points toward the first and last break points
				fromPort.getLinkPointFromPoint (firstBreakPoint (), fromPoint);
				toPort.getLinkPointFromPoint (lastBreakPoint (), toPoint);
				return;
			}
			else
			if (!orthogonal)
			{
				// This is a two-pass fit. The to point is aimed at the from port's spot 0, and
				// then the from point is re-aimed at that result. Swapping the order would aim the
				// from end at a spot rather than at the real to end.
				fromPort.getSpotLocation (CENTER, fromPoint);
				toPort.getLinkPointFromPoint (fromPoint, toPoint);
				fromPort.getLinkPointFromPoint (toPoint, fromPoint);
				return;
			}
			
			Point fromSpot = new Point ();
			Point toSpot = new Point ();
			fromPort.getSpotLocation (CENTER, fromSpot);
			toPort.getSpotLocation (CENTER, toSpot);
			
			if (fromPortSpot == FREE_SPOT)
			{
				if (toPortSpot == FREE_SPOT)
				{
					// Each end aims at the corner that shares its own y, which makes both stubs
					// horizontal. For example, with fromSpot (0,0) and toSpot (100,50), the from
					// port aims at (100,0) and the to port aims at (0,50).
					fromPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), fromPoint);
					toPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), toPoint);
				}
				else {
					// ensure that lines are either horizontal or vertical
					double dir = toPort.getToLinkDirection ();
					// Directions are compared exactly against 0, PI, PI/2 and 3*PI/2. Any other
					// value falls through to the horizontal choice.
					if (dir == 0.0 || dir == Math.PI)
					{
						fromPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), fromPoint);
						toPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), toPoint);
					}
					else
					if (dir == Math.PI/2 || dir == (3*Math.PI)/2)
					{
						// A vertical port direction swaps the corners, so both ends leave
						// vertically instead.
						fromPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), fromPoint);
						toPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), toPoint);
					}
					else
					{
						fromPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), fromPoint);
						toPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), toPoint);
					}
				}
			}
			else {
				// ensure that lines are either horizontal or vertical
				double dir = fromPort.getFromLinkDirection ();
				if (dir == 0.0 || dir == Math.PI)
				{
					fromPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), fromPoint);
					toPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), toPoint);
				}
				else
				if (dir == Math.PI/2 || dir == (3*Math.PI)/2)
				{
					fromPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), fromPoint);
					toPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), toPoint);
				}
				else
				{
					fromPort.getLinkPointFromPoint (new Point (toSpot.x, fromSpot.y), fromPoint);
					toPort.getLinkPointFromPoint (new Point (fromSpot.x, toSpot.y), toPoint);
				}
			}
		}
		else {
				fromPort.getFromLinkPoint (fromPoint);
				toPort.getToLinkPoint (toPoint);
		}
	}
	
	
	/** 
	  Calculate the bounding box of the link given the array of points.
	*/
	private void calculateBBox ()
	{
		// linkChanged always adds at least two points, so these sentinels are always replaced.
		Point pt;
		int left = Integer.MAX_VALUE;
		int top = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int bottom = Integer.MIN_VALUE;
	
		for (int i=0; i<points.size (); i++)
		{
			pt = getPoint (i);
			if (pt.x < left)   left = pt.x;
			if (pt.y < top)    top = pt.y;
			if (pt.x > right)  right = pt.x;
			if (pt.y > bottom) bottom = pt.y;				
		}
		
		bbox.x = left;
		bbox.y = top;
		// A perfectly straight link still gets a non-empty box. For example, points (10,5) and
		// (40,5) give width 30 and height 1.
		bbox.width  = Math.max (right - left, 1);
		bbox.height = Math.max (bottom-top, 1);
	}
	
	
	/** 
	  Sets the line segments based on predefined elbow points.
	*/
	private void addFixedElbowPoints ()
	{
		if (orthogonal)
			addOrthogonalElbowPoints ();
		else
			addPortDrivenElbowPoints ();	
	}
	
	
	/** 
	  Sets the line segments based on predefined elbow points.
	*/
	private void addPortDrivenElbowPoints ()
	{
		// Ok, we want to ensure that the full lineWidth of the link
		// starts at the border of the endpoint of the link. That is, we 
		// will render the first portion of the link at the center of the 
		// start line so arrow alignment here will be entirely different.
		// Therefore, we shift the elbowPoint by the half of the first line width.
		// Line width data is embedded in the fromElbowLineWidth and toElbowLineWidth.
		
		int fromLength = fromPort.getEndSegmentLength () - (int) (fromElbowLineWidth / 2.0f);
		// Half the end stroke width comes off each stub, so the wide end segment starts at the
		// port border. For example, a segment length of 12 and width 3 give 12 - 1 = 11.
		int toLength = toPort.getEndSegmentLength () - (int) (toElbowLineWidth / 2.0f);
		int dx, dy;
		double angle;
		int fromPortSpot = fromPort.getFromLinkSpot ();
		int toPortSpot = toPort.getToLinkSpot ();
		
		if (fromPortSpot == FREE_SPOT)
		{
			if (toPortSpot == FREE_SPOT)
			{
				angle = calculateDir (fromPoint, toPoint);
				dx = (int) (fromLength * Math.cos (angle));
				dy = (int) (fromLength * Math.sin (angle));
				points.addElement (new Point (fromPoint.x +dx, fromPoint.y +dy));
	
				// The to elbow is placed back along the same line, pointing from toPoint toward
				// fromPoint.
				angle = angle + Math.PI;
				dx = (int) (toLength * Math.cos (angle));
				dy = (int) (toLength * Math.sin (angle));
				points.addElement (new Point (toPoint.x + dx, toPoint.y + dy));
			}
			else {
				// follow the link direction of the destination port
				dx = (int) (toLength * Math.cos (Math.PI + toPort.getToLinkDirection ()));
				// PI plus the to direction places the elbow behind the port. For example, a
				// direction of 0 gives cos(PI) = -1, so the elbow sits left of toPoint.
				dy = (int) (toLength * Math.sin (Math.PI + toPort.getToLinkDirection ()));
				Point pt = new Point (toPoint.x + dx, toPoint.y - dy);
				
				angle = calculateDir (fromPoint, pt);
				dx = (int) (fromLength * Math.cos (angle));
				dy = (int) (fromLength * Math.sin (angle));
				points.addElement (new Point (fromPoint.x + dx, fromPoint.y + dy));
				points.addElement (pt);
			}
		}
		else {
			// follow the link direction of the originating port
			dx = (int) (fromLength * Math.cos (fromPort.getFromLinkDirection ()));
			// Port directions are applied with y negated, so PI/2 moves up the screen, unlike
			// calculateDir. For example, length 10 at PI/2 gives dx (int)6e-17 = 0 and dy = 10,
			// which puts the elbow at (x, y-10).
			dy = (int) (fromLength * Math.sin (fromPort.getFromLinkDirection ()));
			Point pt = new Point (fromPoint.x + dx, fromPoint.y - dy);
			points.addElement (pt);
			
			if (toPortSpot == FREE_SPOT)
			{
				angle = calculateDir (toPoint, pt);
				dx = (int) (toLength * Math.cos (angle));
				dy = (int) (toLength * Math.sin (angle));
				points.addElement (new Point (toPoint.x + dx, toPoint.y + dy));
			}
			else {
				dx = (int) (toLength * Math.cos (Math.PI + toPort.getToLinkDirection ()));
				dy = (int) (toLength * Math.sin (Math.PI + toPort.getToLinkDirection ()));
				points.addElement (new Point (toPoint.x + dx, toPoint.y - dy));
			}
		}
		// Index 0 is fromPoint, so indexes 1 and 2 are the two elbows added above. This route
		// always has exactly two elbows.
		elbowPoints.addElement (getPoint (1));
		elbowPoints.addElement (getPoint (2));
	}
	
	
	/** 
	  Sets the line segments based on predefined elbow points, so that
	  the segments of the link are horizontal or vertical lines.
	*/
	private void addOrthogonalElbowPoints ()
	{
		int fromPortSpot = fromPort.getFromLinkSpot ();
		int toPortSpot = toPort.getToLinkSpot ();
		double fromPortDir = fromPort.getFromLinkDirection ();
		double toPortDir = toPort.getToLinkDirection ();
		if (fromPortSpot == FREE_SPOT)
		{
			if (toPortSpot == FREE_SPOT)
			{
				// dx is half the horizontal gap, and each stub is capped at a quarter of it. For
				// example, from (0,0) to (100,40) with segment length 10 gives (10,0), (50,0),
				// (50,40), (90,40). A gap of 20 gives stubs of min(10,5) = 5.
				int dx = (toPoint.x - fromPoint.x)/ 2;
				int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dx)/ 2);
				int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dx)/ 2);
				// For a negative gap the stubs are flipped, so they still point toward each other.
				if (dx < 0)
				{
					startlength = -startlength;
					endlength = -endlength;
				}
					
				// now, calculate the point here
				points.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
				elbowPoints.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
				
				points.addElement (new Point (fromPoint.x + dx, fromPoint.y));
				elbowPoints.addElement (new Point (fromPoint.x + dx, fromPoint.y));

				points.addElement (new Point (fromPoint.x + dx, toPoint.y));
				elbowPoints.addElement (new Point (fromPoint.x + dx, toPoint.y));
				
				points.addElement (new Point (toPoint.x - endlength, toPoint.y));
				elbowPoints.addElement (new Point (toPoint.x - endlength, toPoint.y));
			}
			else
			{
				// ensure that lines are either horizontal or vertical
				if (toPortDir == 0.0 || toPortDir == Math.PI)
				{
					int dx = (toPoint.x - fromPoint.x) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					if (dx < 0)
					{
						startlength = -startlength;
						endlength = -endlength;
					}
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + dx, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, fromPoint.y));
	
					points.addElement (new Point (fromPoint.x + dx, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, toPoint.y));
					
					points.addElement (new Point (toPoint.x - endlength, toPoint.y));
					elbowPoints.addElement (new Point (toPoint.x - endlength, toPoint.y));
					return;
				}
				else
				if (toPortDir == Math.PI/2 || toPortDir == (3*Math.PI)/2)
				{
					int dy = (toPoint.y - fromPoint.y) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					if (dy < 0)
					{
						startlength = -startlength;
						endlength = -endlength;
					}
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					
					points.addElement (new Point (fromPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + dy));

					points.addElement (new Point (toPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (toPoint.x, fromPoint.y + dy));
					
					points.addElement (new Point (toPoint.x, toPoint.y - endlength));
					elbowPoints.addElement (new Point (toPoint.x, toPoint.y - endlength));
					return;
				}
				
				
					// This fallback covers directions that are not exactly axis-aligned. It adds
					// two elbows at the mid x with no stubs.
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
			}
		}
		else
		{
			if (toPortSpot == FREE_SPOT)
			{
				// ensure that lines are either horizontal or vertical
				if (fromPortDir == 0.0 || fromPortDir == Math.PI)
				{
					int dx = (toPoint.x - fromPoint.x)/ 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					if (dx < 0)
					{
						startlength = -startlength;
						endlength = -endlength;
					}
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + dx, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, fromPoint.y));

					points.addElement (new Point (fromPoint.x + dx, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, toPoint.y));
					
					points.addElement (new Point (toPoint.x - endlength, toPoint.y));
					elbowPoints.addElement (new Point (toPoint.x - endlength, toPoint.y));
					return;
				}
				else
				if (fromPortDir == Math.PI/2 || fromPortDir == (3*Math.PI)/2)
				{
					int dy = (toPoint.y - fromPoint.y) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					if (dy < 0)
					{
						startlength = -startlength;
						endlength = -endlength;
					}
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					
					points.addElement (new Point (fromPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + dy));

					points.addElement (new Point (toPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (toPoint.x, fromPoint.y + dy));
					
					points.addElement (new Point (toPoint.x, toPoint.y - endlength));
					elbowPoints.addElement (new Point (toPoint.x, toPoint.y - endlength));
					return;
				}
				
				
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
			}
			else
			{
				// ensure that lines are either horizontal or vertical
				if ((fromPortDir == 0.0 || fromPortDir == Math.PI)
					&&
				    (toPortDir == 0.0 || toPortDir == Math.PI))
				{
					int dx = (toPoint.x - fromPoint.x) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					// Here stub signs follow the port directions, not the gap. A from direction of
					// PI puts the stub left of fromPoint. A to direction of PI puts the to stub
					// right of toPoint, since the link arrives moving left.
					if (fromPortDir == Math.PI)
						startlength = -startlength;
					if (toPortDir == Math.PI)
						endlength = -endlength;
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + dx, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, fromPoint.y));

					points.addElement (new Point (fromPoint.x + dx, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, toPoint.y));
					
					points.addElement (new Point (toPoint.x - endlength, toPoint.y));
					elbowPoints.addElement (new Point (toPoint.x - endlength, toPoint.y));
					return;
				}
				else
				if (((fromPortDir == Math.PI/2 || fromPortDir == (3*Math.PI)/2)
				    &&
				    (toPortDir == Math.PI/2 || toPortDir == (3*Math.PI)/2)))
				{
					int dy = (toPoint.y - fromPoint.y) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					// With y negated for port directions, PI/2 sends the from stub up the screen
					// and places the to stub below toPoint.
					if (fromPortDir == Math.PI/2)
						startlength = -startlength;
					if (toPortDir == Math.PI/2)
						endlength = -endlength;
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					
					points.addElement (new Point (fromPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + dy));

					points.addElement (new Point (toPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (toPoint.x, fromPoint.y + dy));
					
					points.addElement (new Point (toPoint.x, toPoint.y - endlength));
					elbowPoints.addElement (new Point (toPoint.x, toPoint.y - endlength));
					return;
				}
				else
				if ((fromPortDir == 0.0 || fromPortDir == Math.PI)
				    && (toPortDir == Math.PI/2 || toPortDir == (3*Math.PI)/2))
				{
					// A horizontal exit meets a vertical entry. The route goes across to the mid
					// x, drops to the to stub's y, then runs across into that stub.
					int dx = (toPoint.x - fromPoint.x) / 2;
					int dy = (toPoint.y - fromPoint.y) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					if (fromPortDir == Math.PI)
						startlength = -startlength;
					if (toPortDir == Math.PI/2)
						endlength = -endlength;
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + startlength, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + dx, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + dx, fromPoint.y));

					points.addElement (new Point (fromPoint.x + dx, toPoint.y - endlength));
					elbowPoints.addElement (new Point (fromPoint.x + dx, toPoint.y - endlength));
					
					points.addElement (new Point (toPoint.x, toPoint.y - endlength));
					elbowPoints.addElement (new Point (toPoint.x, toPoint.y - endlength));
					return;
				}
				else
				if ((fromPortDir == Math.PI/2 || fromPortDir == (3*Math.PI)/2)
				    && (toPortDir == 0.0 || toPortDir == Math.PI))
				{
					int dx = (toPoint.x - fromPoint.x) / 2;
					int dy = (toPoint.y - fromPoint.y) / 2;
					int startlength = Math.min (fromPort.getEndSegmentLength (), Math.abs (dy)/ 2);
					int endlength = Math.min (toPort.getEndSegmentLength (), Math.abs (dx)/ 2);
					if (fromPortDir == Math.PI/2)
						startlength = -startlength;
					if (toPortDir == Math.PI)
						endlength = -endlength;
						
					// now, calculate the point here
					points.addElement (new Point (fromPoint.x, fromPoint.y  + startlength));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + startlength));
					
					points.addElement (new Point (fromPoint.x, fromPoint.y + dy));
					elbowPoints.addElement (new Point (fromPoint.x, fromPoint.y + dy));

					points.addElement (new Point (toPoint.x - endlength, fromPoint.y + dy));
					elbowPoints.addElement (new Point (toPoint.x - endlength, fromPoint.y + dy));
					
					points.addElement (new Point (toPoint.x - endlength, toPoint.y));
					elbowPoints.addElement (new Point (toPoint.x - endlength, toPoint.y));
					return;
				}
				
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, fromPoint.y));
					
					points.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
					elbowPoints.addElement (new Point (fromPoint.x + (toPoint.x - fromPoint.x)/ 2, toPoint.y));
			}
		}	
	}
	
	
	/** 
	  Adds the user defined break points as elbow points.
	*/
	private void addCustomElbowPoints ()
	{
		for (int i=0; i<breakPoints.size (); i++)
		{
			points.addElement (getBreakPoint (i));
			elbowPoints.addElement (getBreakPoint (i));
		}
	}


	/** 
	  Sets the start elbow point of the first segment of the
	  freestyle connectionline.
	*/
	private void addStartElbowPoint ()
	{
		Point pt = firstBreakPoint ();
		// The stub is at most half the distance to the first break. For example, fromPoint (0,0),
		// break (30,40) and segment length 10 give min(10, 25) = 10, and the elbow is at (6,8).
		int length = Math.min (fromPort.getEndSegmentLength (), 
				    (int) Math.sqrt ((pt.x - fromPoint.x)*(pt.x - fromPoint.x) + 
				                     (pt.y - fromPoint.y)*(pt.y - fromPoint.y))/2);
		int dx, dy;
		double angle;
		int fromPortSpot = fromPort.getFromLinkSpot ();
		Point endPt;
		
		if (fromPortSpot == FREE_SPOT)
		{
			angle = calculateDir (fromPoint, pt);
			dx = (int) (length * Math.cos (angle));
			dy = (int) (length * Math.sin (angle));
			endPt = new Point (fromPoint.x +dx, fromPoint.y +dy);
		}
		else {
			// follow the link direction of the originating port
			dx = (int) (length * Math.cos (fromPort.getFromLinkDirection ()));
			dy = (int) (length * Math.sin (fromPort.getFromLinkDirection ()));
			// As in the fixed route, the port direction is applied with y negated.
			endPt = new Point (fromPoint.x + dx, fromPoint.y - dy);
		}
		points.addElement (endPt);
		elbowPoints.addElement (endPt);
	}
	
	
	/** 
	  Sets the end elbow point of the last segment of the
	  freestyle connectionline.
	*/
	private void addEndElbowPoint ()
	{
		Point pt = lastBreakPoint ();
		int length = Math.min (toPort.getEndSegmentLength (), 
				    (int) Math.sqrt ((pt.x - toPoint.x)*(pt.x - toPoint.x) + 
				                     (pt.y - toPoint.y)*(pt.y - toPoint.y))/2);
		int dx, dy;
		double angle;
		int toPortSpot = toPort.getToLinkSpot ();
		Point endPt;
		
		if (toPortSpot == FREE_SPOT)
		{
			angle = calculateDir (toPoint, pt);
			dx = (int) (length * Math.cos (angle));
			dy = (int) (length * Math.sin (angle));
			endPt = new Point (toPoint.x + dx, toPoint.y + dy);
		}
		else {
			// follow the link direction of the destination port
			dx = (int) (length * Math.cos (Math.PI + toPort.getToLinkDirection ()));
			dy = (int) (length * Math.sin (Math.PI + toPort.getToLinkDirection ()));
			// PI plus the to direction places the elbow behind the port, with y negated.
			endPt = new Point (toPoint.x + dx, toPoint.y - dy);
		}
		
		points.addElement (endPt);
		elbowPoints.addElement (endPt);
	}
	
	
	/** 
	  Return the array of elbow points of this link path.
	*/
	public Point[] getElbowPoints ()
	{
		// The array is new, but it holds the live Point instances, so mutating them reshapes the
		// route until the next recompute.
		Point[] array = new Point[elbowPoints.size ()];
		elbowPoints.copyInto (array);
		return array;
	}
	
	
	/** 
	  Return the array of user defined break points of this
	  link path.
	*/
	public Point[] getBreakPoints ()
	{
		Point[] array = new Point[breakPoints.size ()];
		breakPoints.copyInto (array);
		return array;
	}
	
	
	/** 
	  Return the number of break points in the link.
	*/
	public int getNumBreakPoints ()
	{
		return breakPoints.size ();
	}
	
	
	/** 
	  Return the array of selected break points in the link.
	*/
	public Point[] getSelectedBreaks ()
	{
		Point[] array = new Point[selectedBreaks.size ()];
		selectedBreaks.copyInto (array);
		return array;
	}
	
	
	/** 
	  Return the number of selected break points in the link.
	*/
	public int getNumSelectedBreaks ()
	{
		return selectedBreaks.size ();
	}
	
	
	/** 
	  Return true if user defined points will be used to shape
	  the link path.
	*/
	public boolean isCustomBreakPointsUsed ()
	{
		return freeStyleBreaks;
	}
	
	
	/** 
	  Determine if the user defined break points location can
	  be changed via mouse drags.
	*/
	public boolean isCustomBreakPointsDragable ()
	{
		return dragableBreaks;
	}
	
	
	/** 
	  Determine how the link path will be drawn. Set to true,
	  if user defined points will be used to redraw the link path.
	*/
	public void setCustomBreakPointsUsed (boolean flag)
	{
		if (freeStyleBreaks == flag)
			return;
		freeStyleBreaks = flag;
		// Only turning breaks off fires an event. After turning them on, the route is rebuilt at
		// the next addBreakPoint or other update.
		if (!freeStyleBreaks)
			firePropertyChange ("freeStyleBreaks");
	}
	
	
	/** 
	  Determine if the user defined break points can be moved
	  via mouse drags.
	*/
	public void setCustomBreakPointsDragable (boolean flag)
	{
		if (dragableBreaks == flag)
			return;
		dragableBreaks = flag;
	}
	
	
	/** 
	  Adds a custom break point. If break points are not being
	  used, it will do nothing.
	*/
	public void addBreakPoint (Point pt)
	{
		if (!freeStyleBreaks)
			return;
		
		// The caller's Point is stored, not copied. Later changes to it move the route.
		breakPoints.addElement (pt);
		firePropertyChange ("breakPointChanged");
	}
	
	
	/** 
	  Adds a custom break point at a particular index. If break
	  points are not being used, it will do nothing.
	*/
	public void insertBreakPointAt (Point pt, int index)
	{
		if (!freeStyleBreaks)
			return;
		
		// An index outside 0..size throws from Vector.
		breakPoints.insertElementAt (pt, index);
		firePropertyChange ("breakPointChanged");
	}
	
	
	/** 
	  Remove a custom break point. If break points are not being
	  used, it will do nothing.
	*/
	public void removeBreakPoint (Point pt)
	{
		if (!freeStyleBreaks)
			return;
		
		// Vector.removeElement drops the first point equal by coordinates.
		breakPoints.removeElement (pt);
		firePropertyChange ("breakPointChanged");
	}
	
	
	/** 
	  Remove a custom break point at a particular index. 
	  If break points are not being used, it will do nothing.
	*/
	public void removeBreakPointAt (int index)
	{
		if (!freeStyleBreaks)
			return;
		
		breakPoints.removeElementAt (index);
		firePropertyChange ("breakPointChanged");
	}
	
	
	/** 
	  Remove all user defined break points. 
	  If break points are not being used, it will do nothing.
	*/
	public void removeAllBreakPoints ()
	{
		if (!freeStyleBreaks)
			return;
		
		// No event fires. While free style stays on, the next recompute uses the fixed route until
		// a break point is added again.
		breakPoints.removeAllElements ();
	}
	
	
	/** 
	  Returns the user defined break point at a particular index.
	*/
	public Point getBreakPoint (int index)
	{
		return (Point) breakPoints.elementAt (index);
	}
	
	
	/** 
	  Moves an existing break point in the link by 
	  specifying the delta dx and dy by which the break 
	  point should be moved. 
	  <p>
	  If the point is not one of the break points, it will do nothing.
	*/
	public void moveBreakPoint (Point pt, int dx, int dy)
	{
		if (!breakPoints.contains (pt))
			return;
		// The given Point is mutated in place, and the event triggers a route rebuild.
		pt.x = pt.x + dx;
		pt.y = pt.y + dy;
		firePropertyChange ("breakPointChanged");
	}
	
	
	/** 
	  Get the link point from the fromPort when the fromPort link is used.
	*/
	public void getFromLinkPoint (Point source, Point dest)
	{
		// This throws NullPointerException when no from port is set.
		fromPort.getFromLinkPoint (source, dest);
	}
	
	
	/** 
	  Get the link point from the toPort when the toPort link is used.
	*/
	public void getToLinkPoint (Point source, Point dest)
	{
		toPort.getToLinkPoint (source, dest);
	}
	
	
	/** 
	  return the stroke width of the first segment of the line.
	*/
	public float getFromElbowLineWidth ()
	{
		return fromElbowLineWidth;
	}
	
	
	/** 
	  Sets the stroke width of the first segment of the line.
	*/
	public void setFromElbowLineWidth (float width)
	{
		// No event fires. The width applies at the next route rebuild, through the stub offset,
		// and at the next render.
		fromElbowLineWidth = width;
	}
	
	
	/** 
	  return the stroke width of the last segment of the line.
	*/
	public float getToElbowLineWidth ()
	{
		return toElbowLineWidth;
	}
	
	
	/** 
	  Sets the stroke width of the last segment of the line.
	*/
	public void setToElbowLineWidth (float width)
	{
		toElbowLineWidth = width;
	}
	
	
	/**
	  Sets the destination port to the named port of the given node,
	  if the node is a PFDAbstractNode and has such a port.
	  <p>
	  @param node node layout component object to be linked to as destination node.
	  @param port name of the port of the node.
	*/
	public void setToNode (NodeLayoutInterface node, String port)
	{
		if (node instanceof PFDAbstractNode)
		{		
			PFDPort p = ((PFDAbstractNode) node).getPort (port); 
			if (p != null)
				setToPort (p);
		}
	}
	
	
	/**
	  Sets the originating port to the named port of the given node,
	  if the node is a PFDAbstractNode and has such a port.
	  <p>
	  @param node node layout component object to be linked to as originating node.
	  @param port name of the port of the node.
	*/
	public void setFromNode (NodeLayoutInterface node, String port)
	{
		if (node instanceof PFDAbstractNode)
		{		
			PFDPort p = ((PFDAbstractNode)node).getPort (port); 
			if (p != null)
				setFromPort (p);
		}
	}
}
