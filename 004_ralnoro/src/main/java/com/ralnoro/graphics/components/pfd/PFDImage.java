package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Hashtable;

/**
 * Primitive that draws an AWT Image scaled to its bounds.
 */
public class PFDImage extends PFDDrawablePrimitive {
    Image image;

    static final Color overviewColor = Color.gray;

    /**
     * Constructor
     */
    public PFDImage() {
        this(null);
    }

    /**
     * Constructor
     * @param image an AWT Image object
     */
    public PFDImage(Image image) {
        this.image = image;
        // Pen style 0 means no frame. render draws a frame only after the pen is given another
        // style.
        pen.setStyle(PFDPen.NONE);
    }

    /**
     * Returns the image.
     * @return Image an AWT Image object
     */
    public Image getImage() {
        return image;
    }

    /**
     * Sets the AWT Image to render.
     * @param image the AWT Image to draw
     */
    public void setImage(Image image) {

        // Comparison is by reference, so setting the same Image fires no "image" event.
        if (this.image == image) return;
        this.image = image;
        firePropertyChange("image");

    }

    protected synchronized void render(Graphics2D g, PFDView view) {

        if (!visible || image==null) return;

        if (!isRenderNeeded(view)) return;

        //no background color; the view observes the image loading
        g.drawImage(image, bbox.x, bbox.y, bbox.width, bbox.height, null, view);
        //draw a frame only if the pen has a style
        if (pen.getStyle() != PFDPen.NONE) {
            pen.apply(g);
            g.drawRect(bbox.x, bbox.y, bbox.width, bbox.height);
        }

    }

    public Object cloneObject(Hashtable manifest) {

        PFDImage copy = new PFDImage();
        // The copy is registered in the manifest before its state is copied.
        manifest.put(this, copy);
        copyObject(copy);
        return copy;

    }

    public void copyObject(PFDImage copy) {

        super.copyObject(copy);
        // The copy refers to the same Image object as this primitive.
        copy.setImage(getImage());

    }

    protected synchronized void renderOverview(Graphics2D g, PFDView v) {

        // The overview always draws a gray box with a black outline, even when no image is set.
        if (!visible) return;

        g.setColor(overviewColor);
        g.fillRect(bbox.x, bbox.y, bbox.width, bbox.height);
        g.setColor(Color.black);
        g.drawRect(bbox.x, bbox.y, bbox.width, bbox.height);

    }
}
