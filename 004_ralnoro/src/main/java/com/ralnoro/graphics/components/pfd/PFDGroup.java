package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  This class represents a simple PFDPrimitiveList, but with bounds.
 *  It is not dependent on its contents, other than the bounds encompass it, 
 *  and it can move freely about, as long as there is room.
 *
 */


public class PFDGroup extends PFDPrimitive implements PFDListInterface {
    protected boolean breakable = true;
    //place to store all the children PFDObjects
    protected Vector children;
    
    protected boolean bboxDirty = true;
    
    
    /**
     * Constructor for all PFD Groups -- brush and pen start out with style 0.
     */
    public PFDGroup() {
        super();
        children = new Vector();
        
        // Style 0 means render paints no background or border unless these are changed.
        brush.setStyle(PFDBrush.NONE);
        pen.setStyle(PFDPen.NONE);
    }
    
  /**
     * Get the Breakable property -- breakable groups are groups that  
     * do not move together as a unit, but independently. They are usually
     * groups just for convenience (i.e.- from a drop operation)
     * 
     * @return boolean
     */
    public boolean isBreakable()  {
        return breakable;
    }

    /**
     * Set the Breakable property of the group to the given value
     * 
     * @param breakable new value of the property
     */
    public void setBreakable(boolean breakable) {
        // Returning early keeps an unchanged value from firing a property change.
        if (this.breakable == breakable)
            return;
            
        this.breakable = breakable;
        firePropertyChange("breakable");
    }
    
    /**
     * mark bounding box dirty so it is recalculated on next use
     */
    protected void markBBoxDirty() {
        bboxDirty = true;
    }

    /**
     *  It wants to override the Primitive's one, since 
     *  this one is based on children.
     * @return Rectangle 
     */
    public Rectangle getBBox() {
        // Every bounds getter rebuilds from the children first while dirty, so the inherited value
        // is never read stale.
        if (bboxDirty)
            calculateBBox();
        return super.getBBox();
    }
    
    /**
     * Get the bounding Rectangle
     * 
     * @return Rectangle All primitives are contained within.
     */
    protected Rectangle getRBBox() {
        if (bboxDirty)
            calculateBBox();
        return super.getRBBox();
    }
    
    /**
     * get the upper left x value of the bounding box
     * 
     * @return int X value Upper left x of bounding box.
     */
    public int getX() {
        if (bboxDirty)
            calculateBBox();
        return super.getX();
    }
    
    /**
     * get the upper left y value of the bounding box
     * 
     * @return int y value Upper left y of bounding box.
     */
    public int getY() {
        if (bboxDirty)
            calculateBBox();
        return super.getY();
    }
    
    /**
     * get the width of the bounding box
     * 
     * @return int width Width of bounding box.
     */
    public int getWidth() {
        if (bboxDirty)
            calculateBBox();
        return super.getWidth();
    }
    
    /**
     * get the height of the bounding box
     * 
     * @return int height Height of bounding box.
     */
    public int getHeight() {
        if (bboxDirty)
            calculateBBox();
        return super.getHeight();
    }
    
    /**
     * get the upper left point of the bounding box
     * 
     * @return Point Upper left point of bounding box.
     */
    public Point getLocation() {
        if (bboxDirty)
            calculateBBox();
        return super.getLocation();
    }
    
    /**
     * get the size of the bounding box
     * 
     * @return Dimension size of bounding box.
     */
    public Dimension getSize() {
        if (bboxDirty)
            calculateBBox();
        return super.getSize();
    }
    
    /**
     * to ensure the mouse cursor is correct due to its location, 
     * this method checks to see if it is within the object -
     * override if other behaviors are needed.
     * 
     * @param x x position of the mouse
     * @param y y position of the mouse
     * @return true if the point lies within the group
     */
    public boolean contains(int x, int y) {
    
        //if this object's brush has style 2 or it is collapsable,
        //only check the primitive's own bounds
        if (brush.getStyle() == PFDBrush.SOLID 
            || isCollapsable())
        {
            // With brush style 2 or a collapsable group, the group counts as one solid area.
            return super.contains(x, y);
        }
        else {
            // Otherwise the point must lie inside the group's bounds and also inside some child,
            // so gaps between children do not count and an empty group never contains a point.
            if (!super.contains(x,y))
                return false;
        
            //loop thru all the children to determine if any
            //one of them encloses the point        
            for (int i = 0; i < children.size(); i++)  {
                if (((PFDPrimitive)children.elementAt(i)).contains(x, y))
                    return true;    
            }      
        }
        return false;
    }
    
    public boolean isChild(PFDPrimitive primitive) {
        // Identity comparison, searched through nested groups at any depth.
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive nextPrimitive = (PFDPrimitive)children.elementAt(i);
            if (nextPrimitive == primitive)
                return true;    
            else if ((nextPrimitive instanceof PFDGroup) &&
                ((PFDGroup)(nextPrimitive)).isChild(primitive))   
                return true;
        }
        
        return false;
    }
     
    /**
     * set objects in group to specified visibility
     * 
     * @param visible True for visible and false for invisible
     */
    public void setVisible(boolean visible) {
        // The group's own flag is set before its components, which follow the same value.
        super.setVisible(visible);
        setComponentsVisible(visible);
    }
    
    /**
     * set component objects in group to specified visibility
     * 
     * @param visible True for visible and false for invisible
     */
    protected void setComponentsVisible(boolean visible) {
        // Only component primitives change visibility. Nested groups are searched, but their own
        // flag and other children's flags stay as they are.
        for (int i=0; i<children.size(); i++) {
            PFDPrimitive primitive = getPrimitive(i);
            if (primitive instanceof PFDComponentPrimitive)
                primitive.setVisible(visible);  
            if (primitive instanceof PFDGroup)
                ((PFDGroup)primitive).setComponentsVisible(visible);  
        }
    }
   

    /**
     * returns true when at least one primitive in group is a PFDComponentPrimitive
     * 
     * @return boolean
     */
    public boolean hasComponentPrimitives() {
        for (int i=0; i<children.size(); i++) {
            PFDPrimitive primitive = getPrimitive(i);
            if (primitive instanceof PFDComponentPrimitive)
                return true;
            // Nested groups count, so a component at any depth makes this true.
            if ((primitive instanceof PFDGroup) && (((PFDGroup)primitive).hasComponentPrimitives()))
                return true;
        }
        
        return false;
    }
    
    //allow children to grab the mouse
    public PFDPort pickPort(int x, int y) {
    
        for (int i = 0; i < children.size(); i++)  {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);
            // Only children whose bounds contain the point are checked. A nested group is searched
            // only when the point is inside it, and hidden ports are passed over.
            if (p.contains(x, y)) {
                if ((p instanceof PFDPort) && (p.isVisible()))
                    return (PFDPort)p;
                else if (p instanceof PFDGroup) {
                    PFDPort port = ((PFDGroup)p).pickPort(x, y);
                    if (port != null)
                        return port;
                }
            }
        }
        
        return null;
    }
    
    
    //container stuff
    public int getNumPrimitives() {
        return children.size(); 
    }
    
    /**
     * returns true when no children
     * 
     * @return boolean 
     */
    public boolean hasNoPrimitives() {
        return children.isEmpty();
    }
    
    public boolean containsPrimitive(PFDPrimitive p) {
        return children.contains(p);
    }
    
    /**
     * add the new primative to this PFDGroup.
     * 
     * @param PFDPrimitive pfd A Primitive to be added.
     * @return boolean true if added, otherwise false.
     */
    public boolean addPrimitive(PFDPrimitive p) {
        if (p == null)
            return false;

        // Vector.add always returns true, so false comes back only for a null argument.
        if (children.add(p) == false)
            return false;
            
        p.setModel(model);
        p.setLayer(layer);
        p.setGroup(this);
        
        firePropertyChange("children");
        
        return true;
    }
    
    /**
     * add the new primative to this PFDGroup.
     * 
     * @param int idx, and PFDPrimitive pfd Position and Primitive for the primitive to be added.
     * @return void
     */
    public void addPrimitive(int index, PFDPrimitive p) {
        // No null check here. Vector.insertElementAt throws when index is greater than the size.
        children.insertElementAt(p, index);
        p.setModel(model);
        p.setLayer(layer);
        p.setGroup(this);
        
        firePropertyChange("children");
    }
    
    /**
     * remove the new primative from this PFDGroup.
     * 
     * @param PFDPrimitive Primitive being removed
     * @return boolean true if removed, otherwise false
      */
    public boolean removePrimitive(PFDPrimitive p) {
        // Uses equals, so only the first matching entry is removed, and model, layer and group are
        // cleared only when something was removed.
        if (children.remove(p) == false)
            return false;
        p.setModel(null);
        p.setLayer(null);
        p.setGroup(null);
        
        firePropertyChange("children");
        
        return true;
    }
    
    /**
     * remove the primative at the given position from this PFDGroup.
     * 
     * @param index Position of the primitive being removed
     * @return PFDPrimitive the removed primitive, or null
      */
    public PFDPrimitive removePrimitive(int index) {
        // Vector.remove throws for a bad index, so null is returned only when the stored element
        // itself was null.
        PFDPrimitive p = (PFDPrimitive)children.remove(index);
        if (p == null)
            return null;
            
        p.setModel(null);
        p.setLayer(null);
        p.setGroup(null);
        
        firePropertyChange("children");
        
        return p;
    }
    
    public void removeAllPrimitives() {
        // Only the group back-reference is cleared here. Model and layer are left on the children.
        for (int i = 0; i < children.size(); i++) 
            ((PFDPrimitive)children.elementAt(i)).setGroup(null);
    
        children.removeAllElements();
        
        firePropertyChange("children");
    }
    
    public PFDPrimitive getPrimitive(int index)  {
        return (PFDPrimitive)children.get(index);
    }
    
    public PFDPrimitive setPrimitive(int index, PFDPrimitive elem) {
        // The new element is stored as given, with no model, layer or group assigned.
        PFDPrimitive ret = (PFDPrimitive)children.set(index, elem);
        
        firePropertyChange("children");
        
        return ret;
    }
    
    public int indexOfPrimitive(PFDPrimitive p) {
        return children.indexOf(p);
    }
    
    
    /**
     * render this group in the screen.  All children render themselves.
     * 
     * @param Graphics2D g  Current Graphic Context
     * @return void
     */
    protected synchronized void render(Graphics2D g, PFDView view) {
        // The stored bbox is used directly, with no dirty check, as it is in the rest of this
        // method.
        if (!visible) {
            return;
        }
        else if (!isRenderNeeded(view))     {
            return;
        }

        // Style 0, the constructor default, draws neither fill nor outline. The fill goes under
        // the children and the outline over them.
        if (brush.getStyle() != PFDBrush.NONE)  {
            brush.apply(g);
            g.fillRect(bbox.x, bbox.y, bbox.width, bbox.height);
        }

        for (int i = 0; i < children.size(); i++) 
            ((PFDPrimitive)children.elementAt(i)).render(g, view);
        
        if (pen.getStyle() != PFDPen.NONE)  {
            pen.apply(g);
            // The outline sits one pixel outside the bbox on every side, so it does not cover the
            // fill's edge pixels.
            g.drawRect(bbox.x-1, bbox.y-1, bbox.width+2, bbox.height+2);
        }
    }
    
    /**
     * Renders the group for the overview panel only.
     * 
     * @param Graphics2D g  The graphics context 
     * @param PFDView view The current view for the group.
     */
    protected synchronized void renderOverview(Graphics2D g, PFDView view) {
        // No isRenderNeeded test and no fill or outline here. Only the children are drawn.
        if (!visible) 
            return;

        for (int i = 0; i < children.size(); i++) 
            ((PFDPrimitive)children.elementAt(i)).renderOverview(g, view);
    }
    
    /**
     * Grouping support for objects.  
     * A group contains "children" which move in unison
     * To Be Overridden if this particular primitive is a special case (ie--both group and point or some such)
     * 
     * @param int x Upper left x of bounding box.
     * @param int y Upper left y of bounding box.
     * @return void  
     */
    public void setLocation(int x, int y)    {
        //make sure we haven't left the canvas
        x = Math.max(0, x);
        // The corner is clamped at 0 before the delta is taken, so children are never shifted past
        // the canvas origin.
        y = Math.max(0, y);
    
        //if we have a collapsed view around,set it to match
        if (collapsable && !collapsed.isVisible())
            collapsed.setLocation(x, y);
    
        // The delta comes from the stored bbox. For example, bbox at (10,20) moved to (-5,30) is
        // clamped to (0,30), giving dx = -10 and dy = 10 for every child.
        int dx = x - bbox.x;
        int dy = y - bbox.y;
        //apply location to all children
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive si = (PFDPrimitive) children.elementAt(i);
            si.setLocation(si.getX()+dx, si.getY()+dy);
        }
        
        //redo the bounding box and signal a change to clients
        calculateBBox();
        firePropertyChange("bbox");
    }
    
    /**
     * build this group of primitives in the view.  All children get built in this call.
     * 
     * @param PFDView view The current view for the group.
     * @return void
     */        
    protected void build(PFDView view) {
        super.build(view);
        
        for (int i = 0; i < children.size(); i++) 
            ((PFDPrimitive)children.elementAt(i)).build(view);
            
    }
    
    /**
     * update this group in the view.  The bounding box is recalculated
     * when the bounds or the children changed.
     * 
     * @param PFDView view The current view for the group.
     * @return void
     */    
    protected void update(String attr, PFDView view) {
        // Any other attribute leaves the bbox as it is.
        if (attr.equals("all") || attr.equals("bbox") || attr.equals("children"))
            calculateBBox();
        
    }

    
    /**
     * calculate the extents of the "children" -- 
     * done every time the location or extent is asked AND the groups's bbox is "dirtied"
     *
     * @param void
     * @return void
     *
     */
    protected void calculateBBox() {
        // With no children the loop does nothing, so bbox keeps its old values, yet it is still
        // marked clean below.
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive si = (PFDPrimitive)children.elementAt(i);
            if (i == 0)     { //bbox is not initialized, so set it to first value
                // The first child's values are copied field by field rather than sharing its
                // Rectangle, so the add() calls below do not change that child's own bounds.
                Rectangle b = si.getRBBox(); //always references the "real" bounding box -- labels and such are not considered
                bbox.x = b.x;
                bbox.y = b.y;
                bbox.width = b.width;
                bbox.height = b.height;
            }
            else
                bbox.add(si.getRBBox());
        }
        
        bboxDirty = false;
    }

  /**
   * find the nearest port of all children of this group.  If this group
   * does not contain any children (or if this group is a group of groups 
   * without any ports), null will be returned
   * 
   * @param x 
   * @param y 
   * @return PFDPort
   */
   protected PFDPort getNearestPort(int x, int y) {
    
        double minDistance = Double.MAX_VALUE;
        PFDPort minPort = null;
    
        // Children are scanned from last to first, and only a strictly smaller distance replaces
        // the best. On a tie, the port found first, the one at the higher index, wins. Returns
        // null when no port exists at any depth.
        for (int i = getNumPrimitives()-1; i >= 0; i--) {
            PFDPrimitive child = getPrimitive(i);
            if (child instanceof PFDPort) {
                PFDPort port = (PFDPort)(child);
                // Coordinates are ints and only the result is a double, so large offsets overflow
                // before sqrt is taken.
                double distance = Math.sqrt((x - port.getX()) * (x - port.getX()) + 
                    (y - port.getY()) * (y - port.getY()));
                
                if (distance < minDistance) {
                    minDistance = distance;
                    minPort = port;
                }
            }
            else if (child instanceof PFDGroup) {
                PFDPort port = ((PFDGroup)child).getNearestPort(x, y);
                if (port != null)   {
                    double distance = Math.sqrt((x - port.getX()) * (x - port.getX()) + 
                        (y - port.getY()) * (y - port.getY()));
                    
                    if (distance < minDistance) {
                        minDistance = distance;
                        minPort = port;
                    }
                }   
            }           
        }
        
        return minPort;
    }


    /**
     * Similar to setLocation (which is needed for grouping), but here by providing
     * a sizing box, the various topologies are ignored, but the relative location of the
     * children are maintained.  Ie--resize a container would "re-bundle" all the children,
     * uniformly proportioned to the new bounding box
     * NOTE: links are not included in this operation, because their position
     * is based on the actual ports, which is handled already in the above calls
     * 
     * @param int x Upper left x of bounding box.
     * @param int y Upper left y of bounding box.
     * @param int width Width of bounding box.
     * @param int height Height of bounding box.
     * @return void  
     */
    public void setForcedBBox(int x, int y, int width, int height) {
        if (!resizable)
            return;
            
        //make sure we haven't left the canvas
        x = Math.max(0, x);
        y = Math.max(0, y);
    
        //if we have a collapsed view around,set it to match
        if (collapsable && !collapsed.isVisible())
            collapsed.setLocation(x, y);
            
        // Scale factors come from the current bbox field, read without the dirty check. For
        // example, old width 100 and new width 150 give sx = 1.5, so a child 20 in from the left
        // edge and 40 wide becomes 30 in and 60 wide.
        double sx = width / (double)bbox.width;
        double sy = height / (double)bbox.height;
        
        //apply location to all children
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive si = (PFDPrimitive) children.elementAt(i);
            if (si instanceof PFDLink)
                continue;       //ignore links, they will be handled in the port move above
                
            Rectangle b = si.getRBBox();
            // Each child keeps its offset from the group's old corner, scaled and rounded, and is
            // placed relative to the new clamped corner.
            si.setForcedBBox(x + (int)Math.rint(sx * (b.x - bbox.x)), y + (int)Math.rint(sy * (b.y - bbox.y)), 
                (int)Math.rint(sx * b.width), (int)Math.rint(sy * b.height));
        }
        
        //redo the bounding box and signal a change to clients
        bboxDirty = true;
        firePropertyChange("bbox");
    }
    
    /**
     * attach the view to the group.  All children get attached in this call.
     * 
     * @param PFDView view The current view for the group.
     * @return void
     */
    protected void attachView(PFDView view) {
        for (int i = 0; i < children.size(); i++)
            ((PFDPrimitive)children.elementAt(i)).attachView(view); 
    }
    
    protected void detachView(PFDView view)  {
        for (int i = 0; i < children.size(); i++)
            ((PFDPrimitive)children.elementAt(i)).detachView(view);
    }
  
    /**
     * get the PFDPrimitive the cursor is over.
     * 
     * @param int x Upper Left x of bounding box.
     * @param int y Upper left y of bounding box.
     * @param Class type Class of PFDPrimitive to get.
     * @return PFDPrimitive The primative the cursor is over.
     */
    public PFDPrimitive pickPrimitive(int x, int y, Class type) {
        for (int i = 0; i < children.size(); i++)  {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);
        
            // Depth first in child order. A group that matches the type is returned before its own
            // children are searched, and a nested group is searched even when the point lies
            // outside it.
            if (type.isInstance(p) && p.contains(x, y))
                return p;
            else if (p instanceof PFDGroup)  {
                p = ((PFDGroup)p).pickPrimitive(x, y, type); 
                if (p != null)
                    return p;
            }
        }
        
        return null;
    }

    /**
     * Find all primitives of the given type intersecting the given rectangle
     * 
     * @param x X coordinate of upper-left corner.
     * @param y Y coordinate of upper-left corner.
     * @param width Width of rectangle.
     * @param height Height of rectangle.
     * @param type Class of requested primitive.
     * @return PFDPrimitive First found. Otherwise null.
     */
    public PFDPrimitive pickPrimitive(int x, int y, int width, int height, Class type) {
        for (int i = 0; i < children.size(); i++)  {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);

            // Same order and rule as the point version, using intersection instead of containment.
            if (type.isInstance(p) && p.intersects(x, y, width, height))
                return p;
            else if (p instanceof PFDGroup)  {
                p = ((PFDGroup)p).pickPrimitive(x, y, width, height, type); 
                if (p != null)
                    return p;
            }
        }
        
        return null;
    }
    
    public PFDPrimitive getNamedPrimitive(String name) {
        for (int i = 0; i < children.size(); i++)  {
            PFDPrimitive p = (PFDPrimitive) children.elementAt(i);
            
            // name must not be null. A child with a null name is simply skipped.
            if (name.equals(p.getName()))
                return p;
            else if (p instanceof PFDGroup)  {
                p = ((PFDGroup)p).getNamedPrimitive(name);
                
                if (p != null)
                    return p;
            }
        }
        
        return null;
    }
    
    
    
    //now methods to take care of persistence
    public Object cloneObject(Hashtable clones) {
    
        //make us a new one 
        PFDGroup g = new PFDGroup();
        // This group's clone is registered before its children are cloned, so the clones map
        // already holds it while they are copied.
        clones.put(this, g);
        
        //copy us
        copyObject(g);
        
        // Children go in through addPrimitive, so each clone takes the new group's model and layer
        // and points back to it.
        for (int i = 0; i < children.size(); i++)
            g.addPrimitive((PFDPrimitive)((PFDPrimitive)children.elementAt(i)).cloneObject(clones));
        
        //redo the locations (mabe the children are already set, and maybe not
        g.calculateBBox();    

        
        return g;
    }
    
    public void copyObject(PFDGroup g) {
        super.copyObject(g);
        
        //copy our stuff over
        g.setBreakable(isBreakable());
    }
    
    protected void redirectLinks(Hashtable clones) {
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);
            
            if (p instanceof PFDLink)  {
                PFDLink l = (PFDLink)p;
                // Every link, and both of its ports, must already have an entry in clones, or newL
                // is null here.
                PFDLink newL = (PFDLink)clones.get(l);
                PFDPort newFromPort = (PFDPort)clones.get(l.getFromPort());
                PFDPort newToPort = (PFDPort)clones.get(l.getToPort());
                
                newL.setFromPort(newFromPort);
                newL.setToPort(newToPort);
            }
            else if (p instanceof PFDGroup)
                ((PFDGroup)p).redirectLinks(clones);            
        }   
    }

    protected void buildInterdiagramLinkMaps(PFDGroup group, Hashtable prop, Hashtable val) {
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive p = (PFDPrimitive) children.elementAt(i);
            if (p instanceof PFDPort)    {
                PFDPort port = (PFDPort)(p);
        
                if (!port.hasNoLinks()) {
                    for (int j = 0; j < port.getNumLinks(); j++) {
                        PFDLink link = port.getLink(j);
                        PFDPort pprop = link.getFromPort();
                        PFDPort pval = link.getToPort();
                        // A link is recorded under prop, keyed by the link and mapped to its
                        // to-port, when its from-port is another port outside the given group.
                        if (pprop != port && !group.isChild(pprop))
                            prop.put(link, pval);
                        if (pval != port && !group.isChild(pval))
                            val.put(link, pprop);
                    }
                }
            }
            else if (p instanceof PFDGroup)
                ((PFDGroup)p).buildInterdiagramLinkMaps(group, prop, val);  
        }   
    }
    
    protected void setInterdiagramLinksVisible(PFDGroup group, boolean visibility) {
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);
            if (p instanceof PFDPort)    {
                PFDPort port = (PFDPort)(p);
        
                if (!port.hasNoLinks()) {
                    for (int j = 0; j < port.getNumLinks(); j++) {
                        PFDLink link = port.getLink(j);
                        PFDPort pprop = link.getFromPort();
                        PFDPort pval = link.getToPort();
                        // else-if sets each link at most once per port, when either end lies
                        // outside the given group.
                        if (pprop != port && !group.isChild(pprop))
                            link.setVisible(visibility);
                        else if (pval != port && !group.isChild(pval))
                            link.setVisible(visibility);
                    }
                }
            }
            else if (p instanceof PFDGroup)
                ((PFDGroup)p).setInterdiagramLinksVisible(group, visibility);   
        }   
    }
    
    
    //call removeAssociation on the way down 
    protected void removeAssociation() {
        for (int i = 0; i < children.size(); i++) 
            ((PFDPrimitive)children.elementAt(i)).removeAssociation();
    }
    
    
  protected void accumulatePrimitive(Vector v, Class type) {
        for (int i = 0; i < children.size(); i++) {
            PFDPrimitive p = (PFDPrimitive)children.elementAt(i);
            // Pre-order: a matching group is added before its descendants, in child order.
            if (type.isInstance(p))
                v.addElement(p);
            
            if (p instanceof PFDGroup)
                ((PFDGroup)p).accumulatePrimitive(v, type);
        }
    }
}
