package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * This class draws rectangles for a program flow diagram.
 *
 */

public class PFDRectangle
  extends PFDDrawablePrimitive {

  /**
   * Default constructor.
   */
  public PFDRectangle() {
    super();
  }

  /**
   * Construct a {@link PFDRectangle} with parameters that define the
   * bounding box for the component.
   *
   * @param loc the location of the rectangle.
   * @param size the size of the rectangle.
   */
  public PFDRectangle(Point loc, Dimension size) {
    super(loc, size);
  }

  /**
   * Construct a {@link PFDRectangle} with parameters that define the
   * bounding box for the component.
   *
   * @param boundingBox the bounding box for the rectangle.
   */
  public PFDRectangle(Rectangle boundingBox) {
    super(boundingBox);
  }

  /**
   * Draw a rectangle for this {@link PFDRectangle}.
   *
   * @param g the {@link Graphics2D} component.
   * @param view the {@link PFDView} component.
   */
  protected synchronized void render(Graphics2D g, PFDView view) {
    // An invisible rectangle draws nothing and skips the isRenderNeeded check.
    if (!visible) {
      return;
    }
    if (!isRenderNeeded(view)) {
      return;
    }

    // The shadow is drawn first so the body covers it. It has the same size, shifted 4 pixels
    // right and down: a box at (10, 20) casts a shadow at (14, 24).
    if (shadowOn) {
      if (view.isOpaque()) {
        // On an opaque view the shadow uses a darker shade of the view background. Otherwise it is
        // plain gray.
        g.setColor(view.getBackground().darker());
      }
      else {
        g.setColor(Color.gray);
      }
      fillRect(g, bbox.x + 4, bbox.y + 4, bbox.width, bbox.height);
    }

    // The fill comes before the outline so the outline stays on top.
    brush.apply(g);
    fillRect(g, bbox);
    pen.apply(g);
    drawRect(g, bbox);
  }

  /**
   * Render the overview image for this {@link PFDRectangle}.
   *
   * @param g the {@link Graphics2D} component.
   * @param view the {@link PFDView} component.
   */
  protected synchronized void renderOverview(Graphics2D g, PFDView view) {
    // The overview uses the bare pen and brush colors, with no shadow and no isRenderNeeded check.
    if (!visible) {
      return;
    }

    g.setColor(brush.getColor());
    fillRect(g, bbox);
    g.setColor(pen.getColor());
    drawRect(g, bbox);
  }

  /**
   * Clone the {@link PFDRectangle} and its subcomponents.
   *
   * @param map the table for cloning objects.
   *
   * @return a clone of the {@link PFDRectangle}.
   */
  public Object cloneObject(Hashtable map) {
    PFDRectangle r= new PFDRectangle();
    // The clone is stored in map under this original before its state is copied.
    map.put(this, r);
    copyObject(r);

    return r;
  }

}
