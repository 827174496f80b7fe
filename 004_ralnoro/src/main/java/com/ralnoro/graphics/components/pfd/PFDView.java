package com.ralnoro.graphics.components.pfd;

import com.ralnoro.graphics.interfaces.LayeredLayoutStrategyInterface;
import com.ralnoro.graphics.interfaces.LayoutStrategyInterface;
import com.ralnoro.visuals.image.ImageFormatException;
import com.ralnoro.visuals.image.encoder.GifEncoder;
import com.ralnoro.visuals.image.encoder.ImageAdaptor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.EventListenerList;

/**
     Displays diagram content of a PFDModel object. 
     
     @see PFDModel
     @see PFDPrimitive
 */
public class PFDView
	extends JPanel
	implements PFDModelListener, Printable, ClipboardOwner,
	MouseListener, MouseMotionListener, PFDHoldChangeUpdateInterface,
	ItemSelectable {
	
	/**
	 PFDView resource bundle properties file key prefix.
	 */
	public static final String RB_KEY = "PFDView.";
	
	/**
	 Identifies grid display as lines.
	 	@see #getGridType
 	 	@see #setGridType
	 */
	public static final int GRID_LINES = 0;

	/**
	 Identifies grid is displayed as dots.
	 	@see #getGridType
	 	@see #setGridType
	 */
	public static final int GRID_DOTS = 1;

	/**
	 High quality rendering option
	 	@see #getRenderQuality
	 	@see #setRenderQuality
	 */	
	public static final int RENDER_QUALITY_HIGH = 0;
	
	/**
	 Low (fast) quality rendering option
	 	@see #getRenderQuality
	 	@see #setRenderQuality
	 */	
	public static final int RENDER_QUALITY_LOW = 1;
	
	/**
	 Prints all diagram contents in one page.
	 	@see #getPrintMode
	 	@see #setPrintMode
	 	@see #print
	 */
	public static final int PRINT_ALL = 0;
	/**
	 Prints diagram contents across multiple pages.
	 	@see #getPrintMode
	 	@see #setPrintMode
	 	@see #print
	 */
	public static final int PRINT_PAGES = 1;

	 // render mode
	static final int RENDER_ALL = 0;
	static final int RENDER_CLEAN = 1;
	static final int RENDER_DIRTY = 2;
	
	// Rendered primitives
	protected PFDModel model = new PFDModel(); 
	protected PFDSelectionList selected = new PFDSelectionList();
	protected EventListenerList listenerList = new EventListenerList();
	
	// View parameters
	protected boolean scaleToFit = false; // If true: scale the whole diagram to fit the visible window.
		// If false: the scale and translate values are used. 
	protected AffineTransform currentXfm = null; // Current transformation matrix used in model <--> view conversion	
	/**
	 * Translation is in model units, because it is applied after the scale.
	 */
	protected double translateX = 0;
	protected double translateY = 0;
	protected double scale = 1;
	private boolean holdDisplay = false;
	//-----
	private static Clipboard clipboard = new Clipboard("PFD Clipboard");

	private PFDViewPopupMenu viewPopup = null;
	private PFDPrimitivePopupMenu primitivePopup =  null;
	private boolean popupMenuEnabled = true;
	private boolean toolTipEnabled = false;
	private boolean mouseEnabled = true;
	private boolean keyboardEnabled = true;
	private  PFDKeyAdapter keyAdapter = null;
	private boolean enableUpdate = true;
	private boolean gridVisible = false;
	private int gridType = GRID_LINES;
	private Color gridColor = Color.lightGray;
	private int gridSpaceX = 20;
	private int gridSpaceY = 20;
	private boolean snapToGrid = false;
	private boolean pageDividerVisible = false;
	private Color pageDividerColor = Color.darkGray;
	private boolean printGridNumber = true;
	protected boolean zoomAtCenter = false;
	private Cursor pencilCursor;
	// clean buffer holds the rendering without the dragged primitives
	BufferedImage cleanBuffer;	
	BufferedImage backBuffer; // back buffer holds the clean buffer plus the dragged primitives
	int renderMode = RENDER_ALL; // The default render mode is to paint the component directly without
		// making use of the back buffers. This field is managed by the fast rendering methods - e.g 
		// resizePrimitive, moveSelected etc.
		//		RENDER_CLEAN - the clean buffer has been filled with the current content
		//		RENDER_DIRTY - the dragged items have been rendered to the back buffer
		// If this field is equal to RENDER_DIRTY, the screen will be blitted from the back buffer.
		// Note that rendering to the back buffer is done explicitly and not automatically
		// handled by Swing through the double buffering facility. 
		//  Refer to doc on paint()
	int renderQuality = RENDER_QUALITY_HIGH;
	boolean draggingAction = false;
	int printMode = PRINT_ALL;
	PageFormat pageFormat = null;
	int preferredOverviewWidth = 320;
	LayoutStrategyInterface layoutStrategy = null;

	// constants
	static final int minViewWidth = 10; // min width of the current view region like the model visible portion
	static final int minViewHeight = 10; // min height of the current view region like the model visible portion
	//-----
	private int xAutoScroll = 0;
	private int yAutoScroll = 0;
	private boolean autoScroll = false;
	private javax.swing.Timer scrollTimer = null;
	//
	private boolean holdCursor = false;
	private int toolTipMaxWidth = 0;
	private boolean toolTipLineWrap = false;
	private boolean lmbDown = false;
	private boolean rmbDown = false;
	//
	private Point2D.Double p2dSrc = new Point2D.Double();
	private Point2D.Double p2dDst = new Point2D.Double();
	// Global table for duplicate and paste operations, used afterwards to redirect
	// the cloned links to the cloned ports.
	// Key: original primitive, object: clone.
	// The table has to be flushed manually to prevent memory leak!
	Hashtable cloneTable = new Hashtable(); 
	public boolean showAnnotation = true;
	int clickedX, clickedY; // keep track of mouse pressed points  
	int prevx, prevy; // keep track of previous mouse position  
	int initialOffsetX, initialOffsetY; // offset of clicked item    
	PFDPrimitive mouseOverPrimitive = null; // primitive under the mouse
	PFDLink redirectingLink = null; // redirecting link

	PFDLink newLink = null; // new link dragged from the newFrom shape
	//
	PFDPort lastSnappedPort = null;
		/* The state management of the link re-direction:
		floatingPort - a dummy port which is moved around along with the mouse pointer.
		lastSnappedPort - the last port a link was snapped to. This field is kept only in view.
		When a drag starts, the dragged end of the link is attached to the floatingPort; when it comes
		near a valid port it is snapped to that port, and lastSnappedPort remembers it.
		 */
	PFDPort floatingPort = new PFDPort(); // floating port for new link

	PFDAbstractNode oldFrom = null;
	PFDAbstractNode newFrom = null;
	PFDAbstractNode oldTo = null;
	PFDAbstractNode newTo = null;
	/**
	 * -1 while no handle is dragged; otherwise 0 to 7, clockwise from north-west. It is reset on
	 * release.
	 */
	int resizeHandle = -1;
	PFDText editingText = null; // PFDText being edited 
	JTextField textEditor = null; // text editor 
	Rectangle prevXORbox = null; // keep track of previous XOR box 	
	boolean fastRenderEnabled = false;

	// Constants - mouse extended modes
	// When a mouse button is pressed down, certain extended modes may be 
	// activated through the keyboard.
	static final int MOUSE_NONE = 0;
	static final int MOUSE_SHIFT_DOWN = 1;
	static final int MOUSE_CONTROL_DOWN = 2;
	static final int MOUSE_POPUP_TRIGGER = 3;
	static final int MOUSE_MIDDLE_BUTTON = 4;
	int mouseExtendedMode = MOUSE_NONE; // this field holds the last down extended mode

	static final int NONE_PICKED=0;
	static final int HANDLE_PICKED=1;
	static final int PORT_PICKED=2;
	static final int LINK_PICKED=3;
	static final int LINK_ENDS_PICKED=4;
	static final int LINK_BREAKPOINT_PICKED=5;
	static final int COMPONENT_PICKED=6;
	static final int OTHER_PICKED=7;
	int itemPicked=NONE_PICKED;
	static final float[] dash1 = {5.0f};

/**
 * Default constructor for PFDView. The view paints its back buffer by itself in paint(),
 * instead of letting Swing paint it using double buffering.
 */
	public PFDView() {
		// toolTipEnabled is false at construction, so the ToolTipManager registration happens only
		// through setToolTipEnabled(true).
		if (toolTipEnabled) ToolTipManager.sharedInstance().registerComponent(this);
		if (mouseEnabled) {
			addMouseListener(this);
			addMouseMotionListener(this);
		}
		if (keyboardEnabled) {
			keyAdapter = new PFDKeyAdapter();
			addKeyListener(keyAdapter);
		}
		model.addPFDModelListener(this);
		setDoubleBuffered(true);
		setOpaque(true);
		setBackground(Color.white);
		setLayout(null);
		// create a pencil cursor
		URL url = PFDView.class.getResource("res/pencil32x32.gif");
		Image img = Toolkit.getDefaultToolkit().getImage(url);
		MediaTracker mt = new MediaTracker(PFDView.this);
		mt.addImage( img, 0);
		try {
			// The image must be loaded before createCustomCursor; (6, 22) is the hot spot within
			// the image.
			mt.waitForAll();
		} catch (InterruptedException ex) {
			System.out.println(ex.getMessage());
			}

		pencilCursor = getToolkit().createCustomCursor(img, new Point (6, 22), "pencil");
		// When the mouse is dragged an in drag mode and moved outside the visible area, an auto scroll
		// will be performed to push the primitive into the view. This Timer is used for this purpose.
		scrollTimer = new javax.swing.Timer(10, new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Each 10 ms tick moves the selection 10 view pixels in every armed direction,
				// about 1000 pixels per second.
				Dimension shift = new Dimension(xAutoScroll *10, yAutoScroll *10); // scroll 10 pixels per tick
				Enumeration e = selected.getAllPrimitives();

				Point p = null; // upper left corner of the selection
				while (e.hasMoreElements()) {
					PFDPrimitive pr = (PFDPrimitive) e.nextElement();
					Rectangle box = pr.getBBox();
					// p collects the top-left corner of the whole selection, in model coordinates.
					if (p == null) p = box.getLocation();
					else {
						p.x = Math.min(p.x, box.x);
						p.y = Math.min(p.y, box.y);
						}
					}
				if (p != null) {
					ViewToModel(shift);
					int shiftx = 0, shifty = 0;
					// Keeps the selection's top-left from crossing model 0 and disarms that
					// direction once the limit is reached.
					if (p.x + shift.width <= 0 ) {
						shiftx = -p.x; // make sure the primitive will not exceed the view
						xAutoScroll = 0; // reached scrolling limit
						}
					if (p.y + shift.height<= 0) {
						shifty = -p.y;
						yAutoScroll = 0;
						}
					if (shiftx != 0 || shifty != 0) moveSelected(shiftx, shifty);
					}

				moveSelected(xAutoScroll *10, yAutoScroll *10);
				}
			});
		} // end constr

	/** Sets the bounds for this component and updates the double buffering 
		objects if necessary.
		
		@param x the x location of the component
		@param y the y location of the component
		@param width the width of the component
		@param height the height of the component
	*/
	public void setBounds(int x,int y, int width, int height) {
		// Returns before reallocating the buffers when the bounds have not changed.
		if (x == getX() && y == getY() && width == getWidth() && height == getHeight()) return;
		super.setBounds(x, y, width, height);
		xfmChanged();
		repaint();
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"size");
		// Update the back and clean buffer for double buffering 
		backBuffer = (BufferedImage) createImage(width, height);
		cleanBuffer = (BufferedImage) createImage(width, height);
		} // end setBounds
	
	/** Returns the preferred size for this component, which is the size of the model.
		@return the preferred size for this component
	*/
	public Dimension getPreferredSize() {
		return model.getSize();
		}
	
	/** Returns the minimum size for this component.
		@return the minimum size for this component
	*/
	public Dimension getMinimumSize() {
		return new Dimension(240, 180);
		}

	/** Returns the PFDModel associated with this PFDView.
		@return the PFDModel associated with this PFDView.
	*/
	public PFDModel getModel() {
		return model;
		}

	/** Sets the PFDModel associated with this PFDView. Changing the associated
		model also changes the display.
		@param m the PFDView model.
		@see #getModel
		@see PFDModel
	*/
	public void setModel(PFDModel m) {
		PFDModel oldm = model;
		if (oldm == m) return;
		//-----Clean the current model's primitive references
		for (int i = 0; i < model.getNumLayers(); ++i) {
			PFDLayer layer = model.getLayer(i);
			for (int j = 0; j < layer.getNumPrimitives(); ++j) {
				PFDPrimitive p = layer.getPrimitive(j);
				p.detachView(this);
				}
			}
		
		// Detach the old listener and attach the new listener
		model.removePFDModelListener(this);
		model = m;
		model.addPFDModelListener(this); 
		// Rebuild the associated renderables
			buildRenderables();
		// update the display
		repaint();
		// Update the layout strategy if any 
		if (layoutStrategy != null)
			layoutStrategy.setModel(model);
		firePropertyChange("model", oldm, model);
		} // end setModel
		
	/** Returns the X component of the view translation. The initial value of this field is 0. 
		@return the X component of the view translation. 
		@see #getTranslateY
		@see #setTranslateX
		@see #deltaTranslate
		@see PFDViewExplorer
	*/
	public double getTranslateX() {
		return translateX;
		}

	/** Sets the X component of the view translation. If the new value
		is different from the old one, the new value will be set and the view will be redrawn.
		@param x the new X component of the view translation.
		@see #getTranslateX
		@see #getTranslateY
		@see #setTranslateY
		@see #deltaTranslate
		@see PFDViewExplorer
	*/
	public void setTranslateX(double x) {
		double oldx = translateX;
		if (oldx == x) return;
		translateX = x;
		xfmChanged();
		repaint();
		firePropertyChange("translateX", oldx, translateX);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"translate");
		} // end setTranslateX

	/** Returns the Y component of the view translation. The initial value of this field is 0. 
		@return the Y component of the view translation. 
		@see #getTranslateX
		@see #setTranslateY
		@see #deltaTranslate
		@see PFDViewExplorer
	*/
	public double getTranslateY() {
		return translateY;
		}

	/** Sets the Y component of the view translation. If the new value
		is different from the old one, the new value will be set and the view will be redrawn.
		@param y the new Y component of the view translation.
		@see #getTranslateX
		@see #getTranslateY
		@see #setTranslateX
		@see #deltaTranslate
		@see PFDViewExplorer
	*/
	public void setTranslateY(double y) {
		double oldy = translateY;
		if (oldy == y) return;
		translateY = y;
		xfmChanged();
		repaint();
		firePropertyChange("translateY", oldy, translateY);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"translate");
		} // end setTranslateY
		
	/** Returns the current view scaling in use. The default value is 1.
		@return the current view scaling in use.
		@see #getFitScale
		@see #isScaleToFit
		@see #setScale
	*/
	public double getScale() {
		return scale;
		}
	
	/** Sets the current view scaling in use. If the new scale
		differs from the old scale value, this method will redraw the component to
		indicate the updated scale.
		@param s the new scale in use.
		@see #getFitScale
		@see #setScaleToFit
		@see #getScale
	*/
	public void setScale(double s) {
		double olds = scale;
		if (olds == s) return;
		scale = s;
		xfmChanged();
		repaint();
		firePropertyChange("scale", olds, scale);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"scale");
		} // end setScale

	/** Returns the fit scale value, i.e. the scale at which the entire diagram fits into
		the current view. This is the smaller of the view width divided by the diagram width
		and the view height divided by the diagram height.
		
		@return the view scale value when the entire diagram fits the current view. 
		@see #getScale
		@see #isScaleToFit
		@see #setScaleToFit
	*/
	public double getFitScale() {
		int wd = getWidth();
		int ht = getHeight();
		Dimension bbox = model.getSize();
		// Example: a 400 x 300 view and a 799 x 299 model give min(400/800, 300/300) = 0.5.
		return Math.min((double) wd /(bbox.width + 1), (double) ht / (bbox.height + 1));
		} // end getFitScale
		
	/** Increments the view transform translate vector (x,y) with the displacement vector (dx, dy).
		After the increment is made, the component will be redrawn and a 
		<code>PFDViewEvent</code> will be fired.
		
		@param dx the x component of the displacement vector.
		@param dy the y component of the displacement vector.
		@see #getTranslateX
		@see #getTranslateY
		@see #setTranslateX
		@see #setTranslateY
		@see PFDViewExplorer
	*/
	public void deltaTranslate(double dx, double dy) {
		translateX = translateX + dx;
		translateY = translateY + dy;
		xfmChanged();
		repaint();
		firePropertyChange("translateX", translateX - dx, translateX);
		firePropertyChange("translateY", translateY - dy, translateY);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"translate");
		} // end deltaTranslate

	/** Increments the view transform scale value by the value
		<code>delta</code>.
		
		@param delta the increment to the view scale value
		@see #getScale
		@see #getFitScale
		@see #setScale
	*/
	public void deltaScale(double delta) {
		scale += delta;
		xfmChanged();
		repaint();
		firePropertyChange("scale", scale - delta, scale);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"scale");
		} // end deltaScale


	/** Returns <code>true</code> if the component uses the scale-to-fit model to draw the 
		current diagram. <code>false</code> if the component rescales the current 
		diagram directly. The default value is <code>false</code>.
		
		@return <code>true</code> if the component uses the scale-to-fit model to draw the 
			current diagram. 
		@see #setScaleToFit
		@see #getScale
		@see #getFitScale
	*/
	 public boolean isScaleToFit() {
	 	return scaleToFit;
	 	}
		
	/** Sets the view rescaling model. If <code>true</code>, 
		the component uses the scale-to-fit model to draw 
		the current diagram. If <code>false</code>, the component rescales the current 
		diagram directly to achieve zooming and panning effects.
		
		@param newValue set to <code>true</code> to enable scale-to-fit, 
			or <code>false</code> to disable scale-to-fit.
		@see #isScaleToFit
		@see #getScale
		@see #getFitScale
	*/
	 public void setScaleToFit(boolean newValue) {
		boolean oldValue = scaleToFit;
		if (oldValue == newValue) return;
		scaleToFit = newValue;
		xfmChanged();
		repaint();
		firePropertyChange("scaleToFit", oldValue, scaleToFit);
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"all");
		} // end setScaleToFit
	
	/** Calculates and sets the scale and translate values so that only the current
			selected primitives will fill the view.
	
	@see PFDSelectionList#getBBox
	@see #panToPrimitive
	 */
	public void scaleToSelected() {
		Rectangle rc = selected.getBBox();
		// Widens the selection box to the view's aspect ratio before fitting: a 400 x 200 view
		// (ratio 2) and a 100 x 100 box give 200 x 100.
		double whratio = (double) getWidth() / getHeight();
		if (rc.height * whratio < rc.width)
			rc.height = (int) ((double) rc.width /whratio);
		else rc.width = (int) ((double) rc.height * whratio);

	 	setViewRect(rc);
		} // end scaleToSelected
			
	/** Calculates and sets the view scroll position so that the selected primitive is in the 
			center of the view.
			
	@see #scaleToSelected
	 */
	public void panToPrimitive(PFDPrimitive p) {
		Rectangle rc = p.getRBBox();
		Rectangle view = getViewRect();
		Dimension model = this.model.getSize();
		int vx = view.x, vy = view.y;

		// Centres the primitive, then clamps so the view stays inside the model. An axis on which
		// the model fits in the view is not scrolled. Example: view 200, model 1000, primitive
		// centred at 990 gives 890, clamped to 1000 - 200 - 1 = 799.
		if (model.width > view.width) {
			vx = (rc.x + rc.width / 2) - view.width / 2;
			if (vx < 0) vx = 0;
			else if ((vx + view.width) > model.width) vx = model.width - view.width - 1;
			}

		if (model.height > view.height) {
			vy = (rc.y + rc.height / 2) - view.height / 2;
			if (vy < 0) vy = 0;
			else if ((vy + view.height) > model.height) vy = model.height - view.height - 1;
			}

		//--Scroll the view
		setViewPosition(new Point(vx, vy));
		} // end panToPrimitive
		
	/** Temporarily disables the firing of <code>PFDViewEvent</code> when the
			layout of PFDView contents is changed. 
			@see #enableChangeUpdate
	*/
	public void disableChangeUpdate() {
		// Events fired while updates are disabled are dropped, not queued.
		enableUpdate = false;
		}

	/** Enables the firing of <code>PFDViewEvent</code> when the
			layout of PFDView contents is changed. 
			@see #disableChangeUpdate
		*/	
	public void enableChangeUpdate() {
		enableUpdate = true;
		}

	/** Returns <code>true</code> if the right mouse click triggered pop up menu will be 
		activated. The default value is <code>true</code>.
			
		@return <code>true</code> if the right mouse click triggered pop up menu will be 
			activated.
		@see #setPopupMenuEnabled
	*/
	public boolean isPopupMenuEnabled() {
		return popupMenuEnabled;
		}
		
	/** Enable or disable the right mouse click triggered pop up menu. By default,
			this field is <code>true</code>.
			
		@param newValue the new pop up menu mode
		@see #isPopupMenuEnabled
	*/
	public void setPopupMenuEnabled(boolean newValue) {
		boolean oldValue = popupMenuEnabled;
		if (oldValue == newValue) return;
		popupMenuEnabled = newValue;
		firePropertyChange("popupMenuEnabled", oldValue, popupMenuEnabled);
		} // end setPopupMenuEnabled
		
/** Returns <code>true</code> if this component handles the keyboard events.
		The default value is <code>true</code>.
	@return true if this component handles the keyboard events. 
	@see #setKeyboardEnabled
 */
	public boolean isKeyboardEnabled() {
		return keyboardEnabled;
		}

	/** Sets whether this component will handle keyboard events. The default value is 
		<code>true</code>. If set to <code>false</code>, standard keyboard accelerators
		will not be supported by this PFDView object.
		
		@param newValue new keyboard state
		@see #isKeyboardEnabled
	 */
	public void setKeyboardEnabled(boolean newValue) {
		boolean oldValue = keyboardEnabled;
		if (oldValue == newValue) return;
		keyboardEnabled = newValue;
		if (keyboardEnabled) {
			if (keyAdapter == null) keyAdapter = new PFDKeyAdapter();
			addKeyListener(keyAdapter);
			} else removeKeyListener(keyAdapter);
		// Set the default accelerator for the popups
		if (viewPopup != null) viewPopup.setAcceleratorEnabled(keyboardEnabled);
		if (primitivePopup != null) primitivePopup.setAcceleratorEnabled(keyboardEnabled);
		firePropertyChange("keyboardEnabled", oldValue, keyboardEnabled);
		} // end setKeyboardEnabled

/** Returns <code>true</code> if this component handles the mouse events.
		The default value is <code>true</code>.
		@see #setMouseEnabled
 */
	public boolean isMouseEnabled() {
		return mouseEnabled;
		}

	/** Sets whether this component will handle mouse events. The default value is 
		<code>true</code>. If set to <code>false</code>, standard mouse operations
			will not be available.
		
		@param newValue new mouse state
		@see #isMouseEnabled
	 */
	public void setMouseEnabled(boolean newValue) {
		boolean oldValue = mouseEnabled;
		if (oldValue == newValue) return;
		mouseEnabled = newValue;
		if (mouseEnabled) {
			addMouseListener(this);
			addMouseMotionListener(this);
			} else {
				removeMouseListener(this);
				removeMouseMotionListener(this);
				}
		firePropertyChange("mouseEnabled", oldValue, mouseEnabled);
		} // end setMouseEnabled
		
	/** Returns <code>true</code> if the zoom function centers the view of the model around 
			the center of the current displayed view. If <code>false</code>, the upper left corner of the current
		model view will remain fixed during zooming.
		
		@return <code>true</code> if the zoom function centers the view of the model around 
			the center of the current displayed view
		@see #setZoomAtCenter
		@see #getTranslateX
		@see #getTranslateY
	 */
	public boolean isZoomAtCenter() {
		return zoomAtCenter;
		}
	
	/** Sets the zoom center mode. Setting this field to <code>true</code>
			centers the view of the model around the center of the current displayed view.
				
			@param newValue new zoom center mode
			@see #isZoomAtCenter
			@see #getTranslateX
			@see #getTranslateY
		 */
	public void setZoomAtCenter(boolean newValue) {
		boolean oldValue = zoomAtCenter;
		if (oldValue == newValue) return;
		zoomAtCenter = newValue;
		xfmChanged();
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"all");
		firePropertyChange("zoomAtCenter", oldValue, zoomAtCenter);	
		} // end setZoomAtCenter

	
	/** Returns <code>true</code> if the tool tip will be enabled. The default value is
			<code>false</code>.
	
			@return <code>true</code> if the tool tip will be enabled.
			@see #getToolTipText
			@see #setToolTipEnabled
		*/
	public boolean isToolTipEnabled() {
	    return toolTipEnabled;
	    }

	/** Sets the tool tip mode for this component.
	
			@param newValue the new tool tip mode
			@see #isToolTipEnabled
		*/
	public void setToolTipEnabled(boolean newValue) {
		boolean oldValue = toolTipEnabled;
		if (oldValue == newValue) return;
		toolTipEnabled = newValue;
		ToolTipManager ttmgr = ToolTipManager.sharedInstance();
		if (toolTipEnabled) ttmgr.registerComponent(this);
		else ttmgr.unregisterComponent(this);
		firePropertyChange("toolTipEnabled", oldValue, toolTipEnabled); 
		} // end setToolTipEnabled

	/** Returns <code>true</code> if the background grid for the diagram is visible. The default value is
			<code>false</code>.
			
			@return <code>true</code> if the background grid for the diagram is visible
			@see #setGridVisible
		*/
	public boolean isGridVisible() {
		return gridVisible;
		}

	/** Sets the visibility of the background grid for the diagram.
			
		@param newValue new visibility state 
		@see #isGridVisible
	 */
	public void setGridVisible(boolean newValue) {
		boolean oldValue = gridVisible;
		if (oldValue == newValue) return;
		gridVisible = newValue;
		repaint();
		firePropertyChange("gridVisible", oldValue, gridVisible); 
		} // end setGridVisible

	/** Returns the color of the grid lines or dots. The default value is
			<code>Color.lightGray</code>.
			
		@return the color of the grid lines or dots
		@see #setGridColor
	 */
	public Color getGridColor() {
		return gridColor;
		}

	/** Sets the color to be used for drawing grids.
			
		@param newValue the new color to be used for drawing grids
		@see #getGridColor
	 */
	public void setGridColor(Color newValue) {
		Color oldValue = gridColor;
		if (oldValue.equals(newValue)) return;
		gridColor = newValue;
		repaint();
		firePropertyChange("gridColor", oldValue, gridColor);
		}

	/** Returns the grid type used. The default value is <code>GRID_LINES</code>.
			
		@return the grid type
		@see #setGridType
	 */
	public int getGridType() {
		return gridType;
		}


	/** Sets the grid type used. 
			
			@param newValue the grid type
			@see #getGridType
		 */
	public void setGridType(int newValue) {
		int oldValue = gridType;
		if (oldValue == newValue) return;
		checkGridType(newValue);
		gridType = newValue;
		repaint();
		firePropertyChange("gridType", oldValue, gridType);
		}

	private void checkGridType(int grd) {
		switch (grd) {
			case GRID_LINES:
			case GRID_DOTS:
				return; 
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "gridType.ex.txt"));
				}
		} // end checkGridType

	/** Returns the current grid spacing for the x-axis in model coordinate system. 
		The size of the grid does not depend on the zoom value.
		<P>The default value is 20 (units)
		
		@return the current grid spacing for the x-axis
		@see #setGridSpaceX
		@see #getGridSpaceY
		@see #getScale
		*/
	public int getGridSpaceX() {
		return gridSpaceX;
		}
		
	/** Sets the grid spacing for the x-axis in model coordinate system. 
		<P>The default value is 20 (units)
		
		@param newValue the new grid spacing for the x-axis
		@see #getGridSpaceX
		@see #setGridSpaceY
		*/
	public void setGridSpaceX(int newValue) {
		int oldValue = gridSpaceX;
		if (oldValue == newValue) return;
		// A spacing of 0 keeps renderGrid's loops from advancing.
		gridSpaceX = newValue;
		repaint();
		firePropertyChange("gridSpaceX", oldValue, gridSpaceX);
		} // end setGridSpaceX

	/** Returns the current grid spacing for the y-axis in model coordinate system.
		Refer to {@link #getGridSpaceX getGridSpaceX}. 
	<P>The default value is 20 (units)
	
	@return the current grid spacing for the y-axis
	@see #setGridSpaceY
	@see #getGridSpaceX
	@see #getScale
	*/
	public int getGridSpaceY() {
		return gridSpaceY;
		}
	
	/** Sets the grid spacing for the y-axis in model coordinate system. Refer to  
	{@link #setGridSpaceX setGridSpaceX}. 
	<P>The default value is 20 (units)
	
	@param newValue the new grid spacing for the y-axis
	@see #getGridSpaceY
	@see #setGridSpaceX
	*/
	public void setGridSpaceY(int newValue) {
		int oldValue = gridSpaceY;
		if (oldValue == newValue) return;
		gridSpaceY = newValue;
		repaint();
		firePropertyChange("gridSpaceY", oldValue, gridSpaceY);
		} // end setGridSpaceY

	/** Returns <code>true</code> if primitives snap to the predefined grid points during 
			dragging and resizing.
				
		@return <code>true</code> if primitives will snap to the predefined grid points during dragging
		@see #setSnapToGrid
	 */
	public boolean isSnapToGrid() {
		return snapToGrid;
		}

	/** Sets the snap-to-grid option for this PFDView object.
			
		@param newValue <code>true</code> to enable grid points snapping.
		@see #isSnapToGrid
	 */
	public void setSnapToGrid(boolean newValue) {
		boolean oldValue = snapToGrid;
		if (oldValue == newValue) return;
		snapToGrid = newValue;
		firePropertyChange("snapToGrid", oldValue, snapToGrid);
		}

	/** Returns <code>true</code> if the dashed line which separates printed
		pages in the diagram is visible. The default value is <code>false</code>.
		
		@return <code>true</code> if the dashed line which separates printed
			pages in the diagram is visible.
		@see #setPageDividerVisible
	*/
	public boolean isPageDividerVisible() {
		return pageDividerVisible;
		}
	
	/** Sets the visibility of the dashed line which separates printed
		pages in the diagram. If the paper size information is unspecified when calling
		this method, the method will call PrinterJob.getPrinterJob().defaultPage() to 
		set up the page information. If the page size information is still not available,
		the method returns immediately.
		
		@param newValue the new visibility state.
		@see #isPageDividerVisible
		@see #getPageFormat
		@see #setPageFormat
	*/
	public void setPageDividerVisible(boolean newValue) {
		boolean oldValue = pageDividerVisible;
		if (oldValue == newValue) return;
		// Hiding the dividers needs no page format. When showing them and no default page can be
		// obtained, the call returns without changing visibility or firing an event.
		if (newValue) // option = visible
		if (pageFormat == null) {
			try {
				pageFormat = PrinterJob.getPrinterJob().defaultPage();
				} catch(Exception e) {
					pageFormat = null;
					}	
			if (pageFormat == null) return; // no page size information available
			}
		pageDividerVisible = newValue;
		repaint();
		firePropertyChange("pageDividerVisible", oldValue, pageDividerVisible);
		} // end setPageDividerVisible
		
	/** Returns the page divider line color. The default color is Color.darkGray.
		@return the page divider line color. 
		@see #setPageDividerColor
	*/
	public Color getPageDividerColor() {
		return pageDividerColor;
		}
		
	/** Sets the page divider line color. The default color is Color.darkGray.
		@param newValue the new color for the page divider lines 
		@see #getPageDividerColor
	*/
	public void setPageDividerColor(Color newValue) {
		Color oldValue = pageDividerColor;
		if (oldValue.equals(newValue)) return;
		pageDividerColor = newValue;
		repaint();
		firePropertyChange("pageDividerColor", oldValue, pageDividerColor);
		} // end setPageDividerColor
		

	/** Returns the current print mode. The default mode is <code>PRINT_ALL</code>.
		
		@return the current print mode
		@see #setPrintMode 
		@see #setPageFormat
		@see PFDView#PRINT_ALL
		@see PFDView#PRINT_PAGES
	*/
	public int getPrintMode() {
		return printMode;
		}
		
	/** Sets the print mode.
		
		@param newValue the new print mode
		@see #getPrintMode
		@see #setPageFormat
		@see #setPageDividerVisible
		@see PFDView#PRINT_ALL
		@see PFDView#PRINT_PAGES
	*/
	public void setPrintMode(int newValue) {
		int oldValue = printMode;
		if (oldValue == newValue) return;
		checkPrintMode(newValue);
		printMode = newValue;
		firePropertyChange("printMode", oldValue, printMode);
		}
	
	/* Throws an exception if the new print mode is invalid. */
	private void checkPrintMode(int mode) {
		switch (mode) {
			case PFDView.PRINT_ALL:
			case PFDView.PRINT_PAGES:
				return; 
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "printMode.ex.txt"));
				}
		} // end checkPrintMode
	
	/** Returns the page format that is being used by the PFDview object. The default 
		value is obtained from the default paper size obtained by 
		<code>PrinterJob.getPrinterJob().defaultPage()</code> call.
		
		@return the page format that is used by the PFDview object
		@see #setPageFormat
	*/
	public PageFormat getPageFormat() {
		// A failed lookup leaves pageFormat null and is retried on the next call.
		if (pageFormat == null) {
			try {
				pageFormat = PrinterJob.getPrinterJob().defaultPage();
				} catch(Exception e) {
					pageFormat = null;
					}	
			}
		return pageFormat;
		}
	
	/** Sets the page format used for the PFDview object. If the supplied page format
		is different from current page format, a property change event is fired. 
	
	@param newValue the page format
	@see #getPageFormat
	*/
	public void setPageFormat(PageFormat newValue) {
		PageFormat oldValue = pageFormat;
		if (oldValue == newValue) return;
		pageFormat = newValue;
		firePropertyChange("pageFormat", oldValue, pageFormat);
		}		

	/** Returns <code>true</code> if the grid number will be printed out as well.
			If <code>true</code>, at the lower right corner of each printed page
			the relative position of the current page in the entire diagram will be printed
			in the format "(row, column)". The default value is <code>true</code>.
			
		@return <code>true</code> if the grid number will be printed out
		@see #setGridNumberPrinted
		@see #isGridVisible
	*/
	public boolean isGridNumberPrinted() {
		return printGridNumber;
		}

	/** Sets whether the grid number should be printed out as well.
		
		@param newValue the new state for the grid number printing option
		@see #isGridNumberPrinted
	 */
	public void setGridNumberPrinted(boolean newValue) {
		boolean oldValue = printGridNumber;
		if (oldValue == newValue) return;
		printGridNumber = newValue;
		}

	/** Returns the hold display flag. This flag reflects if the entire redrawing process of the PFDComponent is suppressed.
			@return The current hold display status
			@see #setHoldDisplay
	*/
	public boolean isHoldDisplay() {
		return holdDisplay;
		}

	/** Sets the hold display status. If <code>true</code>,
		the entire process of redrawing the component's content is
		suppressed; if <code>false</code>, the redrawing process is re-enabled
		and the component is repainted.
		
			@param newValue The new hold display status
			@see #isHoldDisplay
		 */
	public void setHoldDisplay(boolean newValue) {
		// There is no equality check, and calls are not counted: every setHoldDisplay(false)
		// schedules a repaint, and a nested false ends an outer hold.
		holdDisplay = newValue;
			// flush pre-hold changes on screen asap
		if (!holdDisplay) repaint();
		} // end setHoldDisplay

	/** Returns the current render quality level. 
	
		@return the current render quality.
		@see #setRenderQuality
		@see #RENDER_QUALITY_HIGH
		@see #RENDER_QUALITY_LOW
	 */
	public int getRenderQuality() {
		return renderQuality;
		}
	
	/** Sets how much quantity of details should the renderer provide while drawing the
			diagram graphics.
			
		@param newValue the new render quality level
		@see #getRenderQuality
		@see #RENDER_QUALITY_HIGH
		@see #RENDER_QUALITY_LOW
	 */
	public void setRenderQuality(int newValue) {
		int oldValue = renderQuality;
		if (oldValue == newValue) return;
		checkRenderQuality(newValue);
		renderQuality = newValue;
		repaint();
		firePropertyChange("renderQuality", oldValue, renderQuality);
		}
	
	private void checkRenderQuality(int grd) {
		switch (grd) {
			case RENDER_QUALITY_HIGH:
			case RENDER_QUALITY_LOW:
				return; 
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "renderQuality.ex.txt"));
				}
		} // end checkRenderQuality

	/** Returns the preferred width for the overview window.
		
		@return the preferred width for the overview window
	*/
	public int getPreferredOverviewWindowWidth() {
		return preferredOverviewWidth;
		}

	/** Sets the preferred width of the overview window.
		
		@param newValue the new preferred width of the overview window
		@see #getPreferredOverviewWindowWidth
	*/
	public void setPreferredOverviewWindowWidth(int newValue) {
		int oldValue = preferredOverviewWidth;
		if (oldValue == newValue) return;
		preferredOverviewWidth = newValue;
		firePropertyChange("preferredOverviewWindowWidth", oldValue, preferredOverviewWidth);
		}
	
	/** Save the PFDView object to a bitmap file.
		
		@param fileName the file name of the bitmap image to be saved.
		@see PFDBMPWriter
		@see #saveToGif
	*/
	public void saveToBitmap(String fileName) {
		// The back buffer exists only after setBounds on a displayable view. The file gets the
		// component's current size.
		Graphics g = backBuffer.getGraphics(); // get the Graphics2D for the back buffer
		paint(g); // updates the back buffer
		g.dispose();
		new PFDBMPWriter().saveBitmap(fileName, backBuffer, getWidth(), getHeight());
		} // end saveToBitmap

	/** Save the PFDView object to a bitmap file.
		
		@param file the file of the bitmap image to be saved.
		@see PFDBMPWriter
		@see #saveToGif
	 */
	public void saveToBitmap(File file) {
		Graphics g = backBuffer.getGraphics(); // get the Graphics2D for the back buffer
		paint(g); // updates the back buffer
		g.dispose();
		new PFDBMPWriter().saveBitmap(file, backBuffer, getWidth(), getHeight());
		} // end saveToBitmap
		
	/** Saves the current component to the specified GIF file.
	
			@param file GIF file
			@see com.ralnoro.visuals.image.encoder
			@see #saveToBitmap
		*/
	public void saveToGif(File file) {
		//-----Temporarily disable the render quality	
		int rq = renderQuality;
		// Low quality is forced only for this render into the back buffer and restored before
		// encoding.
		renderQuality = RENDER_QUALITY_LOW; // force low render quality 
			Graphics g = backBuffer.getGraphics(); // get the Graphics2D for the back buffer
			paint(g); // updates the back buffer
			g.dispose();
		renderQuality = rq;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			} catch (FileNotFoundException ex) {
				throw new UncheckedIOException(ex);
				}

		ImageAdaptor ia = new ImageAdaptor(backBuffer);
		boolean yes = false;
		IOException failure = null;
		try {
			yes = ia.setup();
			} catch (InterruptedException ex) {
				System.out.println(ex.getMessage());
				} catch (ImageFormatException ex) {
						failure = new IOException(ex);
						}
				
		if (yes) {
			GifEncoder ge = new GifEncoder(ia, fos);
			try {
				ge.encode();
				} catch (IOException ex) {
					failure = ex;
					}
			}
		try {
			if (fos != null) fos.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
				}
		if (failure != null) throw new UncheckedIOException(failure);
		} // end saveToGif

	/** Locates the primitive at the given point.
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return the primitive at the given point.
		@see #pickPort
		@see #pickText
		@see #pickImage
	*/
	public PFDPrimitive pickPrimitive(int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return model.pickPrimitive(pt.x, pt.y);
		}
	
	/** Locates the port at the given point.
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return the port at the given point. <code>null</code> if such
			a port does not exist at the given position or if the port is not selectable.
		@see #pickText
		@see #pickImage
		@see #pickPrimitive
	*/
	public PFDPort pickPort(int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		PFDPort pr = (PFDPort) model.pickPrimitive(pt.x, pt.y, PFDPort.class);
		// Unselectable ports are treated as absent.
		return (pr != null && pr.isSelectable() ? pr : null );
		} // end pickPort

	/** Locates the text at the given point.
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return the text at the given point. <code>null</code> if such
			a text does not exist at the given position.
		@see #pickPort
		@see #pickImage
		@see #pickPrimitive
	*/	
	public PFDText pickText(int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return (PFDText) model.pickPrimitive(pt.x, pt.y,  PFDText.class);
		} // end pickText
	
	/** Locates the image primitive at the given point.
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return the image primitive at the given point. <code>null</code> if such
			an image does not exist at the given position.
		@see #pickPort
		@see #pickText
		@see #pickPrimitive
	*/	
	public PFDImage pickImage(int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return (PFDImage) model.pickPrimitive(pt.x, pt.y,  PFDImage.class);
		} // end pickImage
	
	/** Returns <code>true</code> if the point is at the beginning of the link.
	Each link can have a start, end, and multiple break points. A break point is
	at the location where the link changes direction
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return <code>true</code> if the point is at the beginning of the link.
		@see #isLinkEndAt
		@see #isLinkBreakAt
		
	*/
	public boolean isLinkStartAt(PFDLink pl, int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return pl.isStartPoint(pt.x, pt.y);
		}
		
	/** Returns <code>true</code> if the point is at the end of this link.
	Each link can have a start, end, and multiple break points. A break point is
	at the location where the link changes direction
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return <code>true</code> if the point is at the end of this link.
		@see #isLinkStartAt
		@see #isLinkBreakAt
	*/
	public boolean isLinkEndAt(PFDLink pl, int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return pl.isEndPoint(pt.x, pt.y);
		}
			
	/** Returns <code>true</code> if the location is at a link break.
	Each link can have a start, end, and multiple break points. A break point is
	at the location where the link changes direction
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return <code>true</code> if the location is at a link break.
		@see #isLinkStartAt
		@see #isLinkEndAt	
	*/
	public boolean isLinkBreakAt(PFDLink pl, int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return pl.isBreakPoint(pt.x, pt.y);
		}
			
	/** Selects a link break at the specified point.
		@param pl the <code>PFDLink</code> to be selected
		@param x the x-value of the point.
		@param y the y-value of the point.
		@see #isLinkBreakAt
		@see #isSelectedLinkBreakAt	
	*/
	public void selectLinkBreakAt(PFDLink pl, int x, int y, boolean add) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		pl.selectBreakPoint(pt.x, pt.y, add);
		}	
		
	/** Returns <code>true</code> if the location is at a selected link break.
	Each link can have a start, end, and multiple break points.
		@param x the x-value of the point.
		@param y the y-value of the point.
		@return <code>true</code> if the location is at a link break.
		@see #isLinkBreakAt	
		@see #selectLinkBreakAt
	*/
	public boolean isSelectedLinkBreakAt(PFDLink pl, int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return pl.isSelectedBreak(pt.x, pt.y);
		}
		
	/** Selects all primitives whose bounding box is completely inside
			the rectangular region. 
		@param x the x-value of the starting corner of the region of interest.
		@param y the y-value of the starting corner of the region of interest.
		@param w the width of the region of interest.
		@param h the height of the region of interest.
		@see #selectAll
		@see #selectPrimitive
	*/
	public void selectArea(int x, int y, int w, int h) {
		// Holding the display means the whole area selection repaints once at the end.
		setHoldDisplay(true);
		Rectangle rc = new Rectangle(x, y, w, h);
		ViewToModel(rc); // model version
		Rectangle2D.Double m2r = new Rectangle2D.Double(rc.x, rc.y, rc.width, rc.height); //model rectangle
		boolean add = false; // add to the current selection or reset to this current primitive ?
		// When nothing is selected yet, primitives are added without selectPrimitive's containment
		// check and repaint. Otherwise selectPrimitive adds them to the existing selection.
		if (selected.hasNoPrimitives()) add = true;
		for (int i = 0; i < model.getNumPrimitives(); i ++) {
			PFDPrimitive pr = model.getPrimitive(i);
			if (!pr.isSelectable() || !pr.isVisible()) continue;
			Rectangle bound = pr.getRBBox();
			if (!m2r.contains(bound.x, bound.y, bound.width, bound.height)) continue; // only fully enclosed ones
			if (add) {
				selected.addPrimitive(pr);
				fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, pr, ItemEvent.SELECTED));
				} else selectPrimitive(pr);
			}
		
		setHoldDisplay(false);	
		} // end selectArea
		
	/** Selects all primitives in the current model. 
		@see #selectArea
		@see #selectPrimitive
	*/		
	public void selectAll() {
		// The list is cleared directly, so previously selected primitives get no DESELECTED event;
		// each newly added one gets a SELECTED event.
		selected.removeAllPrimitives();
		for (int i = 0; i < model.getNumPrimitives(); i++) {
			PFDPrimitive pr = model.getPrimitive(i);
			if (pr.isSelectable() && pr.isVisible()) { 
				selected.addPrimitive(pr);
				fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, pr, ItemEvent.SELECTED));
				}
			} // end for i
		
		repaint();
		} // end selectAll
	
	/** Returns the current selected primitive candidates in this PFDView object.
	
		@see #selectPrimitive
		@see #deselectPrimitive
		@see #clearSelections
		@see PFDSelectionList
	 */
	public PFDSelectionList getSelectionList() {
		return selected;
		}

	/** Returns <code>true</code> if the primitive is selected.
		
		@param p the primitive to be tested.
	 */
	public boolean isSelected(PFDPrimitive p) {
		return selected.containsPrimitive(p);
		}

	/** Selects the specified primitive and adds it to the current selection.
	If the primitive is not selectable or not visible, this method has no effect.
	If the supplied primitive already belongs to the selection, this method has no effect.
		@param p the selected primitive.
		@see #selectArea
		@see #selectAll
		@see #deselectPrimitive
	*/		
	public void selectPrimitive(PFDPrimitive p) {
		if (!p.isSelectable() || !p.isVisible()) return;
		if (!selected.containsPrimitive(p)) {
			selected.addPrimitive(p);
			repaint();
			fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, p, ItemEvent.SELECTED));
			}
		} // end selectPrimitive
		
	/** De-selects the specified primitive, and takes it off the current selection.
	If the supplied primitive is not selected, this method has no effect.
		@param p the selected primitive.
		@see #selectArea
		@see #selectPrimitive
	*/
	public void deselectPrimitive(PFDPrimitive p) {
		if (selected.containsPrimitive(p)) {
			selected.removePrimitive(p);
			repaint();
			fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, p, ItemEvent.DESELECTED));
			}
		} // end deselectPrimitive

	/** Clears all of the current selections for this diagram.
			@see #deselectPrimitive
			@see #selectPrimitive
	*/
	public void clearSelections() {
		setHoldDisplay(true);
		PFDPrimitive linkLast = selected.getLastPrimitive();
		// Removes from the end until the list is empty, firing one DESELECTED event per primitive.
		// A link's selected breakpoints are cleared as well.
		while (linkLast != null) {
			deselectPrimitive(linkLast);
			if (linkLast instanceof PFDLink) ((PFDLink) linkLast).clearSelectedBreaks();
            	linkLast = selected.getLastPrimitive();
            	} 
		
		setHoldDisplay(false);
		} // end clearSelections
		
	/** Retrieves an array of the selected primitives.
		
			@return an array of the primitives selected in the model.
			@see #getSelectedObjects
		*/
	public PFDPrimitive[] getSelectedPrimitives() {
		int s = selected.getNumPrimitives();
		PFDPrimitive[] sa = new PFDPrimitive[s];
		for (int i = 0; i < s; i++) sa[i] = selected.getPrimitive(i);
		return sa;
		}

	/** Adds an item listener.  Item events are sent to previously registered listeners 
			when a PFDPrimitive item is selected or deselected.
		
			@param listener the item listener
			@see #removeItemListener
			@see #getSelectedPrimitives
		*/
	public void addItemListener(ItemListener listener) {
		listenerList.add(ItemListener.class, listener);
		}
	
	/** Removes an item listener.
		
			@param listener the item listener
			@see #addItemListener
		*/
	public void removeItemListener(ItemListener listener) {
		listenerList.remove(ItemListener.class, listener);
		}

	/**
		Returns the currently selected primitives.
		
		@return the selected primitives
		@see #getSelectedPrimitives
	*/
	public Object[] getSelectedObjects() {
		return getSelectedPrimitives();
		}
		
		// This method handles firing the ItemEvents to all registered ItemListeners.
	protected void fireItemStateChanged(ItemEvent e) {
		// Process ItemEvents in reverse order of registration
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores (listener class, listener) pairs, so the scan steps by two from
		// the last pair. Listeners are called in reverse order of registration.
		for (int i = listeners.length - 2; i >= 0; i-=2)
			if (listeners[i] == ItemListener.class) ((ItemListener) listeners[i + 1]).itemStateChanged(e);
		} // end fireItemStateChanged

	/** Moves the specified primitive to a new location. If the primitive is not draggable, 
			this method returns and no change will take place.
			
		@param p the primitive to be modified.
		@param x the new x-coordinate in the view coordinate system of the primitive.
		@param y the new y-coordinate in the view coordinate system of the primitive.
		@see #moveSelected
	*/	
	public void movePrimitive(PFDPrimitive p, int x, int y) {
		if (!p.isDraggable()) return; // this can be part of the workflow so no warning
		Point pt = new Point(x, y);
		ViewToModel(pt);
		p.setLocation(pt.x, pt.y);
		} // end movePrimitive
		
		
	/** Retrieves the nearest valid node port to the given point (in the view coordinate system).
	
		@param x the x-coordinate of the location.
		@param y the y-coordinate of the location.
		@return the <code>PFDPort</code> which is nearest to (x, y)
		@see PFDPort
		@see #ViewToModel
		@see #ModelToView
	*/
	public PFDPort getNearestPort(int x, int y) {
		Point pt = new Point(x, y);
		ViewToModel(pt);
		return model.getNearestPort(pt.x, pt.y);
		} // end getNearestPort

	
	/** Returns the current Model-to-View transform matrix as a reference
	*/
	public AffineTransform getCurrentXfm() {
		return currentXfm;
		}	

	/** Converts from model coordinates to view coordinates.
		@param point the point in model coordinates.		
		@see #ViewToModel
		@see PFDLayer
	*/
	public void ModelToView (Point point) {
		if (getCurrentXfm() == null) return;
		p2dSrc.setLocation(point.x, point.y);
		getCurrentXfm().transform(p2dSrc, p2dDst);
		// The casts truncate toward zero, so a view x of 30.9 becomes 30.
		point.x = (int) p2dDst.getX();
		point.y = (int) p2dDst.getY();
		}

	/** Converts from model delta coordinates to view delta coordinates.
		Translation will not be done during the conversion.
		@param point the point in model coordinates.		
		@see #ViewToModel
		@see PFDLayer
	*/
	public void ModelToView (Dimension point) {
		if (getCurrentXfm() == null) return;
		p2dSrc.setLocation(point.width, point.height);
		// Use deltaTransform instead so that we do not end up converting
		// delta mouse movements into the wrong quadrant due to translation 
		getCurrentXfm().deltaTransform(p2dSrc, p2dDst);
		point.width = (int) p2dDst.getX();
		point.height = (int) p2dDst.getY();
		}


	/** Converts from model coordinates to view coordinates.
		@param point the rectangle in model coordinates.		
		@see #ViewToModel
		@see PFDLayer
	*/
	public void ModelToView (Rectangle point) {
		if (getCurrentXfm() == null) return;
		Point ll = point.getLocation();
		Dimension dd = point.getSize();
		ModelToView(ll);
		// The size goes through the delta conversion, so it is scaled but not translated. At scale
		// 2 and translate 10, a 5-wide box at x 5 becomes a 10-wide box at x 30.
		ModelToView(dd);
		point.setLocation(ll);
		point.setSize(dd);
		}
		

	/** Converts from view coordinates to model coordinates.
		@param point the point in view coordinates.		
		@see #ModelToView
		@see #ViewToModel
	*/
	public void ViewToModel (Point point) {
		if (getCurrentXfm() == null) return;
		p2dSrc.setLocation(point.x, point.y);
		try {
			// A transform that cannot be inverted, such as scale 0, leaves the point unchanged.
			getCurrentXfm().inverseTransform(p2dSrc, p2dDst);
			} catch (NoninvertibleTransformException ex) {
				return;
				}
		point.x = (int) p2dDst.getX();
		point.y = (int) p2dDst.getY();
		}

	/** Converts from view delta coordinates to model delta coordinates.
		@param point the point in view coordinates.		
		@see #ModelToView
		@see #ViewToModel
	*/
	public void ViewToModel (Dimension point) {
		if (getCurrentXfm() == null) return;
		AffineTransform xfm = null;
		try {
			// A new inverse is built on each call; a singular transform leaves the size unchanged.
			xfm = getCurrentXfm().createInverse();
			} catch (NoninvertibleTransformException ex) {
				return;
				}
		p2dSrc.setLocation(point.width, point.height);
		// Use deltaTransform instead so that we do not end up converting
		// delta mouse movements into the wrong quadrant due to translation 
		xfm.deltaTransform(p2dSrc, p2dDst);
		point.width = (int) p2dDst.getX();
		point.height = (int) p2dDst.getY();
		}

	/** Converts from view coordinates to model coordinates.
		@param rect the rectangle in view coordinates.		
		@see #ModelToView
		@see #ViewToModel
	*/
	public void ViewToModel (Rectangle rect) {
		if (getCurrentXfm() == null) return;
		Point ll = rect.getLocation();
		Dimension dd = rect.getSize();
		ViewToModel(ll);
		ViewToModel(dd);
		rect.setLocation(ll);
		rect.setSize(dd);
		}

	/** Returns the model position of the upper left corner of the current view. 
		@see #getTranslateX
		@see #getTranslateY
		@see #setViewPosition
		@see #getViewRect
		@see #setViewRect
		@see #getViewSize
		@see PFDViewer
		@see PFDViewExplorer
	*/
	public Point getViewPosition() {
		Point pt = new Point(0, 0);
		ViewToModel(pt);
		return pt;
		} // end getViewPosition
	
	/** Changes the position of the visible area of the model view so that the supplied
		model point is at the top left corner of the view. This method is especially useful for 
		synchronizing multiple viewer scrolls.
		@param pos the new position of the current view of the model
		@see #getViewPosition
		@see #getTranslateX
		@see #getTranslateY
		@see #getViewRect
		@see #setViewRect
		@see #getViewSize
		@see PFDViewer
		@see PFDViewExplorer
	*/
	public void setViewPosition(Point pos) {
		Point pp = getViewPosition();
		// The view origin's model position moves by -1 per unit of translate in both zoom modes,
		// so adding the difference lands it on pos. With scale applied first and no zoom at
		// centre, moving to (50, 30) gives translate (-50, -30).
		translateX = translateX + (pp.x - pos.x);
		translateY = translateY + (pp.y - pos.y);

		// update the viewer position
		xfmChanged();
		repaint();

		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"translate");
		} // end setViewPosition

	/** Returns the current view in model coordinate system as a <code> Rectangle</code> . 
		@see #getViewPosition
		@see #setViewPosition
		@see #setViewRect
		@see #getViewSize
		@see #getTranslateX
		@see #getTranslateY
		@see PFDViewer
		@see PFDViewExplorer
	*/
	public Rectangle getViewRect() {
		// Covers view pixels 0 through width-1 and height-1 before the conversion.
		Rectangle rc = new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
		ViewToModel(rc);
		return rc;
		} // end getViewRect
	
	/** Sets the model view rectangle. Translation and scale value of the view is 
		recalculated and the component is redrawn. 
		<P><b>Warning:</b> If the width or height of the rectangle is not greater than 1,
		this routine only repaints the component without affecting the current scale and translation.
			
		@param rc the new view
		@see #getViewPosition
		@see #getViewRect
		@see #getViewSize
		@see #getTranslateX
		@see #getTranslateY
		@see PFDViewer
		@see PFDViewExplorer
	*/
	 public void setViewRect (Rectangle rc) {
	 	if (rc.width <= 1 || rc.height <= 1) {
			repaint();
	 		return;
	 		}
	 	double xfit = (double) getWidth() / rc.width; 
	 	double yfit = (double) getHeight() / rc.height;
	 	// The transform is rebuilt with the new scale so that getViewPosition reports the origin
	 	// at that scale. The second rebuild applies the translation correction. Example: a 400 x
	 	// 300 view and a 200 x 100 rectangle give xfit 2 and yfit 3, so the scale is 2.
	 	scale = Math.min(xfit, yfit); // the smaller magnitude
		xfmChanged(); // force a updating of the transform matrix 
		Point pt = getViewPosition();
		translateX += (pt.x - rc.x );
		translateY += (pt.y - rc.y );
		xfmChanged();
		repaint();
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"all");
		if (viewPopup != null) viewPopup.selectCustomZoom();
		} // end setViewRect

	/** Returns the size of the visible model.
			@return the size of the visible model.
			@see #getViewPosition
			@see #getViewRect
			@see #setViewRect
		*/
	public Dimension getViewSize() {
		Dimension dm = getSize();
		ViewToModel(dm);
		return dm;
		} // end getViewSize

		
	/** Returns the static application-wide default clipboard. The clipboard will only be used
			for storing platform-independent logical diagram components.
			 
			@return the application default clipboard.
		*/
	public Clipboard getClipboard() {
		return clipboard;
		}
	
	/** Copies the current selected primitives to the clipboard.
		 */
	public void copy() {
		// The view's own selection list object is handed to the clipboard, not a snapshot; the
		// popup path in mousePressed replaces it with a duplicate before clearing the selection.
		clipboard.setContents(selected, this);
		fireViewChange(PFDViewEvent.COPY_ACTION, selected.getAllPrimitives());
		} // end copy
	
	/** Cuts the current selection set in this PFDView object.
		 */
	public void cut() {
		/* Note that we do not actually clone any of the primitives. The removed primitives
		will simply be put on the clipboard. If a paste operation is done later on, 
		the primitives will be cloned into the current content. 
	 	 */
		setHoldDisplay(true);

		/* Hide the PFDHandle object associated with each removed primitive */
		Enumeration e = selected.getAllPrimitives();
		while (e.hasMoreElements()) {
			PFDPrimitive p = (PFDPrimitive) e.nextElement();
			p.detachView(this);
			PFDHandle handle = selected.getHandleFor(p);
			handle.setVisible(false);
			model.removePrimitive(p);
			}

		// The removed primitives leave the model but stay in the selection list that goes onto the
		// clipboard; their handles are hidden instead.
		clipboard.setContents(selected, this);
		setHoldDisplay(false);
		fireViewChange(PFDViewEvent.CUT_ACTION, selected.getAllPrimitives());
		} // end cut

	/** Pastes the current clipboard content into the model, at the position of (0,0).
	If the clipboard object does not hold a set of primitives, this method has no effect on the model.
		
		@see #paste(int, int)
		@see #copy
	 */
	public void paste() {
		paste(0, 0);
		}
	
	/** Pastes the current clipboard content into the model, so that the upper left corner
			of the pasted primitives is at the specified view position.
			If the clipboard object does not hold a set of primitives, this method has no effect on the model. 
			
		 @param posx The x position in view coordinates
		 @param posy The y position in view coordinates
		 
		  @see #paste()
		  @see #copy
		 */
	 public void paste(int posx, int posy) {
	 	setHoldDisplay(false);
		// cloneTable maps each original to its clone for this one paste. It is cleared first so
		// entries from an earlier paste or duplicate cannot be picked up.
		cloneTable.clear();
	 	Point pos = new Point(posx, posy); // convert the position into the model
		ViewToModel(pos); // coordinate system
	
		Transferable contents = clipboard.getContents(this);
		Vector clones = new Vector(); // vector to hold all cloned components
		try {
			PFDSelectionList copiedList = (PFDSelectionList) contents.getTransferData(PFDSelectionList.PFD_FLAVOR);	
			if (copiedList.hasNoPrimitives()) return;
			Rectangle rc = copiedList.getBBox();
			// The shift moves the copied bounding box's top-left to the target: target (200, 100)
			// with the box at (50, 40) gives a move of (150, 60).
			int xs = pos.x - rc.x;
			int ys = pos.y - rc.y;
		   	Enumeration e = copiedList.getAllPrimitives();
			while (e.hasMoreElements()) {
				PFDPrimitive pr = (PFDPrimitive) e.nextElement();
				if (pr instanceof PFDLink) {
					PFDLink link = (PFDLink) pr;
					if (link.getFromNode() == null || !copiedList.containsPrimitive( (PFDPrimitive) link.getFromNode())
						|| link.getToNode() == null || !copiedList.containsPrimitive( (PFDPrimitive) link.getToNode()))
						continue; // link with an end outside the copied set - should not be cloned
					}

				PFDPrimitive clone = (PFDPrimitive) pr.cloneObject(cloneTable);
				if (clone != null) {
					clone.move(xs, ys);
					model.addPrimitive(clone);
					clones.addElement(clone);
					}
				}
			
				// redirect all the copied links to the cloned ports 
	    	e = copiedList.getAllPrimitives();
			while (e.hasMoreElements()) {
				PFDPrimitive pr = (PFDPrimitive) e.nextElement();
				if (pr instanceof PFDLink) {
					PFDLink origLink = (PFDLink) pr;

					if (origLink.getFromNode() != null && copiedList.containsPrimitive( (PFDPrimitive)origLink.getFromNode()))
						if (origLink.getToNode() != null && copiedList.containsPrimitive((PFDPrimitive) origLink.getToNode())) {
							PFDLink cloned = (PFDLink) cloneTable.get(origLink);
							PFDPort fromClone = (PFDPort) cloneTable.get(origLink.getFromPort());
							PFDPort toClone = (PFDPort) cloneTable.get(origLink.getToPort());
							// A port with no clone in the table is replaced by a new port at the
							// original port's box, so the cloned link is not attached to a port of
							// the source primitives.
							if (fromClone == null) {
								fromClone = new PFDPort();
								fromClone.setType(0);
								fromClone.setFromLinkSpot(PFDPrimitive.FREE_SPOT);
								fromClone.setBBox(origLink.getFromPort().getBBox());
								}

							if (toClone == null) {
								toClone = new PFDPort();
								toClone.setType(0);
								toClone.setToLinkSpot(PFDPrimitive.FREE_SPOT);
								toClone.setBBox(origLink.getToPort().getBBox());
								}	

							cloned.setFromPort(fromClone);
							cloned.setToPort(toClone);	
							} 
					}
                	else if (pr instanceof PFDGroup) {
                		((PFDGroup) pr).redirectLinks(cloneTable);
						}						
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				}
		setHoldDisplay(false);
		fireViewChange(PFDViewEvent.PASTE_ACTION, clones.elements());

		} // end paste

	/** Removes the current selection set. If the selection set is empty, this method
		has no effect.
		
			@see #cut
		 */
	public void clear() {
		setHoldDisplay(true);
		Enumeration e = selected.getAllPrimitives();
		while (e.hasMoreElements()) {
			PFDPrimitive p = (PFDPrimitive) e.nextElement();
			p.detachView(this); // removes the reference to this view inside the primitive
			model.removePrimitive(p);
			}
	
		clearSelections();
		setHoldDisplay(false);
		fireViewChange(PFDViewEvent.CLEAR_ACTION);
		} // end clear
		
	/** Duplicates the current selection set.
			If the selection set is empty, this method has no effect.
		 */
	public void duplicate() {
		setHoldDisplay(true);
		// Cleared for the same reason as in paste: the table serves this one duplicate only.
		cloneTable.clear();
		Vector clones = new Vector();
		if (selected.hasNoPrimitives()) {
			setHoldDisplay(false);
			return;
			}
		
		  /* The entire group of non-link primitive should be duplicated. For links, only those
		  	links which have both their fromNode and toNode in the current selected list
		  	will be cloned */
		Enumeration e = selected.getAllPrimitives();		
        		while (e.hasMoreElements()) {
				PFDPrimitive pr = (PFDPrimitive)e.nextElement();
				PFDPrimitive clone = (PFDPrimitive) pr.cloneObject(cloneTable);
				if (clone != null) {
					if (pr instanceof PFDLink) {
						PFDLink link = (PFDLink) pr;
						// The clone is made before this check, so a link with an end outside the
						// selection still gets a table entry but is not added to the model.
						if ((link.getFromNode() == null || !selected.containsPrimitive((PFDPrimitive) link.getFromNode()) ||
							link.getToNode() == null || !selected.containsPrimitive((PFDPrimitive) link.getToNode())))
								continue;
							}	

					model.addPrimitive(clone);
					clones.addElement(clone);
					}
			
				} // end while
			
		// redirect all the duplicated links to the duplicated ports 
            	e = selected.getAllPrimitives();		
            	while (e.hasMoreElements()) {
				PFDPrimitive pr = (PFDPrimitive) e.nextElement();
				if (pr instanceof PFDLink) {
					PFDLink origLink = (PFDLink) pr;
					if (origLink.getFromNode() != null && selected.containsPrimitive( (PFDPrimitive) origLink.getFromNode()))
					if (origLink.getToNode() != null && selected.containsPrimitive( (PFDPrimitive) origLink.getToNode())) {
							// Second pass: each added link clone is attached to the clones of its
							// original ports.
							PFDLink duped = (PFDLink) cloneTable.get(origLink);
							PFDPort fromDupe = (PFDPort) cloneTable.get(origLink.getFromPort());
							PFDPort toDupe = (PFDPort) cloneTable.get(origLink.getToPort());
							duped.setFromPort(fromDupe);
							duped.setToPort(toDupe);	
							}
							
					}
				}	
			
		setHoldDisplay(false);
		fireViewChange(PFDViewEvent.DUPLICATE_ACTION, clones.elements());
		} // end duplicate
		
//===============================
// Overrides of parent methods
//===============================		
	
	/** Creates and returns a tool tip for this view. Overrides JComponent.createToolTip() to provide support for multi-lined and wordwrapped 
	tool tip display. 
		
			@return a tip object
		 */
	public JToolTip createToolTip() {
		PFDMultiLineToolTip tt = new PFDMultiLineToolTip();
		tt.setBackground(new Color(0xFF, 0xFF, 0xFF));
		tt.setForeground(Color.black);
		tt.setBorder(new LineBorder(Color.black, 1));
		// The max width applies only with line wrap on; setToolTipMaxWidth ignores negative
		// values.
		if (toolTipLineWrap) tt.setMaxWidth(toolTipMaxWidth);
		return tt;
		} // end createToolTip
		
	/** Returns the tip string to be used when displaying the tip window.
			The tip must be non-<code>null</code> for the tip to appear in the
			tip window.
			@return the tip to display
		*/
	public String getToolTipText(MouseEvent me) {
	 	// Swing shows no tip for null text, so disabled tips and spots without a primitive both
	 	// return null.
	 	if (toolTipEnabled && getCurrentXfm() != null) {
	 		PFDPrimitive pv = pickPrimitive(me.getX(), me.getY());
	 		if (pv != null && pv.getToolTipText() != null) 
				return pv.getToolTipText();
			else return null;
			}
		else return null;
		}
		
	/** Creates and builds the renderable component of all the primitives in model.
		The method <code>build</code> of each primitive will be called for this purpose.
		This is called automatically by <code>setModel</code>.
		After this method is done, a PFDViewEvent will be fired.
		
			@see PFDPrimitive#build
			@see #setModel
		 */
	 public void buildRenderables() {
		xfmChanged();
		for (int i = 0; i < model.getNumLayers(); ++i) {
			PFDLayer layer = model.getLayer(i);
			for (int j = 0; j < layer.getNumPrimitives(); ++j) {
				PFDPrimitive pr = layer.getPrimitive(j);
				pr.build(this);				
				} // end for j
			} // end for i
		
		fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"all");
		} // end buildRenderables
		
	public void paint(Graphics g) {
		// In RENDER_DIRTY the whole component comes straight from the back buffer. super.paint is
		// not called, so child components and the border are not repainted until mouseReleased
		// resets the render mode.
		if (renderMode != RENDER_DIRTY) super.paint(g);
		else blitBackBuffer(g);
		}
	
	public synchronized void paintComponent(Graphics g) {		
		if (holdDisplay) return;
		super.paintComponent(g);	
		renderDrawablePrimitives(g);
		} // end paintComponent

	//--------Paint the page divider layer 
	// This renders the dashed line to divide adjacent printed pages
	// rect is in model coordinates 
	protected synchronized void renderPageDivider(Graphics2D g, Rectangle rect) {
		if (pageFormat == null) return;
		// A zero imageable size would keep the loops below from advancing.
		if (pageFormat.getImageableWidth() == 0 || pageFormat.getImageableHeight() == 0) return; // no paper information
		Dimension size = model.getSize();
		
		g.setColor(pageDividerColor);
		//-----Draw vertical lines
		float[] dashPattern = {20.0f, 5.0f};
		g.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dashPattern, 0.0f));	
		
		int ys = rect.y; // vertical lines range from top to bottom
		int ye = rect.y + rect.height;
		// Divider lines start at model 0 and step by the imageable size. The int loop variable
		// drops the fraction at each step: a 451.3 width gives lines at 0, 451 and 902.
		for (int x = 0;	x < size.width; x += pageFormat.getImageableWidth()) {
			if (x < rect.x || x > rect.x + rect.width) continue;
			g.drawLine(x, ys, x, ye);
			}

		//-----Horizontal lines range from left to right
		int xs = rect.x;
		int xe = rect.x + rect.width;
		for (int y = 0;	y < size.height; y += pageFormat.getImageableHeight()) {
			if (y < rect.y || y > rect.y + rect.height) continue; // invisible area
			g.drawLine(xs, y, xe, y);
			}
		} // end renderPageDivider
	
	// This renders the background grid which aligns diagram components
	// rect is in model coordinates 
	protected synchronized void renderGrid(Graphics2D g, Rectangle rect) {
		Dimension size = model.getSize();
		g.setColor(gridColor);
		switch (gridType) {
			case GRID_LINES:
				int ys = rect.y; // vertical lines range from top to bottom
				int ye = rect.y + rect.height;
				// Lines run to the larger of the model and the visible rectangle, so the grid also
				// covers empty view area. They start at model 0, so nothing is drawn above or left
				// of the origin.
				for (int x = 0;	x < Math.max(size.width, rect.x + rect.width); x += gridSpaceX) {
					if (x < rect.x || x > rect.x + rect.width) continue;
					g.drawLine(x, ys, x, ye);
					}

				//-----Horizontal lines
				int xs = rect.x;
				int xe = rect.x + rect.width;
				for (int y = 0;	y < Math.max(size.height, rect.y + rect.height); y += gridSpaceY) {
					if (y < rect.y || y > rect.y + rect.height) continue; // invisible area
					g.drawLine(xs, y, xe, y);
					}

		break;
		case GRID_DOTS:
			// Dots are a dashed stroke along each horizontal grid line: 2-unit dashes with
			// gridSpaceX gaps, starting at the left edge of the visible rectangle.
			float[] dashPattern = {2.0f, gridSpaceX};
			g.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dashPattern, 0.0f));	
		
			//-----Horizontal dotted lines
			xs = rect.x;
			xe = rect.x + rect.width;
			for (int y = 0;	y < Math.max(size.height, rect.y + rect.height); y += gridSpaceY) {
					if (y < rect.y || y > rect.y + rect.height) continue; // invisible area
					g.drawLine(xs, y, xe, y);
					}
			break;
			} // end switch
		} // end renderGrid
		
	/** Enable/disable the highlighting of the selected set (e.g. selection handles). Calling <code>setShowAnnotation(false)</code> will
	disable the rendering of the selection set.
	*/
	protected void setShowAnnotation(boolean newValue) {
	    showAnnotation = newValue;
	    }
        

        protected synchronized void renderDrawablePrimitives(Graphics g) {
		if (model.hasNoPrimitives()) return;
		Graphics2D g2d = (Graphics2D) g;
		AffineTransform txOrig = g2d.getTransform(); // created in the local component space
		
		// Starts from the Graphics' own transform instead of currentXfm, so any offset already on
		// the Graphics is kept. The scale and translate steps below must stay identical to those
		// in xfmChanged.
		AffineTransform tx = new AffineTransform(txOrig); // active transform for this drawing action 
		int wd = getWidth();
		int ht = getHeight();
		if (scaleToFit) {
			Dimension bbox = model.getSize();
			double sf = Math.min((double) wd/(bbox.width + 1), (double) ht/(bbox.height + 1));
			tx.scale(sf, sf);
			} else {
				if (zoomAtCenter) {
					tx.translate(wd/2, ht/2);
					tx.scale(scale,scale);
					tx.translate(translateX - wd/2, translateY - ht /2);
					} else {
						tx.scale(scale,scale);
						tx.translate(translateX, translateY);
						}
				} // end if-else
				
		// Set hints
		g2d.setTransform(tx);
		Object rhints = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		if (renderQuality == RENDER_QUALITY_HIGH)
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		else g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		Rectangle viewbox = getViewRect(); // re-calculate the current model-view region
		//-------Render the grid
		if (gridVisible && renderMode != RENDER_DIRTY) renderGrid(g2d, viewbox);
		if (pageDividerVisible && renderMode != RENDER_DIRTY) renderPageDivider(g2d, viewbox);
		
		for (int i = 0; i < model.getNumLayers(); ++i) {
			PFDLayer layer = model.getLayer(i);
			for (int j = 0; j < layer.getNumPrimitives(); ++j) {
				PFDPrimitive pr = layer.getPrimitive(j);
				// Primitives whose rendered box does not meet the visible model rectangle are
				// skipped. viewbox is recomputed from currentXfm on every paint.
				if (!viewbox.intersects(pr.getRBBox())) continue;
				if (pr.isCustomSelection() && selected.containsPrimitive(pr)) {
					// Custom-selection primitives draw their own highlight; only the last selected
					// one gets renderFocused.
					if (pr == selected.getLastPrimitive()) pr.renderFocused(g2d, this);
					else pr.renderSelected(g2d, this);
					}
				else pr.render(g2d, this);
			}  // end for j
		} // end for i
		
		if (showAnnotation) { // draw the selection handles for all selected items
	        Enumeration e = selected.getAllPrimitives();
			   while (e.hasMoreElements()) {
	            PFDPrimitive pr = (PFDPrimitive)e.nextElement();
				if (!viewbox.intersects(pr.getRBBox())) continue;
				PFDHandle cur = selected.getHandleFor(pr);
				cur.setDrawFilledHandles(!e.hasMoreElements()); // draw filled handles only for the last selection
				cur.render(g2d, this);
				} // end while
			
			} // end if showAnnotation
		// restore original hints
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, rhints);
		g2d.setTransform(txOrig);
		g2d.setStroke(new BasicStroke()); 
		} // end renderDrawablePrimitives

	protected boolean isFastRenderEnabled() {
		return fastRenderEnabled;
		} // end isFastRenderEnabled

	protected void setFastRenderEnabled(boolean option) {
		fastRenderEnabled = option;
		} // end setFastRenderEnabled

	
	protected void resetRenderMode() {
		renderMode = RENDER_ALL;
		}

	protected void copyToCleanBuffer() {
		// Captures the scene once per drag. The first call switches RENDER_ALL to RENDER_CLEAN,
		// and later calls return at once until resetRenderMode runs on release. The paint below
		// takes the normal path because the mode is not yet RENDER_DIRTY.
		if (renderMode != RENDER_ALL) return;
		renderMode = RENDER_CLEAN;
	    	Graphics g = cleanBuffer.createGraphics(); // get the Graphics2D for the clean buffer
		    
		paint(g); // updates the clean buffer
		g.dispose();
		
		}

	protected void blitCleanBuffer() {
		// Overwrites the back buffer with the clean scene so the previous drag frame disappears.
		// The fast path always calls this before renderDraggedPrimitives.
		Graphics g = backBuffer.createGraphics(); // get the Graphics2D for the back buffer
		// This will blit the clean buffer into the back buffer - note the image observer
		g.drawImage(cleanBuffer, 0, 0, getWidth(), getHeight(), this);
		g.dispose();
		} // end blitCleanBuffer

	protected void renderDraggedPrimitives() {
		// RENDER_DIRTY must be set before drawing. It makes renderDrawablePrimitives skip the grid
		// and page dividers, which the blitted clean buffer already holds, and it makes paint blit
		// the back buffer from now on.
		renderMode = RENDER_DIRTY;
		Graphics g = backBuffer.createGraphics(); // get the Graphics2D for the back buffer
		renderDrawablePrimitives(g);
		g.dispose();
		} // end renderDraggedPrimitives

	//-------Blit the backBuffer content directly to the screen
	protected void blitBackBuffer(Graphics g) {
		g.drawImage(backBuffer, 0, 0, getWidth(), getHeight(), this);
		} // end blitBackBuffer
		

//#####################################
//    IMPLEMENTATION OF PRINTABLE
//#####################################

	/** Implements <code>Printable.print</code> to support printing of the
			PFDView object. 
			<P>
			Supported printing modes:
			<OL>
			<LI> PFDView.PRINT_ALL: all diagram components in the model will be printed in one page.
			<LI> PFDView.PRINT_PAGES: diagram components in the model will be printed page-by-page.
			</OL>
			
			@see #PRINT_ALL
			@see #PRINT_PAGES
			@see java.awt.print.Printable
			@see java.awt.print.Book
			@see #setPrintMode
			@see #setPageFormat
		*/
	public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
		if (printMode == PRINT_ALL) return printAllInOne(g, pf, page);
		if (printMode == PRINT_PAGES) return  printPages(g, pf, page);
		
		return Printable.NO_SUCH_PAGE; // this shouldn't happen
		} // end print
	
	private int printAllInOne(Graphics g, PageFormat pf, int page) {
		// Page 0 holds the whole diagram; every later index ends the job.
		if (page >= 1) { // no more page is allowed in this mode - the first page covers all
			return Printable.NO_SUCH_PAGE;
			}

		Graphics2D g2d = (Graphics2D) g;
		// Move to the top left corner of the paper printable area
		g2d.translate(pf.getImageableX(), pf.getImageableY());
		Dimension modelSize = model.getSize(); // in model coordinate system
		// Determine scaling factor so that the entire diagram fits in the page
		double sf = Math.min(pf.getImageableWidth() / modelSize.width,
		pf.getImageableHeight() / modelSize.height);

		AffineTransform tx = g2d.getTransform(); // created in the local component space
		AffineTransform orig = new AffineTransform(tx);

		orig.scale(sf, sf);
		g2d.setTransform(orig);

		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		if (isOpaque()) { // Fill this component's rectangular area
			g2d.setColor(getBackground());
			g2d.fillRect(0, 0, model.getSize().width, model.getSize().height);
			}

		if (gridVisible) renderGrid(g2d, new Rectangle(0, 0, model.getSize().width, model.getSize().height));
		for (int i = 0; i < model.getNumLayers(); ++i) {
			PFDLayer layer = model.getLayer(i);
			for (int j = 0; j < layer.getNumPrimitives(); ++j) {
				PFDPrimitive pr = layer.getPrimitive(j);
				pr.render(g2d, PFDView.this); 
				} // end for j
			} // end for i

		g2d.setTransform(tx);
		g2d.scale(sf, sf);
		paintChildren(g2d);
		return Printable.PAGE_EXISTS;
		} // end printAllInOne

	private int printPages(Graphics g, PageFormat pf, int page) {
		Dimension modelSize = model.getSize(); // in model coordinate system

		// Pages across: a model 1000 wide on a 468-unit imageable width gives round(2.14 + 0.5) =
		// 3.
		int xPageCount = (int) Math.round(modelSize.width / pf.getImageableWidth() + 0.5);
		int yPageCount = (int) Math.round(modelSize.height / pf.getImageableHeight() + 0.5);
		if (page >= xPageCount * yPageCount) return Printable.NO_SUCH_PAGE;
		
		Graphics2D g2d = (Graphics2D) g;
		
		//-----Move to the top left corner of the paper printable area--------
		g2d.translate(pf.getImageableX(), pf.getImageableY());

		// Pages are numbered row by row: with 3 pages across, page 4 is row 1, column 1.
		int yPageIndex = page / xPageCount;
		int xPageIndex = page - yPageIndex * xPageCount;
		//-----Shift the diagram so that the current page is printed
		double xShift = -xPageIndex * pf.getImageableWidth(); 
		double yShift = -yPageIndex * pf.getImageableHeight();
		AffineTransform tx = g2d.getTransform(); // created in the local component space
		AffineTransform orig = new AffineTransform(tx);
		orig.translate(xShift, yShift);
		g2d.setTransform(orig);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

		// The page's model region, used both for the background fill and to skip primitives that
		// do not touch this page.
		Rectangle pageRegion = new Rectangle(-(int) xShift, -(int) yShift, (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
		if (isOpaque()) { // Fill this component's rectangular area
			g2d.setColor(getBackground());
			g2d.fillRect( -(int) xShift, -(int) yShift, (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
			}

		if (gridVisible) renderGrid(g2d, pageRegion);
		
		for (int i = 0; i < model.getNumLayers(); ++i) {
			PFDLayer layer = model.getLayer(i);
			for (int j = 0; j < layer.getNumPrimitives(); ++j) {
				PFDPrimitive pr = layer.getPrimitive(j);
				if (!pageRegion.intersects(pr.getRBBox())) continue; // only primitives on this page
				pr.render(g2d, PFDView.this); 
				} // end for j
			} // end for i
		
		if (printGridNumber) { // show the row number + column number	
			FontMetrics fm = g2d.getFontMetrics();
			String pagenumber = "(" + yPageIndex + ", " + xPageIndex + ")";
			int descent = fm.getDescent();
			int wd = fm.stringWidth(pagenumber);
			// The "(row, column)" label is right-aligned at the page's bottom-right corner, in the
			// shifted coordinates, raised by the font descent.
			int xd = (int) (pf.getImageableWidth() - xShift) - wd;
			int yd = (int) (pf.getImageableHeight() - yShift) - descent;
			g2d.setColor(getForeground());
			g2d.drawString(pagenumber, xd, yd);
			}

		//-----Paint the child components (e.g. PFDLinkLabels) on this page
		g2d.setTransform(tx);
		// Child components get the page shift but not the primitive transform built above.
		g2d.translate(xShift, yShift);
		paintChildren(g2d);
		g2d.translate( -xShift, -yShift);	
		
		return Printable.PAGE_EXISTS;
		} // end printPages


	/**
	 * The larger of the model and the component along each axis.
	 */
	protected int getDocumentWidth() {
		return Math.max(model.getSize().width, getWidth());
		} // end getDocumentWidth

	protected int getDocumentHeight() {
		return Math.max(model.getSize().height, getHeight());
		} // getDocumentHeight
	
	/* Recomputes the model-to-view transform matrix from the current
			scale-to-fit, zoom center, scale and translate settings.
		*/
	protected void xfmChanged() {
		// Rebuilds the model-to-view matrix that ModelToView, ViewToModel and every pick method
		// use. It must be rerun after any change to scale, translation, scaleToFit, zoomAtCenter,
		// the component size or the model size. It must also build the same transform as
		// renderDrawablePrimitives, or clicks land on different primitives than the ones drawn.
		currentXfm = new AffineTransform();
		int wd = getWidth();
		int ht = getHeight();
	    if (scaleToFit) {
			Dimension bbox = model.getSize(); // model bounding size in model coordinate system
			// The +1 keeps the division defined when the model size is 0.
			double sf = Math.min((double) wd/(bbox.width + 1), (double) ht/(bbox.height + 1));
			currentXfm.scale(sf, sf);
	    	} else {
			if (zoomAtCenter) { // center of the view will be maintained
				// With zoomAtCenter the view centre stays fixed while scaling: view = wd/2 + scale
				// * (model + translate - wd/2). With wd 400, scale 2 and translate 0, model x 200
				// stays at view 200 and model x 100 moves to view 0.
				currentXfm.translate(wd/2, ht/2);
				currentXfm.scale(scale,scale);
				currentXfm.translate(translateX - wd/2, translateY - ht /2);
				} else {
					// Scale is applied before translation, so translateX and translateY are in
					// model units: view = scale * (model + translate). With scale 2 and translateX
					// 10, model x 5 lands at view x 30.
					currentXfm.scale(scale,scale);
					currentXfm.translate(translateX, translateY);
					} // end if-else zoomAtCenter
				
			}
			
	} // end xfmChanged

	/** Implements <code>PFDModelListener</code> to receive events related to any
			modification of the <code>PFDModel</code> object associated with this PFDView.
			@see PFDModelListener 
			@see PFDModelEvent
	 */
	public void modelChanged(PFDModelEvent e) {
		// Every model event ends in a repaint; only the types tested below do extra work first.
		int type = e.getType();
		if (type == PFDModelEvent.PRIMITIVE_CHANGED) 
			e.getPrimitive().update(e.getProperty(), this);
		if (type == PFDModelEvent.PRIMITIVE_ADDED) e.getPrimitive().build(PFDView.this);
		if (type == PFDModelEvent.MODEL_SIZE_CHANGED) {
			xfmChanged();
			fireViewChange(PFDViewEvent.TRANSFORM_CHANGED,"all");
			}
		repaint();	
		} // end modelChanged

	/** Adds a <code>PFDViewListener</code> to the <code>PFDView</code>.
			
			@see PFDViewEvent
	 		@see PFDViewListener
	 		@see #removePFDViewListener
	 */
	public void addPFDViewListener(PFDViewListener listener) {
		listenerList.add(PFDViewListener.class, listener);
		}
	
	/** Removes a <code>PFDViewListener</code> from the <code>PFDView</code>.
			
			@see PFDViewEvent
	 		@see PFDViewListener
	 		@see #addPFDViewListener
	 */
	public void removePFDViewListener(PFDViewListener listener) {
		listenerList.remove(PFDViewListener.class, listener);
		}
		
	/**
		Fires a <code>PFDViewEvent</code> to all listeners that have registered interest in
		<code>PFDViewEvent</code>s.
			
		 @see EventListenerList
		 @see PFDViewEvent
		 @see PFDViewListener
		 @see #addPFDViewListener
		 @see #removePFDViewListener
	*/ 
	 protected void firePFDViewChanged(PFDViewEvent e) {	    
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    Object[] listeners = listenerList.getListenerList();
	    for (int i = listeners.length - 2; i >= 0; i-=2)
	        if (listeners[i] == PFDViewListener.class) ((PFDViewListener) listeners[i + 1]).viewChanged(e);
		} // end firePFDViewChanged
		
	/** An overloaded method to fire a <code>PFDViewEvent</code> with a change type and detail string.
	 */
	protected void fireViewChange(int changetype, String detail) {
		if (!enableUpdate) return;
	 	firePFDViewChanged(new PFDViewEvent(PFDView.this, changetype, detail));
		} // end fireViewChange

	/** An overloaded method to fire a <code>PFDViewEvent</code> with a change type only.
	 */
	protected void fireViewChange(int changetype) {
		if (!enableUpdate) return;
		firePFDViewChanged(new PFDViewEvent(PFDView.this, changetype, null));
		} // end fireViewChange
		
	protected void fireViewChange(int changetype, Object updates) {
		if (!enableUpdate) return;
		firePFDViewChanged(new PFDViewEvent(PFDView.this, changetype, null, updates));
		} // end fireViewChange
		
	/** An overloaded method to fire the change if certain parameters have actually been changed.
	 */
	protected void fireViewChange(int changetype, String detail, 
		PFDAbstractNode oldFrom, PFDAbstractNode newFrom, PFDAbstractNode oldTo, PFDAbstractNode newTo,
		PFDLink iLink) {
		if (!enableUpdate) return;
		if (oldFrom == newFrom && oldTo == newTo) return; // there is actually no change
		firePFDViewChanged(new PFDViewEvent(PFDView.this, changetype,detail,
			oldFrom, newFrom, oldTo, newTo, iLink));
		} // end fireViewChange
	

	/** Implements <code>ClipboardOwner</code> to receive notification when PFDView no longer
			owns the contents of the clipboard.
		*/	
		public void lostOwnership(Clipboard clipboard, Transferable contents) {
			}

	//=================================		
	// Implement MouseListener
	//=================================
	private int getMouseExtendedMode(MouseEvent e) {
		// Precedence: popup trigger or right button, then middle button, then Shift, then Control.
		// Shift held with Control counts as Shift.
		if (e.isPopupTrigger() || (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) return MOUSE_POPUP_TRIGGER;
		else if ((e.getModifiers() & InputEvent.BUTTON2_MASK) != 0) return MOUSE_MIDDLE_BUTTON; 
		if (e.isShiftDown()) return MOUSE_SHIFT_DOWN;
		if (e.isControlDown()) return MOUSE_CONTROL_DOWN;
		return MOUSE_NONE;
		} // end getMouseExtendedMode

	protected boolean isDragged(PFDPrimitive pr) {
		// The new link and the redirecting link are always being dragged
		if (pr == newLink || pr == redirectingLink) return true;
		
		if (selected.containsPrimitive(pr)) return true;
		else if (pr instanceof PFDLink) {
			PFDLink link = (PFDLink) pr;
			PFDPort fromPort = link.getFromPort();
			if (fromPort != null && selected.containsPrimitive(fromPort)) return true;
			PFDPort toPort = link.getToPort();
			if (toPort != null && selected.containsPrimitive(toPort)) return true;
			}
		else if (pr instanceof PFDLinkLabel) {
			PFDLink link = ((PFDLinkLabel) pr).getLink();
			if (link != null) {
				PFDPort fromPort = link.getFromPort();
				if (fromPort != null && (selected.containsPrimitive(fromPort) ||
					fromPort == floatingPort || fromPort == lastSnappedPort) ) return true;
				PFDPort toPort = link.getToPort();
				if (toPort != null && (selected.containsPrimitive(toPort) ||
					toPort == floatingPort || toPort == lastSnappedPort) ) return true;
				}
			}


		return false;
		}
		
	public void mouseEntered(MouseEvent e) {
		}

	public void mouseExited(MouseEvent e) {
		repaint();
		}

	public void mousePressed(MouseEvent e) {
		int modifier = getMouseExtendedMode(e);
		if (modifier == MOUSE_MIDDLE_BUTTON) return;
		else if (modifier == MOUSE_POPUP_TRIGGER) {
			// lmbDown and rmbDown allow one tracked press at a time. A second button pressed while
			// another is held is ignored here, and its release is ignored in mouseReleased.
			if (lmbDown) return; // ignore if left is still down
			rmbDown = true;
			} else {
				if (rmbDown || lmbDown) return; // ignore event if a button is still pressed
				lmbDown = true;
				}

		// The mode is stored only after the button guard, so an ignored press leaves the previous
		// mode in place for the matching release.
		mouseExtendedMode = getMouseExtendedMode(e);	
		if (model.hasNoPrimitives()) return; // nothing to pick

		int x = e.getX();
		int y = e.getY();
		// The offsets are reset on every press and stay 0 when nothing is picked.
		initialOffsetX = 0;
		initialOffsetY = 0;
		clickedX = x; // screen coord based
		clickedY = y;
		prevx = x; // screen coord based
		prevy = y;
		draggingAction = false; 
		mouseOverPrimitive = null;
		
		 // Presses from a child component arrive in the child's coordinates. The last selected
		 // primitive's location is added so clickedX, prevx and the offsets use this view's frame.
		 // The selection is not changed on this path.
		 if (e.getSource() != PFDView.this) { // event coming from a child component
	
			itemPicked = COMPONENT_PICKED;	
			mouseOverPrimitive = selected.getLastPrimitive();
			if (mouseOverPrimitive != null) {
				int lx = mouseOverPrimitive.getX();
				int ly = mouseOverPrimitive.getY();
				clickedX = lx + e.getX();
				clickedY = ly + e.getY();
				prevx = lx + e.getX();
				prevy = ly + e.getY();
				initialOffsetX = -e.getX();
				initialOffsetY = -e.getY();
				}

			return;
			}
			
		// Finish any text editing in progress
		if (keyboardEnabled) endTextEditing(x, y);
		PFDPrimitive pr = pickedUpItem(x, y);
		mouseOverPrimitive = pr;
		switch(mouseExtendedMode) {
			case MOUSE_SHIFT_DOWN:
				clearSelections();
			break;
			case MOUSE_CONTROL_DOWN:
				if (itemPicked == LINK_BREAKPOINT_PICKED) {
					selectLinkBreakAt((PFDLink) pr, x, y, true);
					if (!isSelected(pr)) selectPrimitive(pr); // select the new break while keeping others
						}
				else {
					if (isSelected(pr)) deselectPrimitive(pr);
					else if (pr != null) selectPrimitive(pr);
					}
			break;
			case MOUSE_POPUP_TRIGGER:
				switch (itemPicked) {
					case NONE_PICKED:
					case PORT_PICKED:
					case HANDLE_PICKED:
						Transferable transfer = clipboard.getContents(this);
						// If the clipboard holds this view's own selection list, put a separate
						// copy of it into the clipboard before the selection is cleared
						if (transfer != null && transfer instanceof PFDSelectionList)								
							if (transfer == selected && !selected.hasNoPrimitives()) {
								PFDSelectionList plist = selected.duplicate(); // a separate copy
								clipboard.setContents(plist, this);
								} 

						clearSelections();
						break;
					case LINK_PICKED:
					case LINK_ENDS_PICKED:
					case LINK_BREAKPOINT_PICKED:
					case OTHER_PICKED:
						if (!isSelected(pr)) {
							setHoldDisplay(true); // Make selectPrimitive faster
							clearSelections();
							selectPrimitive(pr);		
							setHoldDisplay(false);
							}

						break;
					} // end switch picked up items
					
				break;
			default: // mouseExtendedMode - MOUSE_NONE
				/*****
				If a handle object is picked, then there is no alteration of the selection set.
				*****/
				if (itemPicked == HANDLE_PICKED) break;
				/*****
				If the current picked up primitive does not belong to the current selection, then
				the selection set has to be reset for this primitive.
				*****/
				else if (!isSelected(pr)) {
					setHoldDisplay(true);
					clearSelections();
					// A press on a port or on empty space clears the selection without selecting
					// anything.
					if (itemPicked != PORT_PICKED && itemPicked != NONE_PICKED) selectPrimitive(pr);
					setHoldDisplay(false);
					} 
				// Breakpoint selection is reset unless the press is on an already selected break,
				// so dragging a selected break keeps the other selected breaks.
				if (itemPicked == LINK_ENDS_PICKED || itemPicked == LINK_PICKED ||
					(itemPicked == LINK_BREAKPOINT_PICKED && !isSelectedLinkBreakAt(((PFDLink) pr), x, y)))
					((PFDLink) pr).clearSelectedBreaks();
				if (itemPicked == LINK_BREAKPOINT_PICKED) selectLinkBreakAt((PFDLink) pr, x, y, false);
				// offset between the picked primitive location and the mouse point, in view coordinates
				if (mouseOverPrimitive != null) {
						   Point ll = mouseOverPrimitive.getLocation(); // model based
						   ModelToView(ll);
						   initialOffsetX = (ll.x - x);
						   initialOffsetY = (ll.y - y);
						   }
				   
				break;
			} // end switch
	} // end mousePressed


	// Handle left or right mouse button releases.
	public void mouseReleased(MouseEvent e) {
		int modifier = getMouseExtendedMode(e);
		if (modifier == MOUSE_MIDDLE_BUTTON) return;
		else if (modifier == MOUSE_POPUP_TRIGGER) {
			if (!rmbDown) return;
			rmbDown = false;
			} else { // Not popup trigger
				if (!lmbDown) return;
				lmbDown = false;
				} // end if

		if (model.hasNoPrimitives() 
			&& mouseExtendedMode != MOUSE_POPUP_TRIGGER) return;

		if (mouseExtendedMode == MOUSE_SHIFT_DOWN) {
			// A Shift rubber band zooms only when dragged more than 10 pixels right and down. A
			// smaller or reversed band is just erased by the repaint.
			if (((e.getX() - clickedX) > 10) && ((e.getY() - clickedY) > 10)) {
				roiZoom(clickedX, clickedY, e.getX() - clickedX, e.getY() - clickedY);
				} else repaint();
			prevXORbox = null;
			return;
			}

		// Every tracked release ends fast rendering, so the next paint draws the model directly
		// again.
		resetRenderMode();
		prevXORbox = null;
		resizeHandle = -1; // item stopped dragging

		if (mouseExtendedMode == MOUSE_POPUP_TRIGGER) {
			if (popupMenuEnabled) {
				if (model.hasNoPrimitives()) {
					setCursor (Cursor.getDefaultCursor());
					showPopupMenu(e.getComponent(), null, e.getX(), e.getY());	
					} else showPopupMenu(e.getComponent(), selected.getLastPrimitive(), e.getX(), e.getY());
				}	
			repaint();		
			return;
			} // end if
				
		setHoldDisplay(true);
		switch (itemPicked) {
			case NONE_PICKED: // rubber band selection
					selectArea(clickedX, clickedY, e.getX() - clickedX, e.getY() - clickedY); 
				break;

			case PORT_PICKED:
				if (newLink != null) {
					// A new link whose to-end is still the floating port was never connected, so
					// it is removed from the model.
					if (newLink.getToPort() == floatingPort) getModel().removePrimitive(newLink);
					else {
						selectPrimitive(newLink);
						newTo = (PFDAbstractNode) newLink.getToNode();				
						fireViewChange(PFDViewEvent.LINK_ADDED, null, oldFrom, newFrom, oldTo, newTo, newLink);
						oldFrom = null;
						newFrom = null;	
						oldTo = null;
						newTo = null;
						} // end if
					newLink = null;
					} // end if	

				break;

			case LINK_ENDS_PICKED:
				if (redirectingLink != null) {
					// If either end is still on floatingPort, the drop was in free space and
					// lastSnappedPort restores the last attachment. Otherwise the end that did not
					// change decides whether a to-node or a from-node change is reported.
					if (redirectingLink.getFromPort() == floatingPort) {
						// not snapped to any port - restore the last snapped port
						redirectingLink.setFromPort(lastSnappedPort);
						}
					else if (redirectingLink.getToPort() == floatingPort) redirectingLink.setToPort(lastSnappedPort);
					else if (oldFrom == newFrom) {
						fireViewChange(PFDViewEvent.LINK_REDIRECTED, "toNode",
							oldFrom, newFrom, oldTo, newTo, redirectingLink);
						} 
					else if (oldTo == newTo) {
						fireViewChange(PFDViewEvent.LINK_REDIRECTED, "fromNode",
						oldFrom, newFrom, oldTo, newTo, redirectingLink);
						} 
				
					redirectingLink = null;
					oldFrom = null;
					newFrom = null;
					oldTo = null;
					newTo = null;
					} // end if	
			break;

			case HANDLE_PICKED:
			break; // do nothing
			} // end switch

		setShowAnnotation(true);		
		setHoldDisplay(false);
			
		// A drag-end event is fired only when a drag-start event was fired for this press. The
		// auto scroll timer stops with it.
		if (draggingAction) {
			draggingAction = false;
			xAutoScroll = 0;
			yAutoScroll = 0;
			autoScroll = false;
			scrollTimer.stop();
			fireViewChange(PFDViewEvent.DRAG_ENDED);
			}

		} // end mouseReleased

	public void mouseClicked(MouseEvent e) {
		// Only a double-click on a selectable text opens the editor, and only while keyboard
		// handling is on.
		if (model.hasNoPrimitives()) return;
		if (e.getClickCount() != 2) return;
		
		if (keyboardEnabled) {
			PFDText txt = pickText(e.getX(), e.getY());
			if (txt != null && txt.isSelectable()) startTextEditing(txt);

			}
		} // end mouseClicked	
		
	//=================================
	// Implement MouseMotionListener
	//=================================
	public void mouseDragged(MouseEvent e) {
		// Without a tracked button press the drag is handled as a plain mouse move
		if (lmbDown || rmbDown) {
			} else {
				mouseMoved(e);
				return;
				}
		if (model.hasNoPrimitives()) return; // component has no primitives to drag 
	 		if (e.getSource() != PFDView.this) {
				if (itemPicked != COMPONENT_PICKED) return;
				if ( mouseOverPrimitive == null || !mouseOverPrimitive.isDraggable()) return;
				if (!draggingAction) { draggingAction = true; 				
					fireViewChange(PFDViewEvent.DRAG_STARTED);
					} 
				Point ll = mouseOverPrimitive.getLocation(); // model based
				// With snapping, the location is taken to view coordinates to match the pointer
				// offsets. Without snapping, x1 and prevx are both built from the model location,
				// so only their difference matters.
				if (snapToGrid) ModelToView(ll);
				int x1 = ll.x + e.getX();
				int y1 = ll.y + e.getY();
			 	setShowAnnotation(false);
				setFastRenderEnabled(false); 
				int shiftx = (x1 - prevx);
				int shifty = (y1 - prevy);
				if (snapToGrid) { // using absolute positioning
					int px = ll.x;
					int py = ll.y;
					// The target top-left is the pointer plus the press offset, snapped. The shift
					// is measured from the primitive's current position, so each step lands on a
					// grid point instead of adding pointer deltas.
					ll.x = x1 + initialOffsetX;
					ll.y = y1 + initialOffsetY;
					snapViewGrid(ll);
					shiftx = ll.x - px;
					shifty = ll.y- py;
					}
					
				moveSelected(shiftx, shifty);
				prevx = x1;
				prevy = y1;
				return; // component dragging
	 			}
 
			// is dragging on the component itself
		if (mouseExtendedMode == MOUSE_POPUP_TRIGGER) return;
		int x = e.getX();
		int y = e.getY();

		if (mouseExtendedMode == MOUSE_SHIFT_DOWN) { //---Just draw a rubber band
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			drawRubberBand(clickedX, clickedY, x - clickedX, y - clickedY, true);
			prevx = x; 
			prevy = y;
			return;
			}
		// The drag uses buffered rendering unless the selection holds component primitives, which
		// are painted through the normal path.
		setFastRenderEnabled(true); // render through the buffers when dragging this set of primitives
		if (selected.hasComponentPrimitives()) setFastRenderEnabled(false);
		switch (itemPicked) {
			case NONE_PICKED: // Rubber band the selection area
				drawRubberBand(clickedX, clickedY, x - clickedX, y - clickedY, false);	
			break;
			case HANDLE_PICKED: // resize the current primitive
				if (!draggingAction) {
					draggingAction = true;
					fireViewChange(PFDViewEvent.DRAG_STARTED);
					} 

				resizePrimitive(selected.getLastPrimitive(), resizeHandle, x, y);
			break;
			case PORT_PICKED: // user is dragging a new link out of a port		
				if (!draggingAction) {
					draggingAction = true;
					fireViewChange(PFDViewEvent.DRAG_STARTED);
					} 
				dragNewLinkToPoint(x, y);
			break;
			case LINK_ENDS_PICKED:
				if (!draggingAction) {
					draggingAction = true;
					fireViewChange(PFDViewEvent.DRAG_STARTED);
					} 
			setShowAnnotation(false);
			if (redirectingLink != null) redirectLinkToPoint(x, y); // move link FROM or TO to the current point
			break;
			case LINK_BREAKPOINT_PICKED:
			case OTHER_PICKED:
				if (!draggingAction) {
					draggingAction = true;
					fireViewChange(PFDViewEvent.DRAG_STARTED);		
					} 

					int incrx = x - prevx;
					int incry = y - prevy;
					if (snapToGrid) {
						Point ll = mouseOverPrimitive.getLocation();
						ModelToView(ll);
						int ox = ll.x;
						int oy = ll.y;
						ll.x = x + initialOffsetX;
						ll.y = y + initialOffsetY;
						snapViewGrid(ll);
						incrx = ll.x - ox;
						incry = ll.y - oy;
						}
						
						// if the current point is outside of the view and moving back in,
						// freeze the position in that direction
					if (!contains(x, y)) {
						if ((x < 0 && x > prevx) || 
							(x > getWidth() - 1 && x < prevx)) {
							incrx = 0; // ignore auto scroll x shifts
							}
						if ((y < 0 && y > prevy) || 
							(y > getHeight() - 1 && y < prevy)) {
							incry = 0; // ignore auto scroll y shifts
							}
						}
					if (!contains(prevx, prevy)) { // the mouse re-enters the view
							// On re-entry the step is measured from the crossed edge, not from the
							// outside position: prevx -15 and x 5 give incrx 5.
							if (x >= 0 && x < getWidth()) {
								if (prevx < 0) incrx = x;
								else 
								if (prevx >= getWidth()) incrx = x - getWidth();
								}

							if (y >= 0 && y < getHeight()) {
								if (prevy < 0) incry = y;
								else
								if (prevy >= getHeight()) incry = y - getHeight();
								}
							}

					Dimension dm = new Dimension(incrx, incry);
					computeAutoScroll(dm); // auto-scroll the current view if the selection touches the edge of the view
					setShowAnnotation(false);
					moveSelected(dm.width, dm.height);
			break;
			} // end switch
			
		prevx = x; 
		prevy = y;

		} // end mouseDragged

	public void mouseMoved(MouseEvent e) {
		if (model.hasNoPrimitives()) return;
		if (getCurrentXfm() == null) return;
		int x = e.getX();
		int y = e.getY();
		// If something is already selected, is a resize handle under this point ?
		PFDPrimitive pr = selected.getLastPrimitive();
		if (pr != null) {
			if (pr instanceof PFDLink) { // no resize handles for link primitives
				} else {	
					int handle = getResizeHandleAt(x, y);
					if (handle >= 0) {
						// Resize cursors win over every other hint; links have no resize handles.
						setCursor(Cursor.getPredefinedCursor(PFDHandle.getCursor(handle)));
						return;
						}
					}
			}

		pr = pickPrimitive(x, y);
		if (pr == null || !pr.isSelectable()) {
			setCursor(Cursor.getDefaultCursor());
			return;
			}

		PFDPort p = pickPort(x, y);
		// The pencil cursor marks a port that can start a new link.
		if (p != null && p.isValidFromPort()) {
			setCursor(pencilCursor);
			return;
			}

		if (pr instanceof PFDLink) {
			PFDLink link = (PFDLink) pr; 
			// The move cursor is shown over draggable link ends and over draggable breakpoints.
			if ((link.isDraggable() && (isLinkStartAt(link, x, y) || isLinkEndAt(link, x, y)))
				|| (isLinkBreakAt(link, x, y) && link.isCustomBreakPointsDragable())) {
					setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					return;
					} 
			} 
		else if (pr.isDraggable()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			return;
		}
		setCursor(Cursor.getDefaultCursor());
		
		} // end mouseMoved
	
	protected void snapModelGrid(Point p) {
		// Rounds to the nearest grid multiple for non-negative coordinates: with spacing 20, 29
		// becomes 20 and 31 becomes 40.
		p.x = (int) (( (double) p.x/ gridSpaceX  + 0.50) ) * gridSpaceX;
		p.y = (int) (( (double) p.y/ gridSpaceY  + 0.50) ) * gridSpaceY;
		} // end snapModelGrid

	// snap a single view point to the current grid points
	public void snapViewGrid(Point p) {
		// The point is snapped in model space and returned in view space.
		ViewToModel(p);
		p.x = (int) (( (double) p.x/ gridSpaceX + 0.50) ) * gridSpaceX;
		p.y = (int) (( (double) p.y/ gridSpaceY + 0.50) ) * gridSpaceY;
		ModelToView(p);
		} // end snapViewGrid

	// Resize the primitive to the new x, y location
	private void resizePrimitive(PFDPrimitive pr, int handle, int x, int y) {
		// Annotation is off only while the clean buffer is captured, so selection handles are not
		// baked into it.
		if (isFastRenderEnabled()) {
			setShowAnnotation(false); // Just renders the primitive and without hilite and handles
			copyToCleanBuffer();
			setShowAnnotation(true);
			}

		Point ll = new Point(x, y);
		// Snapping happens in view coordinates before the conversion, so the dragged edge lands on
		// a grid point.
		if (snapToGrid) snapViewGrid(ll);
		ViewToModel(ll);
		setHoldDisplay(true);
		Rectangle bbox = pr.getBBox();
		switch (handle) {
			case 0: // north-west
			
				// Handles are numbered clockwise from north-west (0) to west (7). North and west
				// handles keep the opposite edge fixed: with x 100 and width 50 (right edge 150)
				// and the pointer at x 80, the new box is x 80, width 70.
				bbox.width = bbox.x + bbox.width - ll.x;
				bbox.height = bbox.y + bbox.height - ll.y;
				bbox.x = ll.x;
				bbox.y = ll.y;
				pr.setForcedBBox(bbox.x, bbox.y, bbox.width, bbox.height);
			break;
			case 1: // north
				bbox.height = bbox.y + bbox.height - ll.y;
				bbox.y = ll.y;
				pr.setForcedBBox(bbox.x, bbox.y, bbox.width, bbox.height);
			break;
			case 2: // north-east
				bbox.width = ll.x - bbox.x;
				bbox.height = bbox.y + bbox.height - ll.y;
				bbox.y = ll.y;
				pr.setForcedBBox(bbox.x, bbox.y, bbox.width, bbox.height);
			break;
			case 3: // east
				bbox.width = ll.x - bbox.x;
				// East, south and south-east handles leave the origin in place, so only the size
				// is forced.
				pr.setForcedSize(bbox.width, bbox.height);
			break;
			case 4: // south-east
				bbox.width = ll.x - bbox.x;
				bbox.height = ll.y - bbox.y;
				pr.setForcedSize(bbox.width, bbox.height);
			break;
			case 5: // south
				bbox.height = ll.y - bbox.y;
				pr.setForcedSize(bbox.width, bbox.height);
			break;
			case 6: // south-west
				bbox.width = bbox.x + bbox.width - ll.x;
				bbox.height = ll.y - bbox.y;
				bbox.x = ll.x;
				pr.setForcedBBox(bbox.x, bbox.y, bbox.width, bbox.height);
			break;
			case 7: // west
				bbox.width = bbox.x + bbox.width - ll.x;
				bbox.x = ll.x;
				pr.setForcedBBox(bbox.x, bbox.y, bbox.width, bbox.height);
			break;
			} // end switch

		if (isFastRenderEnabled()) {
			blitCleanBuffer();
			renderDraggedPrimitives();
			}
			
		setHoldDisplay(false);
		} // end resizePrimitive
		
	private void drawRubberBand(int x, int y, int wd, int ht, boolean lockAspectRatio) {
		Graphics2D g2d = (Graphics2D) getGraphics(); // pure screen render - no double-buffer!
		// XOR drawing restores the pixels when the same rectangle is drawn twice, so the previous
		// band is drawn again to erase it. This paints straight to the screen, not into the
		// buffers.
		g2d.setXORMode(Color.white);
		g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));

		if (prevXORbox != null) g2d.drawRect(prevXORbox.x, prevXORbox.y, prevXORbox.width, prevXORbox.height);
		else prevXORbox = new Rectangle();	
			
		// The zoom band is fitted to the view's aspect ratio, as in roiZoom, so the band shown is
		// the area that will fill the view.
		if (lockAspectRatio) {
			double whratio = (double) getWidth() / getHeight();
			if (ht * whratio < wd)
				ht = (int) ((double) wd /whratio);
			else wd = (int) ((double) ht * whratio);
			}

		g2d.drawRect(x, y, wd, ht);
		prevXORbox.x = x; prevXORbox.y = y; prevXORbox.width = wd; prevXORbox.height = ht;
		g2d.dispose();
		} // end drawRubberBand

	// Re-direct the from port or to port of redirectingLink to the specified point
	private void redirectLinkToPoint(int x, int y) {
		// Negative view positions are clamped to the left and top edges.
		if (x < 0) x = 0; // prevent negative positions
		if (y < 0) y = 0; // prevent negative positions
		if (isFastRenderEnabled()) copyToCleanBuffer();
		
		setHoldDisplay(true);
		movePrimitive(floatingPort, x, y); // move the floatingPort to the current view point
		PFDPort np = getNearestPort(x, y);

		Point ll = np.getLocation();
		ModelToView(ll); // get it into the same coordinate system
		// The snap radius is 20 view pixels, so in model units it shrinks as the zoom grows: at
		// scale 2, only a port within 10 model units is taken.
		if (Math.sqrt((ll.x - x)*(ll.x - x) + (ll.y - y) * (ll.y - y)) < 20) { // close enough - snap to the port
			// A moved end snaps only to a port that accepts that direction, forms a supported pair
			// with the other end, and is not the port at the other end.
			if (redirectingLink.getFromPort() == floatingPort &&
				np.isValidFromPort() && PFDLink.isLinkSupported(np, redirectingLink.getToPort()) && np != redirectingLink.getToPort()) {
					// np != redirectingLink.getToPort() check is a must here.
					// if new from == existing to, then the link is not valid after binding to the model
					redirectingLink.setFromPort(np);
					lastSnappedPort = np;
					newFrom = (PFDAbstractNode) np.getGroup();
					} // end if

			if (redirectingLink.getToPort() == floatingPort &&
				np.isValidToPort() && PFDLink.isLinkSupported(redirectingLink.getFromPort(), np) && np != redirectingLink.getFromPort()) {
				redirectingLink.setToPort(np);
				lastSnappedPort = np;
				newTo = (PFDAbstractNode) np.getGroup();
				} // end if
			
			} else { // free floating - leave the snapped port
				// Moving away from the snapped port puts the end back on floatingPort.
				// lastSnappedPort is kept, so a release in free space can restore it.
				if (redirectingLink.getFromPort() == lastSnappedPort) redirectingLink.setFromPort(floatingPort);
				if (redirectingLink.getToPort() == lastSnappedPort) redirectingLink.setToPort(floatingPort);
				}	

		if (isFastRenderEnabled()) {
			blitCleanBuffer();
			renderDraggedPrimitives();
			}
		setHoldDisplay(false);
		} // end redirectLinkToPoint
		
	// Move selected primitives and their related links
	private void moveSelected(int shiftx, int shifty) {
		if (isFastRenderEnabled()) copyToCleanBuffer();
		
		setHoldDisplay(true);

		Dimension dm = new Dimension(shiftx, shifty);
		// The view shift is converted once with the delta transform, so every selected primitive
		// moves by the same model distance. The cast truncates: at scale 3, a 2-pixel step moves 0
		// units.
		ViewToModel(dm);
		Enumeration e = selected.getAllPrimitives();
		while (e.hasMoreElements()) {
			PFDPrimitive pr = (PFDPrimitive) e.nextElement();
			if (!pr.isDraggable()) continue;
			// Links move their selected breakpoints if any, otherwise all their custom
			// breakpoints, before the location update. Selected primitives that are not draggable
			// stay in place.
			if (pr instanceof PFDLink) { // move the selected breaks or all custom break points
				if (((PFDLink) pr).getNumSelectedBreaks() > 0) ((PFDLink) pr).updateSelectedBreaks(dm.width, dm.height);
				else ((PFDLink) pr).updateCustomBreakPoints(dm.width, dm.height); 
				} // end if PFDLink	
			pr.setLocation(pr.getX() + dm.width, pr.getY() + dm.height);
			} // end while

		if (isFastRenderEnabled()) {
			blitCleanBuffer();
			renderDraggedPrimitives();
			}
		setHoldDisplay(false);
		} // end moveSelected

	// Drag the new link to the specified point, snapping it to a nearby accepting port
	private void dragNewLinkToPoint(int x, int y) {
		if (x < 0) x = 0; // prevent negative positions
		if (y < 0) y = 0; // prevent negative positions
		if (isFastRenderEnabled()) copyToCleanBuffer();
		
		PFDPort np = getNearestPort(x, y);
		Point ll = np.getLocation();
		ModelToView(ll); // get it into the same coordinate system
		if (Math.sqrt((ll.x - x)*(ll.x - x) + (ll.y - y) * (ll.y - y)) < 20 &&
			np.isValidToPort() && PFDLink.isLinkSupported(newLink.getFromPort(), np)) { //snap to the port
			if (np != newLink.getFromPort()) {
				newLink.setToPort(np);
				}
			
			} else { // Cursor moving in free space => float with a dummy port
			// The floating port carries the loose end while the pointer is in free space.
			// Releasing in this state deletes the new link in mouseReleased.
			movePrimitive(floatingPort, x, y);
			if (newLink.getToPort() != floatingPort) newLink.setToPort(floatingPort);
			} // end if

		if (isFastRenderEnabled()) {
			blitCleanBuffer();
			renderDraggedPrimitives();
			}
			
		setHoldDisplay(false);
		} // end dragNewLinkToPoint

	// Start a text editor over the given text primitive.
	private void startTextEditing(PFDText txt) {
		clearSelections();
		editingText = txt;
		// The text primitive is hidden while the editor covers it; endTextEditing shows it again.
		editingText.setVisible(false);
	
		if (textEditor != null && textEditor.getParent() == PFDView.this) remove(textEditor); // force a clean up job
		textEditor = new JTextField(editingText.getText());
		textEditor.setMargin(new Insets(5, 1, 5, 1));
		textEditor.setHorizontalAlignment(JTextField.CENTER);
		textEditor.setBorder(new BevelBorder(BevelBorder.LOWERED));
		Rectangle b = editingText.getBBox(); // text bounding box
		ModelToView(b);
		textEditor.setFont(editingText.getFont());
		Dimension size = textEditor.getPreferredSize();
		// The editor is centred horizontally on the text box, with its top edge at the box's top,
		// since cy sits half the editor height below b.y.
		int cx = b.x + b.width / 2;
		int cy = b.y + size.height / 2;
		textEditor.setBounds( cx - size.width / 2, cy - size.height / 2, size.width, size.height);
		add(textEditor);
		textEditor.requestFocus();
		textEditor.selectAll();
		
		textEditor.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
			// Grow the editor around its center when the text gets wider
			Rectangle ll = textEditor.getBounds();
			Dimension lsize = textEditor.getPreferredSize();
			// The editor only grows, never shrinks, and the growth is split evenly: 100 wide
			// growing to 140 moves x left by 20.
			if (lsize.width > ll.width) textEditor.setBounds(ll.x + (ll.width - lsize.width) /2, 
				ll.y, lsize.width, lsize.height);
				} // end caretUpdate
			});

		textEditor.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				}

			public void focusLost(FocusEvent e) {
				// Passes a view position outside the component instead of a press location.
				endTextEditing(-1, -1);
				repaint();
				}

			});

		} // end startTextEditing
		
		
	/** Finishes editing unless the given position is on the text being edited.
 */
 	private void endTextEditing(int x, int y) {
		PFDText mtext = pickText(x, y);
		// clicking on the text being edited keeps the editor open
		if (mtext != null && mtext == editingText) return;

		if (editingText != null) {
			editingText.setText(textEditor.getText());
			if (editingText.getGroup() instanceof PFDShapeNode) {
				PFDShapeNode shape = (PFDShapeNode) editingText.getGroup();
				if (shape.getLabelPosition() == 0 && !editingText.isMultiline()) {
					// widen the containing shape if the single-line label does not fit
					Rectangle bbox = shape.getRBBox();
					Dimension tss = textEditor.getPreferredSize();
					ViewToModel(tss);
					// Only a single-line label at label position 0 widens its shape. Example: an
					// 80-wide shape and 100-wide text give wdiff 20, so the shape becomes 100 wide
					// and starts 10 units further left, keeping its centre.
					int wdiff = tss.width - bbox.width;

					if (wdiff > 0)
						shape.setForcedBBox(bbox.x - wdiff / 2, bbox.y, 
							bbox.width + wdiff, bbox.height );
					} // end if adjusting the containing shape size
			
				}
		
			editingText.setVisible(true);
			remove(textEditor);
			requestFocus();
			editingText = null;
			} // editingText != null
			
		} // end endTextEditing
	
	/** Rubber band zoom. The rubber band area is widened to the aspect ratio of the view
	and then set as the new view rectangle.
	*/
	private void roiZoom(int cx, int cy, int wd, int ht) {
		scaleToFit = false;
	 	double whfit = (double) getWidth()/getHeight();

    	// Example: a 400 x 200 view (ratio 2) and an 100 x 80 band give 160 x 80.
    	if (ht * whfit < wd)
	 		ht = (int) ((double) wd /whfit);
	 	else wd = (int) ((double) ht * whfit);
		 	
		Rectangle roiRect = new Rectangle(cx, cy, wd, ht);
		ViewToModel(roiRect);
		setViewRect(roiRect);

		} // end roiZoom

	//
	// Implementation of the popup menu
	//
	private void showPopupMenu(Component c, PFDPrimitive pr, int x, int y) {
		if (pr == null) {
			// Popups are built on first use with the current keyboard setting; setKeyboardEnabled
			// updates them afterwards.
			if (viewPopup == null) { // first show
				viewPopup = new PFDViewPopupMenu(PFDView.this);
				viewPopup.initialize(); 
				viewPopup.setAcceleratorEnabled(keyboardEnabled);	
				}
			viewPopup.updateMenus();
			Dimension dm = viewPopup.getPreferredSize(); // keep the menu inside the current view
			// The menu is pulled left or up so it fits inside the view when the click is near the
			// right or bottom edge.
			if ( (x + dm.width) > getWidth()) x = getWidth() - dm.width;
			if ( (y + dm.height) > getHeight()) y = getHeight() - dm.height;
			viewPopup.show(c, x, y);
		} else { // popping up a menu for the selected primitive
			if (primitivePopup == null) {
				primitivePopup = new PFDPrimitivePopupMenu(PFDView.this);	
				primitivePopup.initialize();
				primitivePopup.setAcceleratorEnabled(keyboardEnabled);
				}

			primitivePopup.setPrimitive(pr);
			primitivePopup.updateMenus();	
			Dimension dm = primitivePopup.getPreferredSize(); // keep the menu inside the current view
			if ( (x + dm.width) > getWidth()) x = getWidth() - dm.width;
			if ( (y + dm.height) > getHeight()) y = getHeight() - dm.height;
			primitivePopup.show(c, x, y);	
			}
		} // end showPopupMenu
		
		
	// If the point is at the start or end of the link, detaches that end onto the
	// floating port and starts redirecting the link. Returns true in that case.
	private boolean pickLinkEndPoints(PFDLink pl, int x, int y) {
		if (!pl.isDraggable()) return false;
		// The detached end takes the direction and spot of the original port, so it is drawn like
		// that end. lastSnappedPort starts as the original port, so a drop in free space
		// reattaches the link where it was.
		floatingPort.setType(0);
		if (isLinkStartAt(pl, x, y)) {
			lastSnappedPort = pl.getFromPort();
			floatingPort.setFromLinkDirection(lastSnappedPort.getFromLinkDirection());
			floatingPort.setFromLinkSpot(lastSnappedPort.getFromLinkSpot());
			movePrimitive(floatingPort, x, y);
			pl.setFromPort(floatingPort);
			redirectingLink = pl;
			oldFrom = (PFDAbstractNode) lastSnappedPort.getGroup();
			oldTo = (PFDAbstractNode) pl.getToNode();
			// Only one end moves. The fixed end's node is recorded as both old and new, so the
			// view change event can tell which end changed.
			newTo = oldTo; // to is fixed
			return true;
			}

		if (isLinkEndAt(pl, x, y)) {
			lastSnappedPort = pl.getToPort();
			floatingPort.setToLinkDirection(lastSnappedPort.getToLinkDirection());
			floatingPort.setToLinkSpot(lastSnappedPort.getToLinkSpot());
			movePrimitive(floatingPort, x, y);
			pl.setToPort(floatingPort);
			redirectingLink = pl;
			oldFrom = (PFDAbstractNode) pl.getFromNode();
			newFrom = oldFrom; // from is fixed
			oldTo = (PFDAbstractNode) lastSnappedPort.getGroup();
			return true;
			}
		
		return false;
		} // end pickLinkEndPoints
			
			
	// Starts a new link from the picked port, ending at the floating port
	private void portPicked(PFDPort ip, int x, int y) {
		setHoldDisplay(true);

		floatingPort.setType(0);
		// The floating port is reused across drags; clearing its links leaves the new link as the
		// only one attached to it.
		floatingPort.setToLinkSpot(PFDPrimitive.FREE_SPOT);
			floatingPort.removeAllLinks();

		// The new link is added to the model on the press itself, before any drag. mouseReleased
		// removes it again if its to-end never snapped to a port.
		newLink = new PFDLink(ip, null);
		getModel().addPrimitive(newLink);
		oldFrom = null;
		newFrom = (PFDAbstractNode) ip.getGroup();
		newLink.setToPort(floatingPort); // force it before movePrimitive
		movePrimitive(floatingPort, x, y); // initially set the floating port to (x, y)
		setHoldDisplay(false);

		} // end portPicked
		

	// Return the resize handle id at the given view point
	private int getResizeHandleAt(int x, int y) {
		Point itemPos = new Point(x, y);
		ViewToModel(itemPos);
		return selected.getHandleFor(selected.getLastPrimitive()).getSelectedResizeHandle(itemPos);
		} // end getResizeHandleAt 

	// Determines what has been picked at the given view point, sets itemPicked accordingly
	// and returns the picked primitive (null for handles, ports and empty space).
	private PFDPrimitive pickedUpItem(int x, int y) {	
		resizeHandle = -1;
		// Pick order: a resize handle of the last selected non-link primitive, then a port (only
		// without modifier keys), then any selectable primitive, else empty space. Picking a port
		// or a link end already changes the model or the link here, not just itemPicked.
		PFDPrimitive pr = selected.getLastPrimitive();
		if (pr != null) {
			if (pr instanceof PFDLink) {
				// links have no resize handles
				} else {	
					// resizeHandle keeps the picked handle for the following drag; -1 means none.
					if (((resizeHandle = getResizeHandleAt(x, y)) >= 0)) {
						itemPicked = HANDLE_PICKED;
						return null;
						} // end if
					} // end if
			} // end if pr != null
				// Ports are only picked without modifier keys
				if (mouseExtendedMode == MOUSE_NONE) {
					PFDPort ip = pickPort(x, y);
					if (ip != null) {
						portPicked(ip, x, y);
						itemPicked = PORT_PICKED;
						return null;
						}
					}

		pr = pickPrimitive(x, y);
		if (pr != null && (pr == null || pr.isSelectable()) ) {
			if (pr instanceof PFDLink) {
				if (isLinkBreakAt( (PFDLink) pr, x, y) && ((PFDLink) pr).isCustomBreakPointsDragable()) 
					itemPicked = LINK_BREAKPOINT_PICKED;
				else if (mouseExtendedMode != MOUSE_NONE) itemPicked = LINK_PICKED;
				else {
					// Without modifier keys, a link end under the pointer is detached at once for
					// redirection. With a modifier the link is only picked for selection.
					if (pickLinkEndPoints( (PFDLink) pr, x, y)) itemPicked = LINK_ENDS_PICKED;
					else itemPicked = LINK_PICKED;
					}
				} else itemPicked = OTHER_PICKED;
			return pr;
			}
				
		itemPicked = NONE_PICKED;
		return null;
		} // end pickedUpItem

	public static JToolBar createPrimitivePalette() {
		final JToolBar palette = new JToolBar("Primitive Palette");

		URL url0 = PFDView.class.getResource("res/rectangle.gif");
		Image shape0 = Toolkit.getDefaultToolkit().getImage(url0);
		URL url1 = PFDView.class.getResource("res/rounded rectangle.gif");
		Image shape1 = Toolkit.getDefaultToolkit().getImage(url1);
		URL url2 = PFDView.class.getResource("res/oval.gif");
		Image shape2 = Toolkit.getDefaultToolkit().getImage(url2);
		URL url3 = PFDView.class.getResource("res/diamond.gif");
		Image shape3 = Toolkit.getDefaultToolkit().getImage(url3);
		URL url4 = PFDView.class.getResource("res/parallelogram.gif");
		Image shape4 = Toolkit.getDefaultToolkit().getImage(url4);
		URL url5 = PFDView.class.getResource("res/hexagon.gif");
		Image shape5 = Toolkit.getDefaultToolkit().getImage(url5);
		URL url6 = PFDView.class.getResource("res/pentagon.gif");
		Image shape6 = Toolkit.getDefaultToolkit().getImage(url6);
	
		URL urlA = PFDView.class.getResource("res/simpleNode.gif");
		Image shapeA = Toolkit.getDefaultToolkit().getImage(urlA);
		URL urlB = PFDView.class.getResource("res/imageNode.gif");
		Image shapeB = Toolkit.getDefaultToolkit().getImage(urlB);
		URL urlC = PFDView.class.getResource("res/tableNode.gif");
		Image shapeC = Toolkit.getDefaultToolkit().getImage(urlC);
		URL urlD = PFDView.class.getResource("res/text.gif");
		Image shapeD = Toolkit.getDefaultToolkit().getImage(urlD);
		URL urlE = PFDView.class.getResource("res/link.gif");
		Image shapeE = Toolkit.getDefaultToolkit().getImage(urlE);
		URL urlF = PFDView.class.getResource("res/textField.gif");
		Image shapeF = Toolkit.getDefaultToolkit().getImage(urlF);
		URL urlG = PFDView.class.getResource("res/button.gif");
		Image shapeG = Toolkit.getDefaultToolkit().getImage(urlG);

		MediaTracker mt = new MediaTracker(palette);
		mt.addImage(shape0, 0);
		mt.addImage(shape1, 0);
		mt.addImage(shape2, 0);
		mt.addImage(shape3, 0);
		mt.addImage(shape4, 0);
		mt.addImage(shape5, 0);
		mt.addImage(shape6, 0);
		mt.addImage(shapeA, 0);
		mt.addImage(shapeB, 0);
		mt.addImage(shapeC, 0);
		mt.addImage(shapeF, 0);
		mt.addImage(shapeE, 0);
		mt.addImage(shapeD, 0);
		mt.addImage(shapeG, 0);
		
		try {
			// All icons are loaded before the buttons are built. An interruption is only printed,
			// and the buttons get whatever has loaded.
			mt.waitForAll();
			} catch (InterruptedException ex) {
				System.out.println(ex.getMessage());
				}

		JComponent jc = null;
		jc = new PFDPrimitiveButton("Rectangle Node", new ImageIcon(shape0));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "rectangleNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Round Rectangle Node", new ImageIcon(shape1));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "roundRectNode.txt"));
	    palette.add(jc);
		
		jc = new PFDPrimitiveButton("Oval Node", new ImageIcon(shape2));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "ovalNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Diamond Node", new ImageIcon(shape3));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "diamondNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Parallelogram Node", new ImageIcon(shape4));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "paralleogramNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Hexagon Node", new ImageIcon(shape5));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "hexagonNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Pentagon Node", new ImageIcon(shape6));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "pentagonNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Simple Node", new ImageIcon(shapeA));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "simpleNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Image Node", new ImageIcon(shapeB));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "imageNode.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Table Node", new ImageIcon(shapeC));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "tableNode.txt"));
	    palette.add(jc);
	
		palette.addSeparator();
		jc = new PFDPrimitiveButton("PFDText", new ImageIcon(shapeD));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "text.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("Link", new ImageIcon(shapeE));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "link.txt"));
	    palette.add(jc);

		palette.addSeparator();
		jc = new PFDPrimitiveButton("JTextField", new ImageIcon(shapeF));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "jtextFiled.txt"));
	    palette.add(jc);

		jc = new PFDPrimitiveButton("JButton", new ImageIcon(shapeG));
		jc.setToolTipText(RB.getStringResource(PFDView.RB_KEY, "jbutton.txt"));
	    palette.add(jc);
		return palette;
		}
	
	/** Returns the layout strategy for this diagram. The default strategy value is null.
	
		@see com.ralnoro.graphics.interfaces.LayoutStrategyInterface
		@see #setPFDLayout
		@see #doPFDLayout
		
		@return the layout strategy of this diagram
	*/
	public LayoutStrategyInterface getPFDLayout() {
		return layoutStrategy;
		}
	
	/** Sets the layout strategy to use for automatic diagram element arrangement.
	
		@param manager the layout manager to use.
		
		@see com.ralnoro.graphics.interfaces.LayoutStrategyInterface
		@see com.ralnoro.graphics.interfaces.LayeredLayoutStrategyInterface
		@see #getPFDLayout
		@see #doPFDLayout
		*/
	public void setPFDLayout(LayoutStrategyInterface manager) {
		if (layoutStrategy == manager) return;
		layoutStrategy = manager;
		if (layoutStrategy != null) layoutStrategy.setModel(model);
		}
	
	/** Performs automatic component arrangement of the model contents using the
		pre-set layout strategy. If no layout strategy has been set, this method has no effect.
		<P>
		The display is held and the PFDView's content change update is disabled during the layout operation.
			
		@param useLayers passed to the <code>arrange</code> method of a layered layout strategy
	
		@see com.ralnoro.graphics.interfaces.LayoutStrategyInterface
		@see com.ralnoro.graphics.interfaces.LayeredLayoutStrategyInterface
		@see #setPFDLayout
		@see #getPFDLayout
	*/
	public void doPFDLayout(boolean useLayers) {
		if (layoutStrategy == null) return; // no layout manager has been set yet
		setHoldDisplay(true);
		// Updates are off during arrange, so its model changes fire no view events; one event
		// follows after the model is cropped.
		disableChangeUpdate();	
		// Only layered strategies receive useLayers.
		if (layoutStrategy instanceof LayeredLayoutStrategyInterface)
			((LayeredLayoutStrategyInterface) layoutStrategy).arrange(useLayers);
		else layoutStrategy.arrange();	

		model.crop();
		enableChangeUpdate();
		setHoldDisplay(false);
		fireViewChange(PFDViewEvent.LAYOUT_ACTION);
		} //  end doPFDLayout
	
	/** Returns the built-in key board accelerator map to this PFDView object.
		@return the <code>PFDKeyAdapter</code> object associated with this PFDView object
	*/
	public PFDKeyAdapter getDefaultKeyAdapter() {
		return keyAdapter;
		}

	// Limits the drag shift so that the selection stays inside the view, and starts or stops
	// the auto scroll timer when the selection reaches the edge of the view.
	protected void computeAutoScroll(Dimension mm) {
		if (selected == null) return;
		if (itemPicked == LINK_BREAKPOINT_PICKED) return; // user is dragging the link breakpoint so no automatic scrolling
		
		// Clamps the drag step so the selection's bounding box stays inside the view, and arms
		// xAutoScroll and yAutoScroll (-1, 0 or 1) for the timer. Example: view width 400,
		// selection right edge at view x 390, dx 20 gives dx = 400 - 390 - 1 = 9, and scrolling
		// right starts.
		int dx = mm.width;
		int dy = mm.height;
		Rectangle overall = null; // bounding box of the whole selection
	    Enumeration e = selected.getAllPrimitives();
		
		while (e.hasMoreElements()) {
			Rectangle box = ((PFDPrimitive) e.nextElement()).getBBox();
			if (overall == null) overall = box;
			else {					
				int bxx = box.x + box.width;
				int oxx = overall.x + overall.width;
				int byy = box.y + box.height;
				int oyy = overall.y + overall.height;
					// left top
				overall.x = Math.min(overall.x, box.x);
				overall.y = Math.min(overall.y, box.y); 
					// right bottom
				overall.width = Math.max(oxx, bxx) - overall.x;
				overall.height = Math.max(oyy, byy) - overall.y;
				}
				
			} // end while all
		if (overall == null) return; // nothing selected
			
		// rc keeps the box in model units; overall is converted to view pixels for the edge tests
		// against getWidth and getHeight.
		Rectangle rc = new Rectangle(overall); // model coord based
		Dimension ds = new Dimension(dx, dy);
		ViewToModel(ds);
		ModelToView(overall);
		// While a direction is already scrolling the pointer step is dropped. Moving back the
		// other way disarms that direction.
		if (xAutoScroll == 0) { // ignore x dimension auto scroll while already scrolling
			if (overall.x + overall.width + dx >= getWidth()) {
				xAutoScroll = 1;
				dx = getWidth() - overall.x - overall.width - 1;
				} else if (overall.x + dx < 0) {
							// Scrolling left starts only while the moved selection would still sit
							// at a positive model x. At the model's left edge the step just stops
							// at the view edge.
							if ((rc.x + ds.width) > 0)
								xAutoScroll = -1;		
							dx = -overall.x;
							}
			} else if ((dx < 0 && xAutoScroll > 0) || (dx > 0 && xAutoScroll < 0)) xAutoScroll = 0; // moving back - stop scrolling
				else dx = 0;
		
		if (yAutoScroll == 0) {
			if (overall.y + overall.height + dy >= getHeight()) {
				yAutoScroll = 1;
				dy = getHeight() - overall.y - overall.height - 1;
				} else if (overall.y + dy < 0) {
						if ((rc.y + ds.height) > 0)
							yAutoScroll = -1;		
						dy = -overall.y;
						}
			} else if ((dy < 0 && yAutoScroll > 0) || (dy > 0 && yAutoScroll < 0)) yAutoScroll = 0;
				else dy = 0;
			
		// The timer is stopped only when both directions are idle.
		if (xAutoScroll == 0 && yAutoScroll == 0 && autoScroll) {
			scrollTimer.stop();
			autoScroll = false;
			} else if (!autoScroll) {
					scrollTimer.start();
					autoScroll = true;
					}
		
		mm.width = dx;
		mm.height = dy;
		} // end computeAutoScroll
		
	//-------PFDHoldChangeUpdateInterface
	public void setCursor(Cursor c) {
		// While holdCursor is set, every cursor change is ignored, including those made by
		// mouseMoved.
		if (!holdCursor) super.setCursor(c);
		}
	public void setHoldCursor(boolean yes) {
		holdCursor = yes;
		} // end setHoldCursor
	//-------
	public void setToolTipMaxWidth(int maxWidth) {
		if (maxWidth < 0) return;
		this.toolTipMaxWidth = maxWidth;
		}
		
	public void setToolTipLineWrap(boolean newValue) {
		toolTipLineWrap = newValue;
		}

	// This makes the component focusable so it can receive keyboard input
	public boolean isFocusTraversable() {
		return true;
		}
		
	} // end class PFDView
