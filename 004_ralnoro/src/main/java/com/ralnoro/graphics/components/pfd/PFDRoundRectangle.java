package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.Hashtable;

/**
 * This class draws rounded rectangles for a program flow diagram.
 *
 */

public class PFDRoundRectangle
  extends PFDDrawablePrimitive {

  /**
   * A {@link RoundRectangle2D.Double} to deliver rendering functionality
   * for the component.
   */
  RoundRectangle2D.Double rr= new RoundRectangle2D.Double();

  /**
   * The width of the rectangle arc.
   */
  int arcWidth= 25;
  /**
   * The height of the rectangle arc.
   */
  int arcHeight= 25;

  /**
   * Construct a default {@link PFDRoundRectangle} object.
   */
  public PFDRoundRectangle() {
    super();
  }

  /**
   * Construct a {@link PFDRoundRectangle} component at a specific location
   * with certain dimensions.
   *
   * @param loc the location of the component.
   * @param size the size of the component.
   */
  public PFDRoundRectangle(Point loc, Dimension size) {
    super(loc, size);
  }

  /**
   * Construct a {@link PFDRoundRectangle} object from a bounding box.
   *
   * @param boundingBox the defining rectangle for this
   *   {@link PFDRoundRectangle} component.
   */
  public PFDRoundRectangle(Rectangle boundingBox) {
    super(boundingBox);
  }

  /**
   * Construct a {@link PFDRoundRectangle} component from a bounding box
   * and the width and height.
   *
   * @param boundingBox the defining rectangle for this
   *   {@link PFDRoundRectangle}.
   * @param arcWidth the width of the rectangle arc.
   * @param arcHeight the height of the rectangle arc.
   */
  public PFDRoundRectangle(Rectangle boundingBox, int arcWidth, int arcHeight) {
    super(boundingBox);
    // The arc sizes are stored without any range checks.
    this.arcWidth= arcWidth;
    this.arcHeight= arcHeight;
  }

  /**
   * Get the arc width from this {@link PFDRoundRectangle}.
   *
   * @return the arc width.
   */
  public int getArcWidth() {
    return arcWidth;
  }

  /**
   * Set the arc width for this {@link PFDRoundRectangle}.
   *
   * @param arcWidth the arc width.
   */
  public void setArcWidth(int arcWidth) {
    // Takes effect the next time the shape is rebuilt by render or renderOverview.
    this.arcWidth= arcWidth;
  }

  /**
   * Get the arc height from this {@link PFDRoundRectangle}.
   *
   * @return the arc height.
   */
  public int getArcHeight() {
    return arcHeight;
  }

  /**
   * Set the arc height for this {@link PFDRoundRectangle}.
   *
   * @param arcHeight the arc height to set
   */
  public void setArcHeight(int arcHeight) {
    this.arcHeight= arcHeight;
  }

  /**
   * Render the image for a rounded corner rectangle for this
   * {@link PFDRoundRectangle}.
   *
   * @param g the associated {@link Graphics2D} object
   * @param view the associated {@link PFDView} object
   */
  protected synchronized void render(Graphics2D g, PFDView view) {
    if (!visible) {
      return;
    }
    if (!isRenderNeeded(view)) {
      return;
    }

    // The old hint is restored at the end, so other drawing with the same Graphics2D is
    // unaffected. It is restored even when it was not changed.
    Object oldAntialias= g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    // Antialias only at render quality 0
    if (view.getRenderQuality()==0) {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    }

    // The arcs are set once here. The later setFrame calls change only position and size, and the
    // arcs stay as they are.
    rr.setRoundRect(bbox.x, bbox.y, bbox.width, bbox.height, arcWidth, arcHeight);

    if (shadowOn) {
      // The same 4-pixel shadow offset as PFDRectangle.
      rr.setFrame(bbox.x + 4, bbox.y + 4, bbox.width, bbox.height);

      if (view.isOpaque()) {
        g.setColor(view.getBackground().darker());
      }
      else {
        g.setColor(Color.gray);
      }
      g.fill(rr);
    }

    // Moves the shape back from the shadow offset to the real bounds before the body is drawn.
    rr.setFrame(bbox);
    brush.apply(g);
    g.fill(rr);
    pen.apply(g);
    g.draw(rr);

    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialias);
  }

  /**
   * Render the image for an overview for this rounded corner rectangle.
   *
   * @param g the {@link Graphics2D} object
   * @param view the {@link PFDView} object
   */
  protected synchronized void renderOverview(Graphics2D g, PFDView view) {
    if (!visible) {
      return;
    }

    rr.setRoundRect(bbox.x, bbox.y, bbox.width, bbox.height, arcWidth, arcHeight);
    rr.setFrame(bbox);
    g.setColor(brush.getColor());
    g.fill(rr);
    g.setColor(pen.getColor());
    g.draw(rr);
  }

  /**
   * Is a point contained in the {@link PFDRoundRectangle} component?
   *
   * @param px the x coordinate of the test point.
   * @param py the y coordinate of the test point.
   *
   * @return {@code true} if the point is in the {@link PFDRoundRectangle}
   *   component, otherwise {@code false}.
   */
  public boolean contains(int px, int py) {
    // The cheap bounding-box test runs first. A round rectangle built from the current bounds then
    // rejects points inside the box but outside a rounded corner, such as the exact corner point.
    if (!super.contains(px, py)) {
      return false;
    }
    return new RoundRectangle2D.Double(bbox.x, bbox.y, bbox.width, bbox.height, arcWidth, arcHeight).contains(px, py);
  }

  /**
   * Clone a {@link PFDRoundRectangle} object and store the clone
   * in the table of clone objects.
   *
   * @param map the table for cloning objects
   *
   * @return a clone of the {@link PFDRoundRectangle} component.
   */
  public Object cloneObject(Hashtable map) {
    // This local variable hides the rr field.
    PFDRoundRectangle rr= new PFDRoundRectangle();
    map.put(this, rr);
    // The argument's static type selects the PFDRoundRectangle overload, so the arc sizes are
    // copied along with the base state.
    copyObject(rr);
    return rr;
  }

  /**
   * Copy this {@link PFDRoundRectangle} object into the provided
   * {@link PFDRoundRectangle} component.
   *
   * @param rr a {@link PFDRoundRectangle} component to receive the copy.
   */
  public void copyObject(PFDRoundRectangle rr) {
    // The base state is copied first, then the arcs. The target's rr shape is not copied; it is
    // rebuilt when the target renders.
    super.copyObject(rr);
    rr.setArcWidth(getArcWidth());
    rr.setArcHeight(getArcHeight());
  }
}
