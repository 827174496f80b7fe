package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Text model
 *
 */
public class PFDText extends PFDDrawablePrimitive {
	
	/**
	 * Resource Bundle Key prefix
	 */
	public final static String RB_KEY = "PFDText.";
        
        /**
        * Alignment on the horizontal center.
        */
        public static final int HALIGN_CENTER = 0;
        /**
        * Alignment on the left.
        */
        public static final int HALIGN_LEFT = 1;
        /**
        * Alignment on the right.
        */
        public static final int HALIGN_RIGHT = 2;
        
        /**
        * Alignment on the vertical center.
        */
        public static final int VALIGN_CENTER = 0;
        /**
        * Alignment on the top.
        */
        public static final int VALIGN_TOP = 1;
        /**
        * Alignment on the bottom.
        */
        public static final int VALIGN_BOTTOM = 2;
	
	/**
        * Text value.
        */
        protected String text;
        
	/**
        * Font name.
        */
        private String fontName = "SansSerif";
        
	/**
        * Font style.
        */
        private int fontStyle = Font.PLAIN;
        
	/**
        * Font size.
        */
        private int fontSize = 12;
        
	/**
        * Font instance.
        */
        private Font font = null;
	
	/**
        * Is the text background transparent
        */
        private boolean transparent = true;
	
	/**
        * Foreground 
        */
        private Color foreground = Color.black;
	
	/**
        * Background
        */
        private Color background = Color.lightGray;
	
	/**
        * Draw outline
        */
        private boolean outlineOn = true;
	
	/**
        * Outline color
        */
        private Color outlineColor = Color.lightGray;
	
	/**
        * Horizontal alignment
        */
        private int hAlignment = HALIGN_CENTER;
	
	/**
        * Vertical alignment
        */
        private int vAlignment = VALIGN_CENTER;
	
	/**
        * Clipping
        */
        private boolean clipping = false;
	
	/**
        * Multiline
        */
        private boolean multiline = false;
        
	/**
        * Wrap width
        */
        private int wrapWidth = 50;
        
	/**
        * Clip height
        */
        private int clipHeight = Integer.MAX_VALUE;
	
	/**
        * Attr String for multiline
        */
        private AttributedString paragraph;
	
	/**
        * Text layout for single line
        */
        private TextLayout singleLineLayout;
        
	/**
        * Text layout collection for multiline
        */
        private Vector multiLineLayouts = new Vector();	
	
	/**
        * Drawing points for the layouts (single and collection)
        */
        private Point[] drawPoint;
	
	/**
        * Area to fill
        */
        private Rectangle2D.Double fillArea = new Rectangle2D.Double();
	
	/**
        * Do we have text?
        */
        private boolean emptyText = true;
						
	/**
		* Create the text model with no text
		*/
		public PFDText() {}
        
	/**
		* Create a text model with the given text
		* @param text Text to display
		*/
		public PFDText(String text) {
			// emptyText stays true until update runs textChanged, so text given here is not drawn
			// until an update with a text, font or "all" code arrives.
			super();
			this.text = text;
		}

	/**
		* Gets the text to display
		* @return Text to display
		*/
		public String getText() {
			return text;
		}
		 
	/**
		* Gets the Clip Height
		* @return Clip Height
		*/
		public int getClipHeight() {
			return clipHeight;
		}

	/**
		* Sets the text to display
		* @param text Text to display
		*/
		public void setText(String text) {
			// A null current text always counts as a change, so setting null over null still fires
			// "text".
			if (this.text != null && this.text.equals(text)) return; //if value hasn't changed
			this.text = text;
			firePropertyChange("text");
		}
		 
	/**
		* Sets the Clip Height
		* @param h Clip Height
		*/
		public void setClipHeight(int h) {
			clipHeight = h;
		}

	/**
		* Gets the horizontal align mode
		* @return align mode
		*/
		public int getHorizontalAlignment() {
			return hAlignment;
		}

	/**
		* Sets the horizontal align mode
		* @param hAlignment align mode
		*/
		public void setHorizontalAlignment(int hAlignment) {
			if (this.hAlignment == hAlignment) return; //if value hasn't changed
			// Only the three HALIGN_ constants pass; any other value throws before the field
			// changes.
			checkHAlign(hAlignment);
			this.hAlignment = hAlignment;
			firePropertyChange("horizontalAlignment");
		}
		
	/**
		* Checks horizontal align mode
		* @param alignment Align mode
		*/
		private void checkHAlign(int alignment) {
			switch (alignment) {
				case HALIGN_CENTER:
				case HALIGN_LEFT:
				case HALIGN_RIGHT:
					break;
				default:
					throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"halign.ex.txt"));
			}
		}

	/**
		* Gets the vertical align mode
		* @return align mode
		*/
		public int getVerticalAlignment() {
			return vAlignment;
		}

	/**
		* Sets the vertical align mode
		* @param vAlignment align mode
		*/
		public void setVerticalAlignment(int vAlignment) {
			if (this.vAlignment == vAlignment) return; //if value hasn't changed
			checkVAlign(vAlignment);
			this.vAlignment = vAlignment;
			// Zeroing the height makes the next layoutText use bbox.y as the anchor line. With a
			// 20-pixel text height, VALIGN_CENTER moves y up by 10 and VALIGN_BOTTOM by 20.
			this.bbox.height = 0;
			firePropertyChange("verticalAlignment");
		}
		
	/**
		* Checks vertical align mode
		* @param alignment Align mode
		*/
		private void checkVAlign(int alignment) {
			switch (alignment) {
				case VALIGN_CENTER:
				case VALIGN_TOP:
				case VALIGN_BOTTOM:
					break;
				default:
					throw new IllegalArgumentException(RB.getStringResource(RB_KEY,"valign.ex.txt"));
			}
		}

	/**
		* Is there clipping?
		* @return is there clipping?
		*/
		public boolean isClipping() {
			return clipping;
		}

	/**
		* Sets clipping
		* @param clipping Are we clipping?
		*/
		public void setClipping(boolean clipping) {
			if (this.clipping == clipping) return; //if value hasn't changed 
			this.clipping = clipping;
			firePropertyChange("clipping");
		}

	/**
		* Gets the font Name
		* @return Font Name
		*/
		public String getFontName() {
			return fontName;
		}

	/**
		* Sets the font Name
		* @param fontName Font Name
		*/
		public void setFontName(String fontName) {
			// The comparison is made on the current name, so it must not be null when this runs.
			if(this.fontName.equals(fontName)) return; //if value hasn't changed
			this.fontName = fontName;
			firePropertyChange("fontName");
		}

	/**
		* Gets the font Style
		* @return Font Style
		*/
		public int getFontStyle() {
			return fontStyle;
		}

	/**
		* Sets the font Style
		* @param fontStyle Font Style
		*/
		public void setFontStyle(int fontStyle) {
			if(this.fontStyle == fontStyle) return; //if value hasn't changed
			this.fontStyle = fontStyle;
			firePropertyChange("fontStyle");
		}

	/**
		* Gets the font Size
		* @return Font Size
		*/
		public int getFontSize() {
			return fontSize;
		}

	/**
		* Sets the font Size
		* @param fontSize Font Size
		*/
		public void setFontSize(int fontSize) {
			if(this.fontSize == fontSize) return; //if value hasn't changed
			this.fontSize = fontSize;
			firePropertyChange("fontSize");
		}
	
	/**
		* Gets the font
		* @return Font
		*/
		public Font getFont() {
			return font;
		}
	
	/**
		* Are we transparent?
		* @return Are we transparent?
		*/
		public boolean isTransparent() {
			return transparent;
		}
	
	/**
		* Sets (in)active transparency
		* @param transparent (In)Active transparency
		*/
		public void setTransparent(boolean transparent) {
			if (this.transparent == transparent) return; //if value hasn't changed
			this.transparent = transparent;
			firePropertyChange("transparent");
		}

	/**
		* Gets the text foreground
		* @return Foreground text color
		*/
		public Color getForeground() {
			return foreground;
		}

	/**
		* Sets the text foreground
		* @param foreground Foreground text color
		*/
		public void setForeground(Color foreground) {
			// As with setText, a null current color always counts as a change.
			if (this.foreground != null && this.foreground.equals(foreground)) return; //if value hasn't changed
			this.foreground = foreground;
			firePropertyChange("foreground");
		}
	
	/**
		* Gets the text background
		* @return Background text color
		*/
		public Color getBackground() {
			return background;
		}
	
	/**
		* Sets the text background
		* @param background Background text color
		*/
		public void setBackground(Color background) {
			if (this.background != null && this.background.equals(background)) return; //if value hasn't changed
			this.background = background;
			firePropertyChange("background");
		}

		/**
		* Are we multiline?
		* @return Are we multiline?
		*/
		public boolean isMultiline() {
			return multiline;
		}

	/**
		* Sets (in)active multiline
		* @param multiline (in)Active Multiline
		*/
		public void setMultiline(boolean multiline) {
			if (this.multiline == multiline) return; //if value hasn't changed
			this.multiline = multiline;
			firePropertyChange("multiline");
		}

	/**
		* Gets the Wrap Width
		* @return Wrap Width
		*/
		public int getWrapWidth() {
			return wrapWidth;
		}

	/**
		* Sets the Wrap Width
		* @param w Wrap Width
		*/
		public void setWrapWidth(int w) {
			if (wrapWidth == w) return; //if value hasn't changed
			// Negative widths are stored as 0. The unchanged check compares the raw argument, so a
			// negative value fires again even when 0 is already stored.
			wrapWidth = Math.max(w, 0);
			firePropertyChange("wrapWidth");
		}

	/**
		* Render this specific text model
		* --NOTE: Include this only for overrides of the existing models
		* for which a more direct render method is needed.
		* @param g Drawing graphic context
		* @param view Graphic view
		*/
		protected synchronized void render(Graphics2D g, PFDView view) {
			if (!visible || emptyText) return;		
			if (!isRenderNeeded(view)) return;
			// The clip is saved here and restored at the end, so the bbox clip does not leak into
			// later drawing.
			Shape oldClip = null;
			if (clipping) {
				oldClip = g.getClip();
				g.setClip(bbox.x, bbox.y, bbox.width, bbox.height);
			}
			if (!transparent) {
				//shadow
				if(shadowOn) {
					if (view.isOpaque()) g.setColor(view.getBackground().darker());
					else g.setColor(Color.gray);
					// The shadow is the fill area offset by 4 pixels down and right. The translate
					// is undone before the background is filled on top of it.
					g.translate(4, 4);
					g.fill(fillArea);
					g.translate(-4, -4);
				}
				g.setColor(background);
				g.fill(fillArea);
				if(outlineOn) {
					g.setColor(outlineColor);
					g.draw(fillArea);
				}
			}
			// The text is drawn last so it sits over the shadow, background and outline.
			g.setColor(foreground);
			if (multiline) {
				// drawPoint holds one entry per layout, both built together in layoutText.
				for(int i = 0; i < multiLineLayouts.size(); i++) {
					((TextLayout)multiLineLayouts.elementAt(i)).draw(g, drawPoint[i].x, drawPoint[i].y);
				}
			}
			else {
				// singleLineLayout is built by textChanged only in single-line mode.
				singleLineLayout.draw(g, drawPoint[0].x, drawPoint[0].y);
			}				
			if (clipping) {
				g.setClip(oldClip);
			} 
		}
			
	
	/**
		* Render this specific text model for the overview
		* --NOTE: Include this only for overrides of the existing models
		* for which a more direct render method is needed.
		* @param g Drawing graphic context
		* @param view Graphic view
		*/
		protected synchronized void renderOverview(Graphics2D g, PFDView view) {
			//do nothing
		}

	/**
	 * Model update method
	 * @param code Update code
	 * @param view Graphic view
	 */
	protected void update (String code, PFDView view) {
		//overviews are not updated
		if (view instanceof PFDOverview) return;
		// Order matters: the font is rebuilt before the single-line layout that measures with it,
		// and layouts are rebuilt before they are positioned.
		if(code.equals("fontName") || code.equals("fontStyle") || code.equals("fontSize") || code.equals("all")) {
			fontChanged();
			textChanged();
			layoutText();
		}
		if(code.equals("text") || code.equals("multiline") || code.equals("wrapWidth")) {
			textChanged();
			layoutText();
		}
		// These codes only reposition the existing layouts. "transparent" is included because
		// fillArea is computed only while opaque.
		if(code.equals("bbox") || code.equals("transparent") || code.equals("clipping") || code.equals("verticalAlignment") || code.equals("horizontalAlignment")) {
			layoutText();
		}
	}
					
	/**
	 * Regenerates the font from the font properties
	 */
	 protected void fontChanged() {
		//regenerates the font
		font = new Font(fontName, fontStyle, fontSize);
	}		 
					
	/**
	 * For large changes in the geometry (the text itself)
	 */
	 protected void textChanged() {	
		 //Have text data been removed?
		 emptyText = (text == null || text.length() == 0) ? true:false;
		 // An empty text collapses the bbox and returns before any layout is built, so the old
		 // layouts stay but render skips them.
		 if(emptyText) {
			 //if text was removed - reset the bbox
			 bbox.width = 0;
			 bbox.height = 0;
			if (getGroup() != null) getGroup().markBBoxDirty();
			if (getModel() != null) getModel().updateSize(this);
			return;
		 }
		//rebuilds the text paragraph & regenerates the layout
		if(multiline) {
			//if multiline
			paragraph = new AttributedString(text);			
		} else {
			//if single line
			singleLineLayout = new TextLayout(text, font, new FontRenderContext(null, false, false));
		}
	}

	/**
		* Pad ellipses
		*/
		private void padEllipses() {
			//Compute the layout of the text to display with the wrap width and determine the height.
			//If the wrap produces a layout greater than the clip height, add ellipses.
			if(clipHeight == Integer.MAX_VALUE) return; //no clipping info to glean
			// padEllipses can be reached with no paragraph yet, for example when multiline was
			// just switched on.
			if(paragraph == null) textChanged();
			int height = 0, clip = 0;
			// LineBreakMeasurer measures with the FONT attribute, so it must be set before the
			// iterator is taken.
			paragraph.addAttribute(TextAttribute.FONT, font);
			AttributedCharacterIterator paragraphStyled = paragraph.getIterator();
			LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraphStyled, new FontRenderContext(null, false, false));
			while (lineMeasurer.getPosition() < paragraphStyled.getEndIndex()) {
				TextLayout layout = lineMeasurer.nextLayout(wrapWidth);								
				// Line height is ascent + descent + leading, truncated to whole pixels.
				int nextHeight = (int)(layout.getAscent()+layout.getDescent()+layout.getLeading());
				if((height+nextHeight) > clipHeight) {
					// clip is the end of the last line that fitted. If lines fitted up to
					// character 40, 38 characters are kept and "..." is appended. If no line fits,
					// only "..." remains.
					String fulltext = text.substring(0, Math.max(clip-2, 0));
					// The paragraph is replaced in place; only textChanged rebuilds it from the
					// full text.
					paragraph = new AttributedString(fulltext + "...");				
					break;
				} else {
					height += nextHeight;
					clip = lineMeasurer.getPosition();
				}								
			}
		}
			
	/**
		* Layout and positions the text
		*/
		protected void layoutText() {
			if (emptyText) return;
			// The previous bbox is the anchor the new size is aligned against.
			int tempX = bbox.x;
			int tempY = bbox.y;
			int oldWidth = bbox.width;
			int oldHeight = bbox.height;			
			if(multiline) {				
				//if multiline
				padEllipses();
				// The font is set again because padEllipses may have replaced the paragraph with
				// one that has no attributes.
				paragraph.addAttribute(TextAttribute.FONT, font);
				AttributedCharacterIterator paragraphStyled = paragraph.getIterator();
				multiLineLayouts.removeAllElements();
				int maxWidth = 0, height = 0;
				LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraphStyled, new FontRenderContext(null, false, false));
				while (lineMeasurer.getPosition() < paragraphStyled.getEndIndex()) {
					TextLayout layout = lineMeasurer.nextLayout(wrapWidth);
					int nextHeight = (int)(layout.getAscent()+layout.getDescent()+layout.getLeading());
					// Lines that would exceed clipHeight are dropped, so height is always a sum of
					// whole lines.
					if((height+nextHeight) > clipHeight) {
						break;
					} else {
						height += nextHeight;
					}				
					// The unclipped width is the widest line's visible advance, truncated.
					if (layout.getVisibleAdvance() > maxWidth) maxWidth = (int)layout.getVisibleAdvance();
					multiLineLayouts.addElement(layout);
				}
				if (clipping) {
					bbox.width = wrapWidth;
				} else {
					bbox.width = maxWidth;
				}
				bbox.height = height;			
				drawPoint = new Point[multiLineLayouts.size()];
				// The size is captured before x and y are shifted, for the fill area.
				int newWidth = bbox.width;
				int newHeight = bbox.height;
				//handle horizontal
				if (hAlignment == HALIGN_CENTER) {
					// This centers the new box on the old one. With an old width of 100 and a new
					// width of 60, dx is 20; for HALIGN_RIGHT at 632 it is 40.
					int dx = -(bbox.width - oldWidth) / 2;
					bbox.x += dx;
				} else if (hAlignment == HALIGN_RIGHT) {
					int dx = -(bbox.width - oldWidth);
					bbox.x += dx;
				}
				//handle Vertical
				if (vAlignment == VALIGN_CENTER) {
					// Same as horizontal: an old height of 0 and a new height of 30 gives dy -15
					// for center and -30 for bottom.
					int dy = -(bbox.height - oldHeight) / 2;
					bbox.y += dy;
				} else if (vAlignment == VALIGN_BOTTOM) {
					int dy = -(bbox.height - oldHeight);
					bbox.y += dy;
				}
				if(!transparent) {
					// set the rectangular background area (Extend slightly beyond the borders)
					fillArea.setRect(bbox.x - 3, bbox.y - 3, newWidth + 6, newHeight + 6);
				}
				//handle drawing points
				int prevDescent = bbox.y;
				for(int i = 0; i < multiLineLayouts.size(); i++) {
					TextLayout layout = (TextLayout)(multiLineLayouts.elementAt(i));
					int dx;
					if (hAlignment == HALIGN_CENTER) {
						// Each line is centered or right-aligned within the box width, not against
						// the old anchor.
						dx = bbox.x + (int)(bbox.width - layout.getVisibleAdvance()) / 2;
					} else if (hAlignment == HALIGN_LEFT) {
						dx = bbox.x;
					} else {
						dx = bbox.x + (int)(bbox.width - layout.getVisibleAdvance());
					}
					int dy = (int)(prevDescent + layout.getAscent());
					drawPoint[i] = new Point(dx, dy);
					prevDescent =  (int)(dy + (layout.getDescent() + layout.getLeading()));
				}
				if (getGroup() != null) getGroup().markBBoxDirty();
	            if (getModel() != null) getModel().updateSize(this);
				return;
			} else {
				//if single line
				TextLayout layout = singleLineLayout;
				// The ink bounds are relative to the baseline origin and size the background.
				Rectangle2D r = layout.getBounds();
				//Rectangle to cover the bounds.
				int xOffset = 0, yOffset = 0, fillAreaWidth = (int)r.getWidth(), fillAreaHeight = (int)r.getHeight();
				if (clipping) {
					bbox.width = wrapWidth;				
				} else {
					bbox.width = (int)layout.getVisibleAdvance();
				}
				// Single-line height leaves out leading, unlike the multiline height.
				bbox.height = (int)(layout.getAscent()+ layout.getDescent());
				int mdx = 0;				
				//handle horizontal
				if (hAlignment == HALIGN_CENTER) {
					int dx = -(bbox.width - oldWidth) / 2;
					bbox.x += dx;
				} else if (hAlignment == HALIGN_RIGHT) {
					int dx = -(bbox.width - oldWidth);
					bbox.x += dx;
				}
				// The baseline is one ascent below the top of the box.
				int mdy = (int)layout.getAscent();				
				//handle Vertical
				if (vAlignment == VALIGN_CENTER) {
					int dy = -(bbox.height - oldHeight) / 2;
					bbox.y += dy;
				} else if (vAlignment == VALIGN_BOTTOM) {
					int dy = -(bbox.height - oldHeight);
					bbox.y += dy;
				}
				if (!transparent) {
					//set the rectangular background area (Extend slightly beyond the borders)
					fillArea.setRect(bbox.x + mdx + (int)r.getX() - 3, bbox.y + mdy + (int)r.getY() - 3, fillAreaWidth + 6, fillAreaHeight + 6);
				}
				drawPoint = new Point[1];
				drawPoint[0] = new Point(bbox.x + mdx, bbox.y + mdy);
				if (getGroup() != null) getGroup().markBBoxDirty();
	            if (getModel() != null) getModel().updateSize(this);
			}				
	}
	
	/**
	 * Clones this object
	 * @param table Clone table
	 * @return Object cloned
	 */
	public Object cloneObject(Hashtable table) {
		PFDText c = new PFDText();
		// The copy is registered in the table before its properties are copied.
		table.put(this, c);	
		copyObject(c);
		return c;
	}
	
	/**
	 * Copies this object's properties into another object
	 * @param object Object to copy to
	 */
	public void copyObject(PFDText object) {		
		super.copyObject(object);	
		// The setters fire property changes on the copy. clipHeight, outlineOn and outlineColor
		// are not copied here.
		object.setText(getText());	
		object.setHorizontalAlignment(getHorizontalAlignment());
		object.setVerticalAlignment(getVerticalAlignment());
		object.setClipping(isClipping());
		object.setFontName(getFontName());
		object.setFontStyle(getFontStyle());
		object.setFontSize(getFontSize());
		object.setTransparent(isTransparent());
		object.setForeground(getForeground());
		object.setBackground(getBackground());
		object.setMultiline(isMultiline());
		object.setWrapWidth(getWrapWidth());
	}
	
	/**
	 * Customize this primitive "on screen"
	 * @param view Graphic view we are customizing from
	 */
	public void customize(PFDView view) {
		PFDTextPropertyDialog dialog = new PFDTextPropertyDialog(PFDPrimitivePopupMenu.getParentFrame(view), RB.getStringResource(RB_KEY,"customizer.txt"), this, view);
		dialog.pack();
		dialog.setLocationRelativeTo(view);
		dialog.setVisible(true);
	 }
}
