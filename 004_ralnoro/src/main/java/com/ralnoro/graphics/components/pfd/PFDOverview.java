package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollBar;

/**
 * The PFDOverview class allows the user to view a "bird's eye view" of the
 * overall picture of the contents of the PFDView. This often is used inside a
 * simple dialog window called PFDOverviewDialog.
 *
 * @see PFDOverviewDialog
 */

public class PFDOverview extends PFDView implements PFDViewListener,
		PropertyChangeListener, MouseListener, MouseMotionListener 
{
  /**
   * During dragging of primitives and the region of interest, this display is
   * continuously updated as the items change. This is the default behavior.
   */
  public static final int UPDATE_CONSTANTLY = 0;
 
  /**
   * Even though dragging of primitives and the region of interest has a
   * continuous effect on this display, it does not update the associated view
   * until the mouse button is released.
   */
  public static final int UPDATE_WHEN_NEEDED = 1;

  int updateMode = UPDATE_CONSTANTLY;

  PFDRectangle roi; // The graphical representation of the region of interest
                    // specified by the associated PFDView.

  PFDHandle roiResizeHandle; // The handle for resizing the rectangle.

  Color roiColor = new Color(100, 100, 255, 64);

  // Values for the cursor spot
  static final int HANDLE = 0;

  static final int INSIDE = 1;

  static final int OUTSIDE = 2;

  // The current cursor spot.
  int cursorSpot = OUTSIDE; // Start it outside the roi rectangle.

  // Values for the action state

  static final int ACTION_NONE = 0;

  static final int ACTION_MOVE = 1;

  static final int ACTION_RESIZE = 2;

  int action = ACTION_NONE; // User action (moving or resizing).

  // The current resize handle index under the cursor.
  int handleIndex = -1; // Start it outside the range.

  double aspect; // The aspect ratio of the associated view.

  PFDView view; // The associated PFDView of which this component gives a
                // bird's-eye view.

  boolean ignoreModelChanges = false; // Used while buffering changes in the
                                      // model data.

  boolean ignoreViewportChanges = false; // Used while buffering changes in the
                                         // viewport.

  boolean cleanBufferDirty = true;

  int defaultTx = 0;

  int defaultTy = 0;

  OverviewMouseAdapter ma;

  OverviewMouseMotionAdapter mma;

  /**
   * Constructor
   *
   * @param view the associated PFDView for which this PFDOverview represents a
   *             scaled version (zoomed out).
   */
  public PFDOverview(PFDView view) 
  {
   
    // The adapters must exist before attachView, which also registers them on the scroll bars of a
    // PFDScrollView parent.
    ma = new OverviewMouseAdapter(this, this);
    mma = new OverviewMouseMotionAdapter(this,
        this);

    addMouseListener(ma);
    addMouseMotionListener(mma);

    // attachView sets view and model, which the rest of the constructor reads, so view must not be
    // null.
    attachView(view);

    setHoldDisplay(true);

    disableChangeUpdate();

    setToolTipEnabled(false);
    setMouseEnabled(false);
    setKeyboardEnabled(false);

    if (this.view.isPageDividerVisible())
      setPageFormat(this.view.getPageFormat());

    Rectangle viewrect = this.view.getViewRect();
    // Set the initial bounding box of the view rectangle
    roi = new PFDRectangle();
    roi.setBBox(viewrect);
    roi.getBrush().setColor(roiColor);

    roiResizeHandle = new PFDHandle(roi);
    roiResizeHandle.setBBoxIncludeHandle(false);
    roiResizeHandle.getBrush().setColor(new Color(0xFF, 0xCC, 0x66, 0x80));
    roiResizeHandle.getPen().setColor(Color.gray);

    // Width over height of the view at construction time; for example, 800x600 gives 1.333. The
    // resize code keeps the region at this ratio.
    aspect = (double) this.view.getWidth() / this.view.getHeight();

    currentXfm = null; // Force PFDView to calculate transformation and model
    // bounding box.

    enableChangeUpdate();
    setHoldDisplay(false);
  }

  public void setBounds(int x, int y, int w, int h) 
  {
    // A new size changes the fit scale, so the clean buffer has to be rebuilt on the next paint.
    cleanBufferDirty = true;
    super.setBounds(x, y, w, h);
  }

  public void paint(Graphics g) 
  {
    super.paint(g);

    if (cleanBufferDirty) {
      cleanBufferDirty = false;
      // renderMode is saved around copyToCleanBuffer so the rebuild leaves the mode of the next
      // paint unchanged.
      int oldRenderMode = renderMode;
      copyToCleanBuffer();
      renderMode = oldRenderMode;
    }
  }

  // Override renderDrawablePrimitives for rendering the drag/resize rectangle.
  
  protected synchronized void renderDrawablePrimitives(Graphics g) 
  {
    
    Graphics2D g2d = (Graphics2D) g;
    AffineTransform r = g2d.getTransform();
    // The translation in effect here is kept so mouseMoved can add it to event coordinates before
    // converting them to model space.
    defaultTx = (int) r.getTranslateX();
    defaultTy = (int) r.getTranslateY();
    // currentXfm is the device transform plus the fit scale, so ViewToModel and ModelToView map
    // between this component's pixels and the document.
    currentXfm = new AffineTransform(r);

    int w = getWidth();
    int h = getHeight();
    Dimension d = view.getModel().getSize();
    // Fits the whole document into the component with one scale for both axes. A 200x150 component
    // showing a 1000x1000 document uses min(0.2, 0.15) = 0.15.
    double scale = Math.min((double) w / view.getDocumentWidth(), (double) h
        / view.getDocumentHeight());
    currentXfm.scale(scale, scale);
    g2d.setTransform(currentXfm);
    g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
        RenderingHints.VALUE_RENDER_SPEED);

    Dimension handleSize = new Dimension(10, 10);
    ViewToModel(handleSize); // Convert to model coordinates for rendering handles
                     // (if necessary).

    if (renderMode != 2 && view.isPageDividerVisible())
      renderPageDivider(g2d, new Rectangle(0, 0, d.width, d.height));

    // renderMode 1 draws only the page divider and primitives, 2 draws only the region of
    // interest, and any other value draws both.
    if (renderMode != 2) 
    {

      for (int nl = 0; nl < model.getNumLayers(); nl++) 
      {

        PFDLayer l = model.getLayer(nl);

        for (int np = 0; np < l.getNumPrimitives(); np++) 
        {
          PFDPrimitive p = l.getPrimitive(np);
          p.renderOverview(g2d, this); // A special method of rendering for the
          // Overview component.
        }
      }
    }

    if (renderMode != 1) 
    {
     
      roi.renderOverview(g2d, this); // A special method of rendering for the
                                     // Overview component.

      Rectangle bb = roi.getRBBox();
      // Lighter top and left lines with darker bottom and right lines give the box a raised edge.
      g2d.setColor(roiColor.brighter());
      g2d.drawLine(bb.x, bb.y, bb.x, bb.y + bb.height);
      g2d.drawLine(bb.x, bb.y, bb.x + bb.width, bb.y);
      g2d.setColor(roiColor.darker());
      g2d.drawLine(bb.x + bb.width, bb.y, bb.x + bb.width, bb.y + bb.height);
      g2d.drawLine(bb.x, bb.y + bb.height, bb.x + bb.width, bb.y + bb.height);

      roiResizeHandle.setHandleSize(handleSize.width); // Set the handle size to be the
      // same 10x10 size.

      // The object must be a certain minimum size for the handles to show.
      if (bb.width > 4 * handleSize.width && bb.height > 4 * handleSize.height) 
      {
        roiResizeHandle.setHandleSpot(PFDHandle.CROSS);
      } 
      else 
      {
        roiResizeHandle.setHandleSpot(PFDHandle.OUTSIDE);
      }

      roiResizeHandle.createHandles();
    }

    // Restores the caller's transform so drawing after this method is not scaled.
    g2d.setTransform(r);
  }

  /**
   * The modelChanged() method notifies the PFDOverview component that its
   * associated PFDModel object has changed in some way. If it is configured to
   * buffer these changes, it ignores model changes until they are enabled
   * again.
   *
   * @param evt a {@link PFDModelEvent} object containing state about the
   *            changed PFDModel object.
   */

  public void modelChanged(PFDModelEvent evt) 
  {

    // In UPDATE_WHEN_NEEDED mode, model changes between view events of type 1 and 2 are dropped;
    // type 2 then forces a full repaint.
    if (updateMode == UPDATE_WHEN_NEEDED && ignoreModelChanges)
      return;
    super.modelChanged(evt);
    resetRenderMode();
    repaint(); // Redraw the scene with the handles or what-have-you.
    cleanBufferDirty = true;
  }

  /**
   * The viewChanged() method notifies the PFDOverview component that the
   * associated PFDView has changed state. In most cases, the appropriate action
   * is to synchronize the "marquee" area with the new area of interest.
   *
   * @param evt a {@link PFDViewEvent} object indicating the specific type of
   *            change and other useful state information.
   */

  public void viewChanged(PFDViewEvent evt) 
  {
    // Nothing is done until the first paint has created both buffers and the source view has a
    // transform.
    if (cleanBuffer == null || backBuffer == null)
      return;

    PFDView source = (PFDView) evt.getSource();
    if (source.getCurrentXfm() == null)
      return;

    /* Based on the specific object of state change, do something */
    switch (evt.getType()) 
    {
      // Type 0 only moves the region of interest, so the clean buffer is reused and only the box
      // is drawn again on top.
      case 0:
      {

       
        // While a scroll bar is pressed in UPDATE_WHEN_NEEDED mode, scrolling does not move the
        // box; mouseReleased catches it up.
        if (updateMode == UPDATE_WHEN_NEEDED && ignoreViewportChanges)
          return;

        // Reposition the "ROI" rectangle.
        Rectangle viewrect = source.getViewRect();

        // The bounding box viewrect is the same. Simply set it.
        roi.setBBox(viewrect);

        // Simply blit the previous buffer in the updated position.
        blitCleanBuffer();

    
        renderDraggedPrimitives();

        repaint(); // Flush "image"
        break;
      }

      case 3:
      case 4:
      case 6:
      case 7:
      case 8:
      {

       
        // These types change what is drawn, so the clean buffer is rebuilt right away and is
        // flagged again for the next paint.
        resetRenderMode();
        copyToCleanBuffer(); // Rebuild the clean buffer
        blitCleanBuffer();
        renderDraggedPrimitives();

        repaint();

        cleanBufferDirty = true;
        break;
      }

      case 1:
      {
        // Changes are about to start; buffer them if configured to.
        if (updateMode == UPDATE_WHEN_NEEDED)
          ignoreModelChanges = true;
        break;
      }

      case 2:
      {
        // Ends the buffering begun by type 1; the ignored model changes appear when the buffer is
        // rebuilt on the next paint.
        if (updateMode == UPDATE_WHEN_NEEDED) 
        {
          ignoreModelChanges = false;
          cleanBufferDirty = true;
          repaint();
        }
        break;
      }
    }
  }

  public void propertyChange(PropertyChangeEvent pce) 
  {
    if (cleanBuffer == null || backBuffer == null)
      return;

    PFDView source = (PFDView) pce.getSource();
    if (source.getCurrentXfm() == null)
      return;

    String property = pce.getPropertyName();

    // A new page format matters only while the divider is shown.
    if (property.equals("pageFormat")) 
    {
      if (source.isPageDividerVisible()) 
      {
        setPageFormat(source.getPageFormat());

        cleanBufferDirty = true;
        repaint();
      }

    } 
    else if (property.equals("pageDividerVisible")) 
    {
      cleanBufferDirty = true;
      repaint();

    } 
    else if (property.equals("model")) 
    {
      PFDModel m = source.getModel();
      // The overview follows the view's new model, and the box is realigned to the view rectangle
      // for that model.
      setModel(m);

      // Reposition the "red box rectangle." Note that the model just changed.
      Rectangle viewrect = source.getViewRect();

      // The bounding box viewrect is the same. Simply set it.
      roi.setBBox(viewrect);

      resetRenderMode();
      copyToCleanBuffer();
      blitCleanBuffer();
      renderDraggedPrimitives();
      repaint();

      cleanBufferDirty = true;
    }
  }

  /**
   * Attaches this PFDOverview object to the specified PFDView, removing any
   * previous attachments.
   *
   * @param view the view to be attached to this overview.
   */

  public void attachView(PFDView view) 
  {

    // Detaching first stops the previous view, its model and its scroll bars from notifying this
    // overview.
    if (this.view != null)
      detachView();

    this.view = view;
    model = this.view.getModel();
    this.view.addPFDViewListener(this);
    this.view.addPropertyChangeListener(this);
    model.addPFDModelListener(this);

    // Scroll bar presses and releases reach OverviewMouseAdapter, which in UPDATE_WHEN_NEEDED mode
    // holds the box still until release.
    if (this.view.getParent() instanceof PFDScrollView) 
    {
      // Listen for changes made to the scroll bars so you can modify the
      // behavior of the red box while the scrollbars are dragging.
      PFDScrollView sv = (PFDScrollView) this.view.getParent();
      sv.vScrollBar.addMouseListener(ma);
      sv.hScrollBar.addMouseListener(ma);
      sv.vScrollBar.addMouseMotionListener(mma);
      sv.hScrollBar.addMouseMotionListener(mma);
    }

  }

  public void detachView() 
  {

    // The scroll bars are found through the view's current parent, so the view reference is still
    // needed here before it is cleared.
    if (view != null) 
    {
      view.removePFDViewListener(this);
      view.removePropertyChangeListener(this);

      if (view.getParent() instanceof PFDScrollView) 
      {
        PFDScrollView sv = (PFDScrollView) view.getParent();
        sv.vScrollBar.removeMouseListener(ma);
        sv.hScrollBar.removeMouseListener(ma);
        sv.vScrollBar.removeMouseMotionListener(mma);
        sv.hScrollBar.removeMouseMotionListener(mma);
      }
    }

    if (model != null)
      model.removePFDModelListener(this);

    view = null;
    model = null;
  }

  /**
   * Checks whether dragging the given resize handle to the mouse position
   * would make the marquee area either too small or put it on the wrong side
   * of the frame. Unknown handle indexes are always invalid.
   */
  protected boolean isInvalidDrag(Rectangle roi, int handleIndex, int mx, int my) 
  {
   
    Dimension handleSize = new Dimension(10, 10);
    ViewToModel(handleSize); // Convert to model coordinates for rendering handles
    // (if necessary).
    int minwidth = handleSize.width; // The minimum width (model) of the ROI is 10
    // pixels.
    int minheight = handleSize.height; // The minimum height (model) of the ROI is 10
    // pixels.

    Point mxmy = new Point(mx, my);
    ViewToModel(mxmy);

    boolean result = false;

    // The handle numbering is the same as in calculateNewBBox. The edge opposite the handle stays
    // put, and the resulting width or height must be at least the 10-pixel handle size in model
    // units. For example, with x 100, width 200 and a minimum of 10, a north-west drag to model x
    // 295 leaves 5 and is rejected.
    switch (handleIndex) 
    {
      case 0:
      {
        if (roi.x + roi.width - mxmy.x < minwidth
            || roi.y + roi.height - mxmy.y < minheight)
          result = true;
        break;
      }

      case 1:
      {
        if (roi.y + roi.height - mxmy.y < minheight)
          result = true;
        break;
      }

      case 2:
      {
        if (mxmy.x - roi.x < minwidth
            || roi.y + roi.height - mxmy.y < minheight)
          result = true;
        break;
      }

      case 3:
      {
        if (mxmy.x - roi.x < minwidth)
          result = true;
        break;
      }

      case 4:
      {
        if (mxmy.x - roi.x < minwidth || mxmy.y - roi.y < minheight)
          result = true;
        break;
      }

      case 5:
      {
        if (mxmy.y - roi.y < minheight)
          result = true;
        break;
      }

      case 6:
      {
        if (roi.x + roi.width - mxmy.x < minwidth
            || mxmy.y - roi.y < minheight)
          result = true;
        break;
      }

      case 7:
      {
        if (roi.x + roi.width - mxmy.x < minwidth)
          result = true;
        break;
      }

      default:
      {
        result = true;
        break;
      }
    }

    return result;
  }

  /**
   * Calculates the new bounding box of the region of interest when it is
   * resized by the given handle, keeping the aspect ratio of the view and
   * keeping the region on the document where possible.
   */

  protected void calculateNewBBox(Rectangle roi, int handleIndex, int mx, int my) 
  {
    Point mxmy = new Point(mx, my);
    ViewToModel(mxmy);

    int maxwidth = view.getDocumentWidth();
    int maxheight = view.getDocumentHeight();

    // Handles are numbered clockwise from the north-west corner: 0 NW, 1 N, 2 NE, 3 E, 4 SE, 5 S,
    // 6 SW, 7 W. The side opposite the dragged handle stays fixed, and any other index leaves the
    // box unchanged.
    switch (handleIndex) 
    {
      case 0: 
      { // North west
        int nx, ny;
        nx = roi.x + roi.width - mxmy.x;
        ny = roi.y + roi.height - mxmy.y;

        // A corner drag keeps the view's aspect ratio by shortening whichever side is too long.
        // With aspect 2.0, nx 300 and ny 100 give nx/aspect 150 > 100, so nx becomes 200 and the
        // box is 200x100. The int casts truncate.
        if ((int) (nx / aspect) <= ny)
          ny = (int) (nx / aspect);
        else
          nx = (int) (ny * aspect);

        roi.x = roi.x + roi.width - nx;
        roi.y = roi.y + roi.height - ny;

        // If the new left or top edge would leave the document, the box is pinned at 0 and keeps
        // its previous width and height.
        if (roi.x < 0) 
        {
          roi.x = 0;
          nx = roi.width;
          ny = roi.height;
        }
        if (roi.y < 0) 
        {
          roi.y = 0;
          nx = roi.width;
          ny = roi.height;
        }
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 1: 
      { // North
        int nx, ny;
        ny = roi.y + roi.height - mxmy.y;
        nx = (int) (ny * aspect);
        roi.y = roi.y + roi.height - ny;
        // Past the top edge the box is pinned at y 0 and keeps its old size; otherwise the new
        // width is centred on the old horizontal centre.
        if (roi.y < 0) 
        {
          roi.y = 0;
          break;
        }
        roi.x = (roi.x + roi.width / 2) - (nx / 2);
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 2: { // North east
        int nx, ny;
        nx = mxmy.x - roi.x;
        ny = roi.y + roi.height - mxmy.y;

        if ((int) (nx / aspect) <= ny)
          ny = (int) (nx / aspect);
        else
          nx = (int) (ny * aspect);

        roi.y = roi.y + roi.height - ny;

        if (roi.y < 0) 
        {
          roi.y = 0;
          break;
        }
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 3: 
      { // East
        int nx, ny;
        nx = mxmy.x - roi.x;
        // The right edge is clamped to the document width, so x 100 on a 1000-wide document allows
        // at most nx 900. The height follows the aspect ratio and stays centred vertically.
        if (roi.x + nx > maxwidth)
          nx = maxwidth - roi.x;
        ny = (int) (nx / aspect);
        roi.y = (roi.y + roi.height / 2) - ny / 2;
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 4: 
      { // South east
        int nx, ny;
        nx = mxmy.x - roi.x;
        ny = mxmy.y - roi.y;

        if ((int) (nx / aspect) <= ny)
          ny = (int) (nx / aspect);
        else
          nx = (int) (ny * aspect);

        // Each side is clamped to the document on its own, after the aspect fit.
        if (roi.x + nx > maxwidth)
          nx = maxwidth - roi.x;

        if (roi.y + ny > maxheight)
          ny = maxheight - roi.y;
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 5: 
      { // South
        int nx, ny;
        ny = mxmy.y - roi.y;
        nx = (int) (ny * aspect);
        // Past the bottom edge the box is only moved up to end at the document's bottom; its size
        // does not change.
        if (roi.y + ny > maxheight) 
        {
          roi.y = maxheight - roi.height;
          break;
        }
        roi.x = (roi.x + roi.width / 2) - (nx / 2);
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 6: 
      { // South west
        int nx, ny;
        nx = roi.x + roi.width - mxmy.x;
        ny = mxmy.y - roi.y;

        if ((int) (nx / aspect) <= ny)
          ny = (int) (nx / aspect);
        else
          nx = (int) (ny * aspect);

        roi.x = roi.x + roi.width - nx;

        if (roi.x < 0) 
        {
          roi.x = 0;
          break;
        }
        roi.width = nx;
        roi.height = ny;
        break;
      }
      case 7: 
      { // West
        int nx, ny;
        nx = roi.x + roi.width - mxmy.x;
        ny = (int) (nx / aspect);
        // Past the left edge the box is pinned at x 0 with its old size.
        if (roi.x + roi.width - nx < 0) 
        {
          roi.x = 0;
          break;
        }
        roi.x = roi.x + roi.width - nx;
        roi.y = (roi.y + roi.height / 2) - (ny / 2);
        roi.width = nx;
        roi.height = ny;
        break;
      }
    }
  }

  // ///////////////////////////////////////////////////////////////////////
  //
  // MouseMotion handler - moves or resizes the marquee rectangle and
  // updates the cursor
  //
  // ///////////////////////////////////////////////////////////////////////

  static class OverviewMouseMotionAdapter extends MouseMotionAdapter 
  {
    PFDOverview oview; // for local function access
    private final PFDOverview owner; // for shared variable access

    public OverviewMouseMotionAdapter(PFDOverview owner, PFDOverview oview) 
    {
      this.owner = owner;
      this.oview = oview;
    }

    public void mouseDragged(MouseEvent e) 
    {

      int mx = e.getX();
      int my = e.getY();

      // Drags on the scroll bars also arrive here; only drags on the overview itself move or
      // resize the box.
      if (e.getSource() == oview) 
      {
        // cursorSpot comes from the last mouseMoved before the press, so the spot where the drag
        // started decides between move and resize.
        if (oview.cursorSpot == OUTSIDE)
          return;

        /*
         * If the cursor is INSIDE, move the entire red rectangle, setting new
         * upperleft (x,y) bounding box. Keep the width and the height.
         */
        else if (oview.cursorSpot == INSIDE) 
        {

          oview.action = ACTION_MOVE;

          // While the view is scale-to-fit, the move is recorded as ACTION_MOVE but the box stays
          // where it is.
          if (oview.view.isScaleToFit())
            return; // In effect, disable the overview if scale-to-fit.

          // Convert upperleft(x,y) to model coordinates.
          Point upperLeft = new Point(mx + oview.initialOffsetX, my
              + oview.initialOffsetY);
          oview.ViewToModel(upperLeft);

          // Update internal rendering
          Rectangle bbox = oview.roi.getBBox();
          bbox.x = upperLeft.x;
          bbox.y = upperLeft.y;
          // Constrain the rectangle movement.
          int maxwidth = oview.view.getDocumentWidth();
          int maxheight = oview.view.getDocumentHeight();

          // Keeps the box on the document. Left and top are pinned at 0, and right and bottom at
          // the document size; the right and bottom checks run last.
          if (bbox.x < 0)
            bbox.x = 0;
          if (bbox.x + bbox.width > maxwidth)
            bbox.x = (maxwidth - bbox.width);
          if (bbox.y < 0)
            bbox.y = 0;
          if (bbox.y + bbox.height > maxheight)
            bbox.y = (maxheight - bbox.height);

          oview.roi.setBBox(bbox);

          // Simply blit the previous buffer in the updated position.
          oview.blitCleanBuffer();
          oview.renderDraggedPrimitives();
          oview.repaint();

          // In UPDATE_CONSTANTLY mode every step scrolls the view; otherwise mouseReleased applies
          // the final position.
          if (owner.updateMode == UPDATE_CONSTANTLY)
            oview.view.setViewPosition(new Point(bbox.x, bbox.y));

        } 
        else 
        {
          oview.action = ACTION_RESIZE;

          // This begs a resize, so proceed accordingly.
          Rectangle bbox = oview.roi.getBBox();

          /*
           * Check for "discouraged" dragging - resize at a lower bound.
           */
          if (oview.isInvalidDrag(bbox, oview.handleIndex, mx, my)) 
          {
            return; // <-- Reject invalid drag.
          }

          oview.calculateNewBBox(bbox, oview.handleIndex, mx, my);

          oview.roi.setBBox(bbox);

          oview.blitCleanBuffer();
          oview.renderDraggedPrimitives();
          oview.repaint();

          if (owner.updateMode == UPDATE_CONSTANTLY) 
          {
            oview.view.setScaleToFit(false); // Turn off scale-to-fit before
            // applying the new view rectangle.
            oview.view.setViewRect(bbox);
          }
        }
      }
    }

    public void mouseMoved(MouseEvent e) 
    {
      int mx = e.getX();
      int my = e.getY();

      if (e.getSource() == oview) 
      {

        if (oview.getCurrentXfm() == null)
          return; // PFDView not yet rendered.

        // Get the current mouse position
        int viewX = mx + oview.defaultTx;
        // Event coordinates are shifted by the translation recorded during the last render so they
        // match the transform ViewToModel uses.
        int viewY = my + oview.defaultTy;
        Point cursor = new Point(viewX, viewY); // Offset from 0,0
        oview.ViewToModel(cursor);

        // Get the resize handle, if any.
        if (oview.roiResizeHandle != null)
          oview.handleIndex = oview.roiResizeHandle.getSelectedResizeHandle(cursor);
        else oview.handleIndex = -1;

        // If the cursor is near a resize handle, update cursor.

        if (oview.handleIndex >= 0) 
        {
          // A handle takes priority over the box interior, so corners and edges resize rather than
          // move.
          oview.setCursor(Cursor.getPredefinedCursor(PFDHandle
              .getCursor(oview.handleIndex)));
          oview.cursorSpot = HANDLE;
        } 
        else if (oview.roi.contains(cursor.x, cursor.y)) 
        {
          oview.setCursor(Cursor
              .getPredefinedCursor(Cursor.MOVE_CURSOR));
          oview.cursorSpot = INSIDE;
        } 
        else 
        {
          oview.setCursor(Cursor.getDefaultCursor());
          oview.cursorSpot = OUTSIDE;
        }
      }
    }
  }

  // ///////////////////////////////////////////////////////////////////////
  //
  // MouseAdapter - starts and finishes moving or resizing the marquee
  // rectangle
  //
  // ///////////////////////////////////////////////////////////////////////

  static class OverviewMouseAdapter extends MouseAdapter 
  {
    PFDOverview oview; // For local function access.
    private final PFDOverview owner; // For shared variable access.

    public OverviewMouseAdapter(PFDOverview owner, PFDOverview oview) 
    {
      this.owner = owner;
      this.oview = oview;
    }

    public void mousePressed(MouseEvent e) 
    {
      int mx = e.getX();
      int my = e.getY();

      Object source = e.getSource();

      if (source == oview) 
      {
        // Records the press and the offset from the pointer to the box's upper-left corner in
        // component pixels; mouseDragged adds this offset back so the grab point stays under the
        // pointer.
        oview.clickedX = mx;
        oview.clickedY = my;

        Point p = oview.roi.getLocation();
        owner.ModelToView(p);

        oview.initialOffsetX = p.x - mx;
        oview.initialOffsetY = p.y - my;
        // A press without a drag leaves ACTION_NONE, so the release changes nothing in the view.
        oview.action = ACTION_NONE;

        // A pending clean-buffer rebuild is requested now so that drags blit from an up-to-date
        // buffer.
        if (owner.cleanBufferDirty) 
        {
          owner.repaint();
        }
      } 
      else if (source instanceof JScrollBar && owner.updateMode == UPDATE_WHEN_NEEDED) 
      {
        owner.ignoreViewportChanges = true;
      }
    }

    public void mouseReleased(MouseEvent e) 
    {
      Object source = e.getSource();

      if (source == oview) 
      {

        oview.resetRenderMode();

        // owner and oview are the same overview in the shown construction, so either reference
        // reads the same action.
        if (owner.updateMode == UPDATE_WHEN_NEEDED) 
        {
          if (oview.action == ACTION_RESIZE) 
          {
            // Transition from resizing to repainting.
            Rectangle bbox = oview.roi.getRBBox();
            oview.view.setViewRect(bbox);
          } 
          else if (owner.action == ACTION_MOVE) 
          {
            // Transition from repainting after having dragged the
            // rectangle.
            Rectangle bbox = oview.roi.getRBBox();
            oview.view.setViewPosition(new Point(bbox.x, bbox.y));
          }
        }
      } 
      else if (source instanceof JScrollBar && owner.updateMode == UPDATE_WHEN_NEEDED) 
      {
        // Catches the box up with the view rectangle reached while scrolling.
        owner.ignoreViewportChanges = false;
        Rectangle bbox = oview.view.getViewRect();
        oview.roi.setBBox(bbox);
        oview.repaint();
      }
    }
  }
}
