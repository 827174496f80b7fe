package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.util.Hashtable;

/**
 * 
 * <CODE>PFDEllipse</CODE> overrides the
 * <CODE> PFDDrawablePrimitive </CODE> class and implements an ellipse.
 * The PFDPrimitive's bbox is used to specify the bounding box for the ellipse
 * enclosed drawing.
 * 
 */
public class PFDEllipse extends PFDDrawablePrimitive {
    /**
     * Reused for every render and renderOverview.
     */
    Ellipse2D.Double e2d = new Ellipse2D.Double();

    /**
     * Constructs a PFDEllipse at the default position and size.
     */
    public PFDEllipse() {
        super();
    }

    /**
     * Constructs a PFDEllipse at the specified location and size.
     * 
     * @param loc
     *            The position of the new primitive.
     * @param dim
     *            The size of the new primitive.
     */
    public PFDEllipse(Point loc, Dimension dim) {
        super(loc, dim);
    }

    /**
     * Constructs a PFDEllipse at the specified location and size.
     * 
     * @param r
     *            The location and size of the rectangular bounds to use
     */
    public PFDEllipse(Rectangle r) {
        super(r);
    }

    /**
     * Renders this ellipse using the Java 2D <CODE>Graphics</CODE> and current
     * <CODE>PFDView </CODE> object. The ellipse's <CODE>dropShadow</CODE>,
     * <CODE>Pen</CODE> and <CODE>Brush </CODE> objects affect its rendering.
     * 
     * @param g2d
     *            The current graphics object
     * @param view
     *            The currently PFDView.
     */
    protected synchronized void render(Graphics2D g2d, PFDView view) {

        // Both early returns happen before the antialiasing hint is changed, so no restore is
        // needed on those paths.
        if (!visible)
            return;

        // Skip rendering when it is not needed
        if (!isRenderNeeded(view)) {
            return;
        }

        // Saved so the caller's antialiasing setting is restored at the end. Any render quality
        // other than 0 leaves it as it was.
        Object oldOption = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        // Antialias only at render quality 0
        if (view.getRenderQuality() == 0) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // dropShadow.
        if (shadowOn) {
            //Determine the color of the shadow, either gray or a darker
            //version of the background.
            if (view.isOpaque())
                g2d.setColor(view.getBackground().darker());
            else
                g2d.setColor(Color.gray);
            //Translate the ellipse, use the original to create shadow.
            e2d.setFrame(bbox.x + 4, bbox.y + 4, bbox.width, bbox.height);
            //Fill the ellipse.
            g2d.fill(e2d);
        }

        //Set the ellipse to the bound.
        e2d.setFrame(bbox);

        //Fill the ellipse with the brush color.
        brush.apply(g2d);
        // The shadow, offset 4 px right and down, is filled before the body so the body covers all
        // but its lower-right edge.
        g2d.fill(e2d);

        //Draw the outline of the ellipse with pen.
        pen.apply(g2d);
        g2d.draw(e2d);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldOption);

    }

    /**
     * Renders this ellipse using Java 2D, for a very fast overview. The
     * primitive is rendered as a plain ellipse filled with the brush color and
     * outlined with the pen color.
     * 
     * @param g2d
     *            The current graphics object
     * @param view
     *            The currently PFDView.
     */
    protected synchronized void renderOverview(Graphics2D g2d, PFDView view) {
        // Overview rendering skips the shadow, the isRenderNeeded check and the antialiasing hint,
        // and uses only the brush and pen colours.
        if (!visible)
            return;

        //Draw the ellipse in the bound.
        e2d.setFrame(bbox);

        //Fill the ellipse with the brush color.
        g2d.setColor(brush.getColor());
        g2d.fill(e2d);

        //Draw the outline of the ellipse with pen.
        g2d.setColor(pen.getColor());
        g2d.draw(e2d);

    }

    /**
     * Checks to see whether or not the specified point lies inside this ellipse
     * (within the area). Calls superclass's
     * <CODE> PFDPrimitive.contains() </CODE> method to do a simple bounding box
     * check first.
     * 
     * @param x
     *            The x coordinate.
     * @param y
     *            The y coordinate.
     * @return <CODE>true</CODE> if the point is in the area; <CODE>false</CODE>
     *         otherwise.
     */
    public boolean contains(int x, int y) {
        // The cheap bounding box test runs first; the ellipse test is done only for points inside
        // it.
        if (!super.contains(x, y))
            return false;

        return new Ellipse2D.Double(bbox.x, bbox.y, bbox.width, bbox.height).contains(x, y);
    }

    /**
     * Creates a copy or duplicate version of this primitive.
     * 
     * @param cloneTable
     *            The table of already cloned objects. Used for objects which
     *            link an loop.
     * @return A duplicate copy of this primitive.
     */
    public Object cloneObject(Hashtable cloneTable) {
        PFDEllipse dup = new PFDEllipse();
        // The duplicate is registered before the copy is made, so objects that link back to this
        // one during copying find the duplicate instead of cloning again.
        cloneTable.put(this, dup);
        copyObject(dup);

        return dup;
    }
}
