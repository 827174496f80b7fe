package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <CODE>
 * PFDDrawablePrimitive</CODE> adds a drop shadow property and drawing helpers
 * to <CODE> PFDPrimitive</CODE>. <CODE>PFDDrawablePrimitive</CODE> also defines
 * the shape constants that are used by subclasses that can have an easy,
 * auto-computed shape such as subclasses for rectangles, ellipses, polygons,
 * and lines.
 * 
 */
public abstract class PFDDrawablePrimitive extends PFDPrimitive {

    /**
     * Shape codes passed to setShape by subclasses; their values are distinct and run from 0 to
     * 10.
     */
    public static final int NONE = 0;

    public static final int CUSTOM = 1;

    public static final int RECTANGLE = 2;

    public static final int ROUND_RECTANGLE = 3;

    public static final int TRIANGLE = 4;

    public static final int ELLIPSE = 5;

    public static final int DIAMOND = 6;

    public static final int HEXAGON = 7;

    public static final int PARALLELOGRAM = 8;

    public static final int PENTAGON = 9;

    public static final int OCTAGON = 10;

    boolean shadowOn = false;

    /**
     * Constructs a PFDDrawablePrimitive with default size and location.
     */
    public PFDDrawablePrimitive() {
        super();
    }

    /**
     * Constructs a PFDrawablePrimitive at the specified location and size.
     * 
     * @param loc
     *            The position of the new primitive.
     * @param dim
     *            The size of the new primitive.
     */
    public PFDDrawablePrimitive(Point loc, Dimension dim) {
        super(loc, dim);
    }

    /**
     * Constructs a PFDDrawablePrimitive at the specified location and size.
     * 
     * @param bbox
     *            The position and size of the new primitive.
     */

    public PFDDrawablePrimitive(Rectangle bbox) {
        super(bbox);
    }

    /**
     * Returns true if this primitive has been set to dropShadow.
     * 
     * @return true if this primitive has been set to use dropShadow.
     */
    public boolean isShadowOn() {
        return shadowOn;
    }

    /**
     * Set this primitive to use dropShadow when rendering.
     * 
     * @param drop
     *            A value of true use dropShadow when rendering.
     */
    public void setShadowOn(boolean drop) {
        // The property change event fires only when the value actually changes.
        if (shadowOn == drop)
            return;
        shadowOn = drop;
        firePropertyChange("shadowOn");
    }

    /**
     * Draw the specified rectangle using the current Pen.
     * 
     * @param g2d
     *            Graphics context for drawing.
     * @param r
     *            Rectangle object specifies the location and size of the
     *            rectangle.
     * 
     */
    protected void drawRect(Graphics2D g2d, Rectangle r) {
        // Graphics.drawRect outlines width+1 by height+1 pixels, one pixel more each way than
        // fillRect covers.
        g2d.drawRect(r.x, r.y, r.width, r.height);
    }

    /**
     * Draw a rectangle using the current Pen.
     * 
     * @param g2d
     *            Graphics context for drawing.
     * @param x
     *            the x position of the top-left corner of the rectangle.
     * @param y
     *            the y position of the top-left corner of the rectangle.
     * @param width
     *            the width of the rectangle.
     * @param height
     *            the height of the rectangle.
     */
    protected void drawRect(Graphics2D g2d, int x, int y, int width, int height) {
        g2d.drawRect(x, y, width, height);
    }

    /**
     * Fill the specified rectangle using the current Brush.
     * 
     * @param g2d
     *            Graphics context for drawing.
     * @param r
     *            Rectangle object specifies the location and size of the
     *            rectangle.
     */
    protected void fillRect(Graphics2D g2d, Rectangle r) {
        g2d.fillRect(r.x, r.y, r.width, r.height);
    }

    /**
     * Fill the specified rectangle using the current Brush.
     * 
     * @param g2d
     *            Graphics context for drawing.
     * @param x
     *            the x position of the top-left corner of the rectangle.
     * @param y
     *            the y position of the top-left corner of the rectangle.
     * @param width
     *            the width of the rectangle.
     * @param height
     *            the height of the rectangle.
     */
    protected void fillRect(Graphics2D g2d, int x, int y, int width, int height) {
        g2d.fillRect(x, y, width, height);
    }

    /**
     * Fill the ellipse using the current brush.
     * 
     * @param g2d
     *            the Graphics context
     * @param r
     *            Rectangle object specifies the location and size of the
     *            ellipse.
     */
    protected void fillEllipse(Graphics2D g2d, Rectangle r) {
        g2d.fillOval(r.x, r.y, r.width, r.height);
    }

    /**
     * Draw the ellipse using the current pen.
     * 
     * @param g2d
     *            the Graphics context
     * @param r
     *            Rectangle object specifies the location and size of the
     *            ellipse.
     */
    protected void drawEllipse(Graphics2D g2d, Rectangle r) {
        g2d.drawOval(r.x, r.y, r.width, r.height);
    }

    /**
     * Draw a line with the current Pen.
     * 
     * @param g2d
     *            the Graphics context
     * @param p1
     *            Start point of the line
     * @param p2
     *            End point of the line.
     */
    protected void drawLine(Graphics2D g2d, Point p1, Point p2) {
        g2d.drawLine(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Draw a line with the current Pen using two xy point pairs.
     * 
     * @param g2d
     *            the Graphics context
     * @param x1
     *            x position of Start point of the line
     * @param y1
     *            y position of Start point of the line
     * @param x2
     *            x position of End point of the line
     * @param y2
     *            y position of End point of the line
     */
    protected void drawLine(Graphics2D g2d, int x1, int y1, int x2, int y2) {
        g2d.drawLine(x1, y1, x2, y2);
    }

    /**
     * Fill the diamond shape using the current brush.
     * 
     * @param g2d
     *            the Graphics context
     * @param r
     *            Rectangle object specifies the location and size of the
     *            diamond.
     */

    protected void fillDiamond(Graphics2D g2d, Rectangle r) {
        int xs[] = new int[4];
        int ys[] = new int[4];

        // Vertices run top-centre, right-middle, bottom-centre, left-middle. E.g.
        // Rectangle(10,20,80,60) gives (50,20), (90,50), (50,80), (10,50); odd sizes round the
        // centre down.
        xs[0] = r.x + r.width / 2;
        ys[0] = r.y;
        xs[1] = r.x + r.width;
        ys[1] = r.y + r.height / 2;
        xs[2] = xs[0];
        ys[2] = r.y + r.height;
        xs[3] = r.x;
        ys[3] = ys[1];

        g2d.fillPolygon(xs, ys, 4);
    }

    /**
     * Draw the diamond shape using the current pen.
     * 
     * @param g2d
     *            the Graphics context
     * @param r
     *            Rectangle object specifies the location and size of the
     *            diamond.
     */

    protected void drawDiamond(Graphics2D g2d, Rectangle r) {
        int xs[] = new int[4];
        int ys[] = new int[4];

        xs[0] = r.x + r.width / 2;
        ys[0] = r.y;
        xs[1] = r.x + r.width;
        ys[1] = r.y + r.height / 2;
        xs[2] = xs[0];
        ys[2] = r.y + r.height;
        xs[3] = r.x;
        ys[3] = ys[1];

        g2d.drawPolygon(xs, ys, 4);
    }

    /**
     * Copies the properties of the current object to another object.
     * 
     * @param copy
     *            Object that receives the copied properties.
     */
    public void copyObject(PFDDrawablePrimitive copy) {
        super.copyObject(copy);
        // The superclass properties are copied first, then the shadow flag, which fires a property
        // change on the copy only if it differs.
        copy.setShadowOn(isShadowOn());
    }
}
