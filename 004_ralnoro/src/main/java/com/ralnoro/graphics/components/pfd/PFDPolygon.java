package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The PFDPolygon is a drawable closed polygon shape.
 */
public class PFDPolygon extends PFDDrawablePrimitive
{
	Polygon polygon = new Polygon();
	Vector vertices = new Vector();
	
	/**
	 * Constructs a PFDPolygon with no vertices.
	 */
	public PFDPolygon()
	{
		super();
	}
	
	/**
	 * Constructs a PFDPolygon with the given vertices.
	 *
	 * @param v a vector of points representing the vertices.
	 */
	public PFDPolygon(Vector v)
	{
		super();
		vertices = v;
	}
	
	/**
	 * Returns vector of vertex points.
	 *
	 * @return the vertices of the polygon.
	 */
	public Vector getVertices()
	{
		return vertices;
	}
	
	/**
	 * Sets the vertices of the polygon.
	 *
	 * @param vertices a vector of points representing the vertices of the polygon.
	 */
	public void setVertices(Vector vertices)
	{
		this.vertices = vertices;
		// Firing "bbox" makes update() rebuild the polygon from the new vertices.
		firePropertyChange("bbox");
	}
	
	/**
	 * Adds a vertex to the polygon.
	 *
	 * @param x the x coordinate of the vertex.
	 * @param y the y coordinate of the vertex.
	 */
	public void addVertex(int x, int y)
	{
		vertices.addElement(new Point(x,y));
		firePropertyChange("bbox");
	}
	
	/**
	 * Adds a vertex to the polygon.
	 *
	 * @param p a point representing the new vertex.
	 */
	public void addVertex(Point p)
	{
		vertices.addElement(p);
		firePropertyChange("bbox");
	}
	
	/**
	 * Removes a vertex from the polygon.
	 *
	 * @param index the position in the vector of points to be removed.
	 */
	public void removeVertex(int index)
	{
		vertices.removeElementAt(index);
		firePropertyChange("bbox");
	}
	
	/**
	 * Removes all vertices from the polygon.
	 */
	public void removeAllVerices()
	{
		vertices.removeAllElements();
		firePropertyChange("bbox");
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
		if(shadowOn)
		{
			// The shared polygon is shifted in place, so the shadow is drawn 4 pixels down and
			// right. It must be shifted back before the real fill, or the shape stays offset.
			polygon.translate(4,4);
			if(view.isOpaque())
				g2d.setColor(view.getBackground().darker());
			else
				g2d.setColor(Color.gray);
			g2d.fill(polygon);
			polygon.translate(-4,-4);
		}
		brush.apply(g2d);
		g2d.fill(polygon);
		pen.apply(g2d);
		g2d.draw(polygon);
	}
	
	/**
	 * Performs the rendering of the overview representation of this primitive.
	 * This method may be overridden by subclasses to provide 
	 * different appearances for primitives.  
	 * Subclasses should override this method not the paint method.
	 * 
	 * @param g2d the graphics context.
	 * @param view the perspective of the overview to be rendered.
	 */
	protected synchronized void renderOverview(Graphics2D g2d, PFDView view)
	{
		if(!visible) return;
		
		g2d.setColor(brush.getColor());
		g2d.fill(polygon);
		g2d.setColor(pen.getColor());
		g2d.draw(polygon);
	}
	
	/**
	 * Determines if the given point lies within the primitive.
	 *
	 * @param x the x coordinate of the point to be tested.
	 * @param y the y coordinate of the point to be tested.
	 * @return true if the x,y coordinate lies within the primitive.
	 */
	public boolean contains(int x, int y)
	{
		// The bbox test rejects points outside the bounds before the exact polygon test runs.
		if(!super.contains(x,y)) return false;
		return polygon.contains(x,y);
	}
	
	/**
	 * Handles the property change event.
	 *
	 * @param propertyName a String indicating which property has changed.
	 * @param view the view the event originated from.
	 */
	protected void update(String propertyName,PFDView view)
	{
		// Both a bbox change and a full refresh rebuild the polygon.
		if(propertyName.equals("bbox") || propertyName.equals("all"))
			polygonChanged();
	}
	
	/**
	 * Recalculates the bounding box of the primitive from the polygon.
	 * This method may be overridden by subclasses to provide different default behaviors.
	 */
	protected void calculateBBox()
	{
		bbox = polygon.getBounds();
	}
	
	/**
	 * Recalculate the polygon (bbox) when the polygon's vertices change.
	 */
	protected void polygonChanged()
	{
		polygon = new Polygon();
		for(int i=0;i<vertices.size();i++)
		{
			// Every vertex must be a Point, or this cast throws. An empty vector yields an empty
			// polygon.
			Point p = (Point)vertices.elementAt(i);
			polygon.addPoint(p.x,p.y);
		}
		Rectangle subBox = polygon.getBounds();
		// The vertex outline is moved so its top-left corner sits at the current bbox origin. For
		// example, vertices (10,10), (30,10), (20,40) with the bbox at (100,50) shift by (90,40).
		polygon.translate(bbox.x-subBox.x,bbox.y-subBox.y);
		// This must follow the translate, because the translate reads the old bbox and
		// calculateBBox overwrites it.
		calculateBBox(); // keep bbox in sync with the rebuilt polygon
	}
	
	/**
	 * Returns a copy of the PFDPolygon. 
	 *
	 * This method may be overridden by subclasses to control the cloning of the primitive.
	 *
	 * @return the copy of the primitive.
	 */
	public Object cloneObject(Hashtable h)
	{
		PFDPolygon p = new PFDPolygon();
		h.put(this,p);
		copyObject(p);
		return p;
	}
	
	/**
	 * Copy all the attributes into a newly created PFDPolygon.
	 * Classes that extend this primitive should override this method if they 
	 * have additional properties.
	 *
	 * @param p the PFDPolygon to copy into.
	 */
	public void copyObject(PFDPolygon p)
	{
		super.copyObject(p);
		p.setVertices(new Vector(getVertices()));
	}
}
