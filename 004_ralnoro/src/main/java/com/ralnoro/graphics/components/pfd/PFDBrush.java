/*
 * Holds fill settings for a shape: a style of none, custom or solid, a colour and a Paint. Each
 * setter fires a property change, and apply installs the matching paint on a Graphics2D.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

public class PFDBrush extends PFDPropertyChangeSupport {
    public static final String RB_KEY = "PFDBrush.";
    public static final int NONE  = 0;
    public static final int CUSTOM  = 1;
    public static final int SOLID   = 2;

    protected int style = SOLID;
    protected Color color = new Color(102, 153, 204);
    protected Paint paint = null;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        // Setting the current style again returns without validating or firing.
        if (this.style == style)
            return;

        checkStyle(style);
        this.style = style;

        firePropertyChange("style", null, null);
    }

    /**
     * Any value other than the three constants raises IllegalArgumentException before the style
     * field is touched.
     */
    private void checkStyle(int style) {
        switch (style) {
        case SOLID:
        case CUSTOM:
        case NONE:
            break;
        default:
            throw new IllegalArgumentException(
                RB.getStringResource(RB_KEY, "style.ex.txt"));
        }
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        firePropertyChange("color", null, null);
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        firePropertyChange("paint", null, null);
    }

    public void apply(Graphics2D g2D) {
        // Solid and none overwrite the stored paint field, so after apply getPaint returns the
        // colour or the transparent colour; custom uses the paint as set.
        if (style == SOLID)
            paint = color;
        if (style == NONE)
            paint = transparentColor;
        g2D.setPaint(paint);
    }

    public static final Color transparentColor = new Color(0, 0, 0, 0);

    public void copyObject(PFDBrush c) {
        c.setStyle(getStyle());
        c.setColor(getColor());
        c.setPaint(getPaint());
    }
}
