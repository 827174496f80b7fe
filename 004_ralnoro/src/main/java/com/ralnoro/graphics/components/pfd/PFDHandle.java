package com.ralnoro.graphics.components.pfd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * This class represents one or several handles on the screen. They show up 
 * for several purposes:<p>
 * 
 * > selection of one or more objects<br>
 * > moving objects<br>
 * > resizing objects<br>
 * > interaction with links<p>
 * 
 * @see PFDSelectionList
 */ 
    
public class PFDHandle extends PFDDrawablePrimitive {
	/**
	 * Prefix for this class's keys in the shared resource bundle; the exception texts below are
	 * looked up under it.
	 */
	public static final String RB_KEY = "PFDHandle.";

	static final float dash1[] = {5.0f};
	/**
	 * Indexed like bboxHandles, clockwise from the upper left corner, so an index from
	 * getSelectedResizeHandle maps straight to its resize cursor.
	 */
	static final int cursors[] = new int[]   {	
			Cursor.NW_RESIZE_CURSOR,
			Cursor.N_RESIZE_CURSOR,
			Cursor.NE_RESIZE_CURSOR,
			Cursor.E_RESIZE_CURSOR,
			Cursor.SE_RESIZE_CURSOR,
			Cursor.S_RESIZE_CURSOR,
			Cursor.SW_RESIZE_CURSOR,
			Cursor.W_RESIZE_CURSOR
		};
	
	/**
	 * Compared against CROSS and INSIDE; INSIDE turns on the glass box in render.
	 */
	int fillStyle=0;
    Color handleColor = PFDSelectionList.defaultHandleColor;
	Color glassColor = PFDSelectionList.defaultGlassColor;
	int handleSize = 6;
	PFDPrimitive selected = null;
	boolean drawFilledHandles=true;
	Rectangle2D.Double[] bboxHandles = new Rectangle2D.Double[8];
	Rectangle2D.Double[] linkHandles;
	
	boolean bboxIncludeHandle=true;
	
	/**
	 * Constant for handles centered on the bounding box border
	 */
	public static final int CROSS = 0;
	/**
	 * Constant for handles inside the bounding box
	 */
	public static final int INSIDE = 1;
	/**
	 * Constant for handles outside the bounding box
	 */
	public static final int OUTSIDE = 2;

	/**
	 * Defaults to CROSS, which createHandles handles in its default branch.
	 */
	int handleSpot = 0;
	/**
	 * Creates a handle for the given primitive.
	 * @param p the primitive the handle belongs to
	 */
	public PFDHandle(PFDPrimitive p) {  
		super();
		selected = p;
	}
	
	//Inherit doc
	public int getFillStyle() {
		return fillStyle;
	}

	/**
	 * Sets the fillStyle attribute.
	 * @param newFillStyle the fillStyle to set
	 */
	public void setFillStyle(int newFillStyle) {
		checkFillStyle(newFillStyle);
		fillStyle = newFillStyle;
	}
	/**
	 * Only CROSS and INSIDE are accepted here; OUTSIDE or any other value throws
	 * IllegalArgumentException and leaves fillStyle unchanged.
	 */
	private void checkFillStyle(int style) {
		switch (style) {
			case CROSS:
			case INSIDE:
				return;
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "fill.ex.txt"));
		}
	}

	/**
	 * @return the background color used for painting the filled handles.
	 */
	public Color getHandleColor() {
		return handleColor;
	}

	/**
	 * @param newHandleColor background color for the filled handles.
	 */
	public void setHandleColor(Color newHandleColor) {
		handleColor = newHandleColor;
		// The brush is what render applies for filled handles, so it is kept in step with
		// handleColor.
		brush.setColor(handleColor);
	}

	/**
	 * @return the glasscolor used for painting the filled bounding box, if 
	 * <code>fillStyle</code> is set to <code>INSIDE</code>.
	 */
	public Color getGlassColor() {
		return glassColor;
	}
	
	/**
	 * Sets the glassColor. This is the color used for painting the filled bounding box, 
	 * if <code>fillStyle</code> is set to <code>INSIDE</code>.
	 * 
	 * @param glassColor The glassColor to set.
	 */
	public void setGlassColor(Color glassColor) {
		this.glassColor = glassColor;
	}

	/**
	 * @return Returns true if the bounding box includes the handle.
	 */
	protected boolean isBBoxIncludeHandle() {
		return bboxIncludeHandle;
	}
	
	/**
	 * Sets the "include the handle" state of the bounding box.
	 * @param include True if the handle should be included in the bounding box.
	 */
	protected void setBBoxIncludeHandle(boolean include) {
		this.bboxIncludeHandle = include;
	}

	
	/**
	 * Creates the handles for the backing model primitive. The bounding box
	 * is calculated as part of this operation. 
	 */
	protected void createHandles() {
		// if the primitive is a link, create on the points and not on
		// a bounding rectangle
		if (selected instanceof PFDLink) {
			Point elbows[] = ((PFDLink)selected).getElbowPoints();
			linkHandles = new Rectangle2D.Double[elbows.length];
			for (int i=0; i<elbows.length; i++) {
				if (elbows[i]!=null) {
					// Integer division centers the square on the elbow: with size 6, an elbow at
					// (10,20) gives a handle spanning 7..13 and 17..23.
					linkHandles[i] = new Rectangle2D.Double(elbows[i].x-handleSize/2,
													  elbows[i].y-handleSize/2,
													  handleSize, handleSize);
				}
			}
			return;
		}	
			
		Rectangle rbBox = selected.getRBBox();
		Point p = new Point();
		// spot locations 1..8 run clockwise from the upper left corner
		switch (handleSpot) {
			case OUTSIDE:
				if (bboxIncludeHandle) {
					// The box grows by a full handle on every side so the outer handles lie inside
					// it: rbBox x=10, width=100 with size 6 gives x=4, width=112.
					bbox.x = rbBox.x - handleSize; bbox.y = rbBox.y - handleSize;
					bbox.width = rbBox.width + 2*handleSize;
					bbox.height = rbBox.height + 2*handleSize;
				} else {
					bbox.x = rbBox.x; bbox.y = rbBox.y;
					bbox.width = rbBox.width; bbox.height = rbBox.height;
				}
				
				getSpotLocation(TOP_LEFT,p);
				bboxHandles[0] = new Rectangle2D.Double(p.x-handleSize, 
										p.y-handleSize, handleSize, handleSize);
				getSpotLocation(TOP_CENTER,p);
				bboxHandles[1] = new Rectangle2D.Double(p.x-handleSize/2, 
										p.y-handleSize, handleSize, handleSize);
				getSpotLocation(TOP_RIGHT,p);
				bboxHandles[2] = new Rectangle2D.Double(p.x, 
										p.y-handleSize, handleSize, handleSize);
				getSpotLocation(RIGHT_CENTER,p);
				bboxHandles[3] = new Rectangle2D.Double(p.x, 
										p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(BOTTOM_RIGHT,p);
				bboxHandles[4] = new Rectangle2D.Double(p.x, 
										p.y, handleSize, handleSize);
				getSpotLocation(BOTTOM_CENTER,p);
				bboxHandles[5] = new Rectangle2D.Double(p.x-handleSize/2, 
										p.y, handleSize, handleSize);
				getSpotLocation(BOTTOM_LEFT,p);
				bboxHandles[6] = new Rectangle2D.Double(p.x-handleSize, 
										p.y, handleSize, handleSize);
				getSpotLocation(LEFT_CENTER,p);
				bboxHandles[7] = new Rectangle2D.Double(p.x-handleSize, 
										p.y-handleSize/2, handleSize, handleSize);
				break;
			case INSIDE:
				// Handles sit within the primitive's box here, so bboxIncludeHandle is not
				// consulted.
				bbox.x = rbBox.x; bbox.y = rbBox.y;
				bbox.width = rbBox.width;
				bbox.height = rbBox.height;
				
				getSpotLocation(TOP_LEFT,p);
				bboxHandles[0] = new Rectangle2D.Double(p.x, p.y, handleSize, handleSize);
				getSpotLocation(TOP_CENTER,p);
				bboxHandles[1] = new Rectangle2D.Double(p.x-handleSize/2, p.y, handleSize, handleSize);
				getSpotLocation(TOP_RIGHT,p);
				bboxHandles[2] = new Rectangle2D.Double(p.x-handleSize, p.y, handleSize, handleSize);
				getSpotLocation(RIGHT_CENTER,p);
				bboxHandles[3] = new Rectangle2D.Double(p.x-handleSize, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(BOTTOM_RIGHT,p);
				bboxHandles[4] = new Rectangle2D.Double(p.x-handleSize, p.y-handleSize, handleSize, handleSize);
				getSpotLocation(BOTTOM_CENTER,p);
				bboxHandles[5] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize, handleSize, handleSize);
				getSpotLocation(BOTTOM_LEFT,p);
				bboxHandles[6] = new Rectangle2D.Double(p.x, p.y-handleSize, handleSize, handleSize);
				getSpotLocation(LEFT_CENTER,p);
				bboxHandles[7] = new Rectangle2D.Double(p.x, p.y-handleSize/2, handleSize, handleSize);
				break;
			default:
				if (bboxIncludeHandle) {
					// Handles straddle the border, so half a handle is added on each side: size 6
					// moves x back by 3 and widens by 6.
					bbox.x = rbBox.x - handleSize/2; bbox.y = rbBox.y - handleSize/2;
					bbox.width = rbBox.width + handleSize;
					bbox.height = rbBox.height + handleSize;
				} else {
					bbox.x = rbBox.x; bbox.y = rbBox.y;
					bbox.width = rbBox.width ; bbox.height = rbBox.height;
				}
				getSpotLocation(TOP_LEFT,p);
				bboxHandles[0] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(TOP_CENTER,p);
				bboxHandles[1] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(TOP_RIGHT,p);
				bboxHandles[2] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(RIGHT_CENTER,p);
				bboxHandles[3] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(BOTTOM_RIGHT,p);
				bboxHandles[4] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(BOTTOM_CENTER,p);
				bboxHandles[5] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(BOTTOM_LEFT,p);
				bboxHandles[6] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
				getSpotLocation(LEFT_CENTER,p);
				bboxHandles[7] = new Rectangle2D.Double(p.x-handleSize/2, p.y-handleSize/2, handleSize, handleSize);
		}	
	}
	/**
	 * @return The handle size as applied to the handle on the canvas.
	 */
	public int getHandleSize() {
		return handleSize;
	}

	/**
	 * @param handleSize Sets the handle size of the filled handle on the canvas.
	 */
	public void setHandleSize(int handleSize) {
		this.handleSize = handleSize;
	}

	/**
	 * @return The position relative to the model primitive, where the handle is currently painted.
	 */
	public int getHandleSpot() {
		return handleSpot;
	}

	/**
	 * @param spot The position relative to the model primitive, where the handle
	 * should be painted.
	 */
	public void setHandleSpot(int spot) {
		checkHandleSpot(spot);
		handleSpot = spot;
	}
	private void checkHandleSpot(int spot) {
		switch (spot) {
			case CROSS:
			case INSIDE:
			case OUTSIDE:
				return;
			default:
				throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "spot.ex.txt"));
		}
	}

	/**
	 * @return true if the handle should be drawn filled.
	 */
	public boolean isDrawFilledHandles() {
		return drawFilledHandles;
	}

	/**
	 * @param draw Switch, to disable/enable drawing of filled handles.
	 */
	public void setDrawFilledHandles(boolean draw) {
		drawFilledHandles = draw;
	}

	/**
	 * @return The model primitive, this handle is associated with.
	 */
	public PFDPrimitive getModelPrimitive() {
			return selected;
		}

	/**
	 * Returns the index of the selected resize handle.
	 */
	public int getSelectedResizeHandle(Point pos) {
		// for some primitives, we don't want to allow selection or resizing of the shape.
		
		if (!isVisible() || !selected.isResizable())
			return -1;
		
		// The first hit in index order wins where handles overlap on a small box. The rectangles
		// are those from the last createHandles call, so hits match what was last painted.
		for(int i=0;i<8;i++) {
			if (bboxHandles[i] != null)
				if (bboxHandles[i].contains(pos.x,pos.y))
					return i;
		}		
		return -1;
	}
	
	/**
	 * 
	 * @param rp The resize point
	 * @return The cursor that corresponds to the resize point.
	 */
	public static int getCursor(int rp)
	{
		// Expects 0..7; the -1 "no handle" result of getSelectedResizeHandle is out of range here.
		return cursors[rp];
	}
		
	//Inherit doc
	synchronized protected void render(Graphics2D g, PFDView view) {
		if (!this.visible) return;
		// if the primitive's custom selection box is used,
		// don't paint the handles here.
		if (selected.isCustomSelection()) return;

		// Handles are rebuilt on every paint so they follow the primitive's current box and elbow
		// points.
		createHandles();

		if (selected instanceof PFDLink) {
			if (drawFilledHandles) {
				for (int i=0; i<linkHandles.length; i++) {
					// The && binds first: the two end points always get the normal or highlighted
					// color, while inner elbows do so only when the link has break points that may
					// be dragged; the rest are painted darker.
					if (((PFDLink)selected).getNumBreakPoints()>0 &&
							((PFDLink)selected).isCustomBreakPointsDragable() || (i==0 || i==linkHandles.length-1)) 
					{
						if (((PFDLink)selected).isSelectedBreak(i)) {
							g.setPaint(handleColor.brighter());
						} else {
							brush.apply(g);
						}
					} else {
						g.setPaint(handleColor.darker());
					}
					g.fill(linkHandles[i]);			
				}
			}
			pen.apply(g);
			for (int i=0; i<linkHandles.length; i++) {
				g.draw(linkHandles[i]);			
			}
			return;
		}
		
		// if the glass style is specified, draw the glass box (fill, then border)
		if (fillStyle==INSIDE) {
			g.setColor(glassColor);
			fillRect(g, bbox.x, bbox.y, bbox.width, bbox.height);
	
			// Resets to the default one-unit solid stroke so the bevel lines do not take on a
			// stroke left on the context earlier.
			g.setStroke(new BasicStroke());
			// Lighter top and left edges with darker bottom and right edges give the glass box a
			// raised look.
			g.setColor(glassColor.brighter());
			g.drawLine(bbox.x,bbox.y,bbox.x,bbox.y+bbox.height);
			g.drawLine(bbox.x,bbox.y,bbox.x+bbox.width,bbox.y);
			g.setColor(glassColor.darker());
			g.drawLine(bbox.x+bbox.width,bbox.y,bbox.x+bbox.width,bbox.y+bbox.height);
			g.drawLine(bbox.x,bbox.y+bbox.height,bbox.x+bbox.width,bbox.y+bbox.height);
		}
		
		// now draw the handles (fill and frame)
		if (drawFilledHandles) {
			brush.apply(g);
			for (int i=0; i<8; i++) {
				g.fill(bboxHandles[i]);			
			}
		}
		// Frames are drawn after the fills so the outline stays visible over the filled squares.
		pen.apply(g);
		for (int i=0; i<8; i++) {
			g.draw(bboxHandles[i]);			
		}
		
	}
}
