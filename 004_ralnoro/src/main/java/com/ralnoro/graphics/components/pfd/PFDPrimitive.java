package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class is the abstract base class for the graphic primitive classes
 * included in the PFD package. That fact that this class is abstract does
 * not prevent from being extended and from specific primitive classes to 
 * be added.<br>
 * The general definitions and mechanisms needed by all primitives. 
 * 
 * @see PFDBrush
 * @see PFDPen
 * @see PFDModel
 * @see PFDGroup
 * @see PFDHoldChangeUpdateInterface
 * @see PFDClonable
 *
 */
public abstract class PFDPrimitive implements PFDHoldChangeUpdateInterface, Serializable, PFDClonable
{
   /* Resource bundle prefix */
   public static final String RB_KEY = "PFDPrimitive.";
	
   //For internal use
   protected String       name        = null;       // primitive identifier
   protected String       toolTipText = null;       // primitive tool tip
   protected PFDModel     model       = null;       // associated model
   protected PFDLayer     layer       = null;
   protected PFDGroup     group       = null; 
   protected Rectangle    bbox        = null;       // primitive's space (internal layout)
   /**
    * Package-private default instances, one per primitive. copyObject writes into them.
    */
   PFDPen                 pen         = new PFDPen();     // primitive's default pen
   PFDBrush               brush       = new PFDBrush();   // primitive's default brush
	
   // State flags
   protected boolean      visible     = true;      // if not <i>true</i> no rendering should be done (input flag)
   protected boolean      selectable  = true;      // if <i>true</i> the diagram is selectable
   protected boolean      resizable   = true;      // if <i>true</i> the diagram is resizable
   protected boolean      draggable   = true;      // if <i>true</i> the diagram is draggable
   protected boolean      enableUpdate    = true;       // if <i>true</i> update mechanisms are active, otherwise the are disabled
   protected boolean      customSelection = false;      // if <i>true</i> the render selected is overloaded            
	
   /**
    * expanded and collapsed form a pair linked by setExpanded, which also sets expandable here and
    * collapsable on the counterpart.
    */
   protected PFDPrimitive expanded    = null;      // PFDPrimitve to be used for any PFDDiagram expansion 
   protected PFDPrimitive collapsed   = null;
   protected boolean      expandable  = false;
   protected boolean      collapsable = false;
	
   public static final int CENTER        = 0;  /* Position indicators */
   public static final int TOP_LEFT      = 1;
   public static final int TOP_CENTER    = 2;
   public static final int TOP_RIGHT     = 3;
   public static final int RIGHT_CENTER  = 4;
   public static final int BOTTOM_RIGHT  = 5;
   public static final int BOTTOM_CENTER = 6;
   public static final int BOTTOM_LEFT   = 7;
   public static final int LEFT_CENTER   = 8;
   public static final int FREE_SPOT     = 9;  /* Not yet supported */
	
   /**
    * These side indicators reuse the values 1 to 4 of the position indicators above. The two sets
    * must not be mixed in one parameter.
    */
   public static final int TOP    = 1;
   public static final int BOTTOM = 2;
   public static final int LEFT   = 3;
   public static final int RIGHT  = 4;	

   /**
    * Constructs a PFDPrimitive with no size, i.e. width and height equal to 0.
    */
   public PFDPrimitive()
   {
      this(new Rectangle());
   }
   /**
    * Constructs a PFDPrimitive with specified origin and dimension.
    * @param location  the origin of the primitive.
    * @param size      the size of the primitive.
    */
   public PFDPrimitive(Point location, Dimension size)
   {
      this(new Rectangle(location, size));
   }
   /**
    * Constructs a PFDPrimitive with specified bounding box.
    * @param bbox  the rectangle specifying the bounding box of the primitive.
    */
   public PFDPrimitive(Rectangle bbox)
   {
      // Only the origin is validated. The rectangle is then copied so the caller's object never
      // aliases the internal box.
      checkBBox(bbox);
      this.bbox = new Rectangle(bbox);
   }
   /* Perform some check on bbox rectangle */
   protected void checkBBox(Rectangle bbox)
   {
      // Negative width or height is accepted; only a null box or a negative origin is refused.
      if(null == bbox || (bbox.x < 0) || (bbox.y < 0))
      {
         throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "bbox.ex.txt"));
      }
   }
   /**
    * Returns the current pen used to render the primitive edge.
    * @return a {@link PFDPen PFDPen} object. 
    */
   public PFDPen getPen()
   {
      return pen;
   }
   /**
    * Sets the pen used to render the primitive edge.
    * @param pen  a <i>PFDPen</i> object. 
    */
   public void setPen(PFDPen pen)
   {
      // No null or equality check. The "pen" event fires even when the same pen is set again.
      this.pen = pen;
      // Fire property change
      firePropertyChange("pen");
   }
   /**
    * Returns the current brush used to fill the primitive surface.
    * @return a {@link PFDBrush PFDBrush} object. 
    */
   public PFDBrush getBrush()
   {
      return brush;
   }
   /**
    * Sets the brush used to fill the primitive surface.
    * @param brush  a <i>PFDBrush</i> object. 
    */
   public void setBrush(PFDBrush brush)
   {
      // No null or equality check. The "brush" event fires even when the same brush is set again.
      this.brush = brush;
      // Fire property change
      firePropertyChange("brush");
   }
   /**
    * Returns <i>true</i> if the primitive is expandable, otherwise returns <i>false</i>.
    * @return a boolean indicating whether the primitive is expandable
    */
   public boolean isExpandable()
   {
      return expandable;
   }
	
   /**
    * Returns the expanded component of the primitive.
    * @return a <i>PFDPrimitive</i> that represents the expanded component.
    */
   public PFDPrimitive getExpanded()
   {
      return expanded;
   }
   /**
    * Sets the expanded component (PFDPrimitive) of the primitive.
    * @param expanded  a <i>PFDPrimitive</i> that represents the expanded component.
    */
   public void setExpanded(PFDPrimitive expanded)
   {
      // A null argument is ignored and leaves any existing expanded link unchanged.
      if(expanded == null)
      {
         return;
      }
		
      // The expanded primitive starts hidden, so only this primitive is shown until expand() is
      // called. Its visibility event fires before the back link below exists.
      expanded.setVisible(false);
		
      this.expanded = expanded;
      // Back link, so the expanded primitive can collapse onto this one. Only one collapsed owner
      // is kept; linking the same primitive from another owner replaces it.
      this.expanded.collapsed = this;
      this.expandable = true;
      this.expanded.collapsable = true;
      // Fire property change
      firePropertyChange("all");
   }
   /**
    * Prepare the expanded component of the primitive. Add the expanded element to the
    * PFDModel.
    *
    */
   protected void initExpanded()
   {
      PFDModel theModel = getModel();
      if((theModel != null) && expandable && (! theModel.containsPrimitive(expanded)))
      {	
         theModel.addPrimitive(expanded);
      }	
   }
   /**
    * Expand the primitive interpreting the expanded primitive as a single primitive.
    *
    */
   public void expand()
   {
      // set this not visible
      setVisible(false);
      //if a group makes invisible also the links
      if(this instanceof PFDGroup)
      {
         ((PFDGroup)this).setInterdiagramLinksVisible((PFDGroup)this, false);
      }
      // set expanded position, centered on this primitive
      expanded.disableChangeUpdate();
      // Centres the counterpart on this box using integer division. Example: this box is
      // (10,20,100,60) and the counterpart is 40x20, giving the origin (10+30, 20+20) = (40,40). A
      // larger counterpart gets an origin left of or above this box. The origin can be negative,
      // which setBBox does not reject.
      Rectangle b = expanded.getRBBox();
      expanded.setLocation(bbox.x + (bbox.width - b.width)/2, bbox.y + (bbox.height - b.height)/2);
      expanded.enableChangeUpdate();
      //set the expanded visible
      expanded.setVisible(true);
      //if a group make visible also the links
      if(expanded instanceof PFDGroup)
      {
         ((PFDGroup)expanded).setInterdiagramLinksVisible((PFDGroup)expanded, true);
      }
   }
   /**
    * Returns <i>true</i> if the primitive is collapsable, otherwise returns <i>false</i>.
    * @return a boolean indicating whether the primitive is collapsable
    */
   public boolean isCollapsable()
   {
      return collapsable;
   }
   /**
    * Returns the collapsed component of the primitive.
    * @return a <i>PFDPrimitive</i> that represents the collapsed component.
    */
   public PFDPrimitive getCollapsed()
   {
      return collapsed;
   }
   /**
    * Collapse the primitive interpreting the collapsed primitive as a single primitive.
    *
    */
   public void collapse()
   {
      //set this not visible
      setVisible(false);
      //if a group make invisible also the links
      if(this instanceof PFDGroup)
      {
         ((PFDGroup)this).setInterdiagramLinksVisible((PFDGroup)this, false);
      }
      // set collapsed position, centered on this primitive
      collapsed.disableChangeUpdate();
      Rectangle b = collapsed.getRBBox();
      collapsed.setLocation(bbox.x + (bbox.width - b.width)/2, bbox.y + (bbox.height - b.height)/2);
      collapsed.enableChangeUpdate();
      //set the collapsed visible
      collapsed.setVisible(true);
      //if a group make visible also the links
      if(collapsed instanceof PFDGroup)
      {
         ((PFDGroup)collapsed).setInterdiagramLinksVisible((PFDGroup)collapsed, true);
      }
   }
   /**
    * Returns the identifier of the primitive.
    * @return a <i>String</i> identifying the primitive.
    */
   public String getName()
   {
      return name;
   }
   /**
    * Sets the identifier of the primitive. This field can be used to identify the primitive or to 
    * give a short description.
    * @param name  a string to identify the primitive.
    */
   public void setName(String name)
   {
      // The name is stored without firing a property change.
      this.name = name;
   }
   /**
    * Returns the tool tip of the primitive.
    * @return a <i>String</i> that contain the tool tip of the primitive.
    */
   public String getToolTipText()
   {
      return toolTipText;
   }
   /**
    * Sets the tool tip of the primitive.
    * @param toolTipText  a string as the tool tip of the primitive.
    */
   public void setToolTipText(String toolTipText)
   {
      // The tooltip text is stored without firing a property change.
      this.toolTipText = toolTipText;
   }
   /**
    * Returns a reference to the group containing this primitive.
    * @return the group containing this primitive, null if the primitive is not contained in a group.
    */
   public PFDGroup getGroup()
   {
      return group;
   }
   /**
    * Sets the group containing this primitive.
    * @param group  the group containing this primitive.
    */
   protected void setGroup(PFDGroup group)
   {
      // Changing the group does not clear a cached layer or model.
      this.group = group;
   }
   
   public PFDLayer getLayer() {
	   // A layer found through the group is cached, so a later change of group does not alter the
	   // returned layer.
	   if(layer != null) return layer;
	   else {
		   if(group != null) {
			   layer=group.getLayer();
			   return layer;
		   } else return null;
	   }
   }
   
   protected void setLayer(PFDLayer layer) {
	   this.layer=layer;
   }
   

   /**
    * Returns a reference to the model containing this primitive.
    * @return the model containing this primitive, null if the primitive is not contained in a model.
    */
   public PFDModel getModel()
   {
      // The model is resolved lazily, from the layer first and then the group, and cached in the
      // field. Later changes to layer or group do not alter it unless setModel is called.
      if(model != null) return model;
      else if(layer != null) {
	   model=layer.getModel();
	   return model;
      } else if(group != null) {
   	   model=group.getModel();
   	   return model;
      } else return null;
   }
   /**
    * Sets the model containing this primitive.
    * @param model  the model containing this primitive.
    */
   protected void setModel(PFDModel model)
   {
      this.model = model;
   }
   /**
    * Returns a copy of the primitive bounding box rectangle.
    * @return a copy of the bounding box of the primitive.
    */
   public Rectangle getBBox()
   {
      // A defensive copy; changing it does not move the primitive.
      return new Rectangle(bbox);
   }
   /**
    * Returns the bounding box rectangle of the primitive itself, not a copy.
    * @return the bounding box of the primitive.
    */
   protected Rectangle getRBBox()
   {
      // Live reference. Changing it directly bypasses setBBox, so no model size update or property
      // event is fired.
      return bbox;
   }
   /**
    * Sets the bounding box of the primitive.
    * @param bbox  the rectangle specifying the bounding box of the primitive.
    */
   public void setBBox(Rectangle bbox)
   {
      setBBox(bbox.x, bbox.y, bbox.width, bbox.height);
   }
   /**
    * Sets the bounding box of the primitive.
    * @param origin  the upper left corner of the bounding box of the primitive.
    * @param size    the size of the bounding box of the primitive.
    */
   public void setBBox(Point origin, Dimension size)
   {
      setBBox(origin.x, origin.y, size.width, size.height);	
   }
   /**
    * Sets the bounding box of the primitive.
    * @param x       the x coordinate of upper left corner of the bounding box of the primitive.
    * @param y       the y coordinate of upper left corner of the bounding box of the primitive.
    * @param width   - the width of the bounding box of the primitive.
    * @param height  - the height of the bounding box of the primitive.
    */
   public void setBBox(int x, int y, int width, int height)
   {
      // nothing to do 
      if((bbox.x == x) && (bbox.y == y)
      && (bbox.width == width) && (bbox.height == height))
      {
         return;
      }
      // mantain local variables
      bbox.x      = x;
      bbox.y      = y;
      bbox.width  = width;
      // The fields are written before the linked primitives are moved. When both this primitive
      // and its counterpart are hidden, the counterpart's own setBBox moves this primitive back to
      // the same origin. That call then stops at the early return above, so the mutual update does
      // not loop.
      bbox.height = height;
      //update expanded
      if(expandable && (! expanded.isVisible()))
      {
         expanded.disableChangeUpdate();
         expanded.setLocation(x, y);
         expanded.enableChangeUpdate();
      }
      //update collapsed
      if(collapsable && (! collapsed.isVisible()))
      {
         collapsed.disableChangeUpdate();
         collapsed.setLocation(x, y);
         collapsed.enableChangeUpdate();
      }
      // notify size modification of the primitive in the model
      if(getModel() != null)
      {
         // The model's size update is not guarded by enableUpdate. It still runs while a caller
         // has disabled change updates around setLocation.
         getModel().updateSize(this);
      }
      // fire property change
      firePropertyChange("bbox");
   }
   /**
    * Returns the x coordinate of the upper left corner of the bounding box
    * of the primitive.
    * @return an <i>int</i> representing the x coordinate of the primitive origin.
    */
   public int getX()
   {
      return bbox.x;
   }
   /**
    * Returns the y coordinate of the upper left corner of the bounding box
    * of the primitive.
    * @return an <i>int</i> representing the y coordinate of the primitive origin.
    */
   public int getY()
   {
      return bbox.y;
   }
   /**
    * Returns the width of the bounding box of the primitive.
    * @return an <i>int</i> representing the width of the bounding box of the primitive.
    */
   public int getWidth()
   {
      return bbox.width;
   }
   /**
    * Returns the height of the bounding box of the primitive.
    * @return an <i>int</i> representing the height of the bounding box of the primitive.
    */
   public int getHeight()
   {
      return bbox.height;
   }
   /**
    * Returns the upper left corner location of the primitive.
    * @return a <i>Point</i> representing the origin of the primitive.
    */
   public Point getLocation()
   {
      return new Point(bbox.x, bbox.y);
   }
   /**
    * Sets the upper left corner location of the primitive.
    * @param origin       the upper left corner of the bounding box of the primitive.
    */
   public void setLocation(Point origin)
   {
      setLocation(origin.x, origin.y);
   }
   /**
    * Sets the upper left corner location of the primitive.
    * @param x  the x coordinate of the upper left corner of the primitive.
    * @param y  the y coordinate of the upper left corner of the primitive.
    */
   public void setLocation(int x, int y)
   {
      setBBox(x, y, bbox.width, bbox.height);
   }
   /**
    * Returns the dimension of the primitive.
    * @return a <i>Dimension</i> representing the size of the primitive.
    */
   public Dimension getSize()
   {
      return new Dimension(bbox.width, bbox.height);
   }
   /**
    * Sets the dimension of the primitive.
    * @param size - the size of the bounding box of the primitive.
    */
   public void setSize(Dimension size)
   {
      setSize(size.width, size.height);
   }
   /**
    * Sets the dimension of the primitive.
    * @param width - the width of the bounding box of the primitive.
    * @param height - the height of the bounding box of the primitive.
    */
   public void setSize(int width, int height)
   {
      setBBox(bbox.x, bbox.y, width, height);
   }
   /**
    * Moves the primitive from its original position considering the shift specified.
    * @param shiftX  the shift along the x axis.
    * @param shiftY  the shift along the y axis.
    */
   public void move(int shiftX, int shiftY)
   {
      setLocation(bbox.x + shiftX, bbox.y + shiftY);
   }
   /**
    * Returns <i>true</i> if the primitive is visible, otherwise <i>false</i>.
    * @return a boolean indicating whether the primitive is visible
    */
   public boolean isVisible()
   {
      return visible;
   }
   /**
    * Sets the visibility of this primitive.
    * @param visible  <i>true</i> to make the primitive visible, <i>false</i> otherwise.
    */
   public void setVisible(boolean visible)
   {
      // Unchanged values return early, so no redundant property event reaches the model.
      if(this.visible == visible)
      {
         return;
      }
      // Set local variables
      this.visible = visible;
      // fire property change
      firePropertyChange("visible");
   }
   /**
    * Returns <i>true</i> if the primitive is selectable, otherwise <i>false</i>.
    * @return a boolean indicating whether the primitive is selectable
    */
   public boolean isSelectable()
   {
      return selectable;		
   }
   /**
    * Sets the possibility of make this primitive selectable.
    * @param selectable  <i>true</i> to make the primitive selectable, <i>false</i> otherwise.
    */
   public void setSelectable(boolean selectable)
   {
      if(this.selectable == selectable)
      {
         return;
      }
      // Set local variables
      this.selectable = selectable;
      // fire property change
      firePropertyChange("selectable");
   }
   /**
    * Returns <i>true</i> if the primitive is resizable, otherwise <i>false</i>.
    * @return a boolean indicating whether the primitive is resizable.
    */
   public boolean isResizable()
   {
      return resizable;		
   }
   /**
    * Sets the possibility of make this primitive resizable.
    * @param resizable  <i>true</i> to make the primitive resizable, <i>false</i> otherwise.
    */
   public void setResizable(boolean resizable)
   {
      if(this.resizable == resizable)
      {
         return;
      }
      // Set local variables
      this.resizable = resizable;
      // fire property change
      firePropertyChange("resizable");
   }
   /**
    * Returns <i>true</i> if the primitive is draggable, otherwise <i>false</i>.
    * @return a boolean indicating whether the primitive is draggable
    */
   public boolean isDraggable()
   {
      return draggable;		
   }
   /**
    * Sets the possibility of make this primitive draggable.
    * @param draggable  <i>true</i> to make the primitive draggable, <i>false</i> otherwise.
    */
   public void setDraggable(boolean draggable)
   {
      if(this.draggable == draggable)
      {
         return;
      }
      // Set local variables
      this.draggable = draggable;
      // fire property change
      firePropertyChange("draggable");
   }
	/**
    * Returns <i>true</i> if the selection custom rendering is active.
    * @return a boolean value.
    */
   public boolean isCustomSelection()
   {
      return customSelection;
   }

   /**
    * Enables or disables the selection custom rendering.
    * @param customSelection  <i>true</i> to enable the selection custom rendering,
    * <i>false</i> to disable.
    */
   public void setCustomSelection(boolean customSelection)
   {
      if(this.customSelection == customSelection)
      {
         return;
      }
      // Set local variables
      this.customSelection = customSelection;
      // fire property change
      firePropertyChange("customSelection");
   }
   /**
    * Abstract component rendering method.
    * @param g     the graphic context.
    * @param view  the view the primitive is rendered in.
    */
   protected abstract void render(Graphics2D g, PFDView view);
   /**
    * Primitive rendering in <i>overview</i>.<br>
    * The overview will only show the bounding box of the primitive, filled
    * in blue and outlined in black.
    * @param g     the graphic context.
    * @param view  the view the primitive is rendered in.
    */
   protected synchronized void renderOverview(Graphics2D g, PFDView view)
   {
      // do not render invisible primitive
      if(! visible) return;
      g.setColor(Color.blue);
      // drawRect covers width + 1 by height + 1 pixels, so the outline extends one pixel past the
      // filled area.
      g.fillRect(bbox.x, bbox.y, bbox.width, bbox.height);
      g.setColor(Color.black);
      g.drawRect(bbox.x, bbox.y, bbox.width, bbox.height);
   }
   /**
    * Rendering of a primitive in <i>selected</i> state. Does nothing here;
    * subclasses can override it in order to implement a selection rendering mode.
    * @param g     the graphic context.
    * @param view  the view the primitive is rendered in.
    */
   protected synchronized void renderSelected(Graphics2D g, PFDView view)
   {
   }
   /**
    * Rendering of a primitive in <i>focused</i> state. Does nothing here;
    * subclasses can override it in order to implement a focus rendering mode.
    * @param g     the graphic context.
    * @param view  the view the primitive is rendered in.
    */
   protected synchronized void renderFocused(Graphics2D g, PFDView view)
   {
   }
   /**
    * Return the point in user coordinate identify by the specified spot.
    * @param flag  A spot identification.
    * @param pnt   The user space point used as return value. If <i>null</i>, a new point is created.
    * @return The point corresponding to the given spot.
    */
   public Point getSpotLocation(int flag, Point pnt) 
   {
      // Initialize
      checkSpot(flag);
      // A non-null point is filled in place and returned, so callers can reuse one instance.
      if(pnt == null) 
      {
         pnt = new Point();
      }
      // check for spot
      switch(flag)
      {
         case TOP_LEFT:
            pnt.x = bbox.x;	
            pnt.y = bbox.y;
            break;	
      
         case TOP_CENTER:
            pnt.x = bbox.x + bbox.width/2;
            pnt.y = bbox.y;
            break;
         
         case TOP_RIGHT:
            // Right and bottom spots use x + width, the first column outside the box by
            // Rectangle.contains.
            pnt.x = bbox.x + bbox.width;
            pnt.y = bbox.y;
            break;	
         
         case RIGHT_CENTER:
            pnt.x = bbox.x + bbox.width;
            pnt.y = bbox.y + bbox.height/2;
            break;
         
         case BOTTOM_RIGHT:
            pnt.x = bbox.x + bbox.width;
            pnt.y = bbox.y + bbox.height;
            break;	
         
         case BOTTOM_CENTER:
            pnt.x = bbox.x + bbox.width/2;
            pnt.y = bbox.y + bbox.height;						
            break;					
         
         case BOTTOM_LEFT:
            pnt.x = bbox.x;
            pnt.y = bbox.y + bbox.height;
            break;	
         
         case LEFT_CENTER:
            pnt.x = bbox.x;
            pnt.y = bbox.y + bbox.height/2;						
            break;			
         
         case CENTER:
         default:
            // Halves truncate. Example: box (10,20,101,51) gives the centre (60,45).
            pnt.x = bbox.x + bbox.width/2;
            pnt.y = bbox.y + bbox.height/2;
            break;
      }	 	
      return(pnt);  
   }	
   /* Perform some check on spot specification */
   private void checkSpot(int spot)
   {
      switch(spot)
      {
         case LEFT_CENTER:
         case TOP_LEFT:
         case TOP_CENTER: 
         case TOP_RIGHT:  
         case RIGHT_CENTER: 
         case BOTTOM_RIGHT: 
         case BOTTOM_CENTER: 
         case BOTTOM_LEFT:  
         case CENTER: 
            return;
         default:
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "spot.ex.txt"));
      }
   }
   /**
    * Determines whether or not the point specified is inside the primitive (i.e. in its bounding box).         
    * @param x  An x coordinate.
    * @param y  An y coordinate.
    * @return <i>true</i> if the point specified is inside the primitive bounding box, otherwise <i>false</i>.
    */
   public boolean contains(int x, int y) 
   {
      // Uses Rectangle.contains, so points on the right or bottom edge, and any point of an empty
      // box, are outside.
      return bbox.contains(x,y);
   }	
   /**
    * Determines whether the specified rectangle area overlaps the bounding box of the primitive.
    * @param x  an x coordinate.
    * @param y  an y coordinate.
    * @param w  the area width.
    * @param h  the area height.
    * @return <i>true</i> if the specified area overlaps the bounding box of the primitive, otherwise <i>false</i>.
    */
   public boolean intersects(int x, int y, int w, int h) 
   {
      // Rectangle.intersects returns false when either rectangle has zero or negative width or
      // height.
      return bbox.intersects(new Rectangle (x,y,w,h));
   }	
   /**
    * Disable update mechanisms for the primitive.
    */
   public void disableChangeUpdate() 
   {
      // A single flag, not a counter. Nested disable and enable pairs re-enable at the first
      // enable.
      enableUpdate = false;
   }
   /**
    * Enable update mechanisms for the primitive.
    */
   public void enableChangeUpdate() 
   {
      enableUpdate = true;
   }
   /* Build the primitive in terms of internal data structures */
   protected void build(PFDView view)
   {
      // A build is a full update with the "all" query.
      update("all", view);
   }
   /**
    * Primitive update mechanism.
    */
   protected void update(String q, PFDView view)
   {
   }
   /* Fire a property change event to the model containing the primitive */
   protected void firePropertyChange(String q)
   {
      firePropertyChange(q,null);	
   }
   /* Fire a property change event (PRIMITIVE_CHANGED) to the model containing the primitive */
   protected void firePropertyChange(String q, Object p)
   {
      // While updates are disabled, property events are dropped, not queued. Nothing is replayed
      // when updates are re-enabled.
      if(! enableUpdate) return;
      PFDModel theModel = getModel();
      if(theModel != null)
      {
         // Every primitive property change is reported to the model as PRIMITIVE_CHANGED, with the
         // property name as the query.
         theModel.fireModelChange(PFDModelEvent.PRIMITIVE_CHANGED, q, this, p);
      }
   }
   /**
    * Make a copy of a primitive (both primitive data structure and its connected data).
    * @return <i>null</i> in this base class.
    */
   public Object cloneObject(Hashtable hash)
   {
      return null;
   }
   /**
    * Copy the features of this primitive to the one specified.
    * @param primitive  the primitive receiving the features.
    */
   public void copyObject(PFDPrimitive primitive)
   {
      PFDPrimitive dest = primitive;		
      dest.setVisible(isVisible());
      dest.setSelectable(isSelectable());
      dest.setResizable(isResizable());
      dest.setDraggable(isDraggable());
      // If the source has an expanded primitive, the copy links to that same instance. Its
      // collapsed back link then points at the copy instead of this primitive.
      dest.setExpanded(getExpanded());
      dest.setCustomSelection(isCustomSelection());
      dest.setToolTipText(getToolTipText());
      // Pen and brush values are copied into the destination's own existing objects rather than
      // sharing this primitive's instances.
      pen.copyObject(dest.getPen());
      brush.copyObject(dest.getBrush());
   }
   /**
    * Set primitive origin (upper left corner) not considering its current position or constraints.
    * @param x  The new x coordinate of the primitive.
    * @param y  The new y coordinate of the primitive.
    */
   public void setForcedLocation(int x, int y)
   {
      setForcedBBox(x, y, bbox.width, bbox.height);
   }
   /**
    * Set primitive dimension not considering its current dimension or constraints.
    * @param width   The new width of the primitive.
    * @param height  The new height of the primitive.
    */
   public void setForcedSize(int width, int height)
   {
      setForcedBBox(bbox.x, bbox.y, width, height);		
   }
   /**
    * Set primitive bounding box not considering its current position and dimension or constraints.
    * @param x       the x coordinate of upper left corner of the bounding box of the primitive.
    * @param y       the y coordinate of upper left corner of the bounding box of the primitive.
    * @param width   - the width of the bounding box of the primitive.
    * @param height  - the height of the bounding box of the primitive.
    */
   public void setForcedBBox(int x, int y, int width, int height)
   {
      // Forced changes go through setBBox, with the same early return, counterpart moves and
      // notifications.
      setBBox(x, y, width, height);
   }
   /* This function handles view attaching to model in terms of room allocation for internal data */
   protected void attachView(PFDView view)
   {
   }
   /* This function handles view detaching from model in terms of room deallocation for interal data */
   protected void detachView(PFDView view)
   {
   }
   /* This function removes any associations existing of diagram inside groups and layers */
   protected void removeAssociation()
   {
   }
   /**
    * Empty function (to be implemented externally in order to link an external application/data).
    * 
    * @param view  the view requesting the customization.
    */
   public void customize(PFDView view)
   {
   }	
   /* Primitive rendering feasibility with respect to the render mode of the view */
   protected boolean isRenderNeeded(PFDView view)
   {
      boolean isNeeded = true;
      // Modes 1 and 2 split one pass into dragged and non-dragged primitives. Any unknown mode
      // renders everything.
      switch(view.renderMode)
      {
         case 0: // render everything
            isNeeded = true;
            break;
         case 1: // render only primitives not being dragged
            isNeeded = view.isDragged(this) ? false : true;
            break;
         case 2: // render only primitives being dragged
            isNeeded = view.isDragged(this) ? true : false;
            break;	
         default:
            break;
      }
      return isNeeded;
   }
}
