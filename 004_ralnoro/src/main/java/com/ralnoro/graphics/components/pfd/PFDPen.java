/*
 * Pen settings for drawing lines: a style (NONE, SOLID or DASHED), a color and a width, defaulting
 * to solid, black and 1.0. Each setter fires a property change named after its field. getStroke
 * and apply turn these settings into the stroke and paint of a Graphics2D.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Line settings: a style, a color and a line width.
 */
public class PFDPen extends PFDPropertyChangeSupport {
    public static final String RB_KEY = "PFDPen.";
    public static final int NONE   = 0;
    public static final int SOLID  = 1;
    public static final int DASHED = 2;

    protected int style = SOLID;
    protected Color color = Color.black;
    protected double lineWidth = 1.0;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        // An unchanged style returns before the check and fires no event; an invalid style throws
        // and leaves the old style in place.
        if (this.style == style)
            return;
        switch (style) {
        case NONE:
        case SOLID:
        case DASHED:
            break;
        default:
            throw new IllegalArgumentException(
                RB.getStringResource(RB_KEY, "style.ex.txt"));
        }
        this.style = style;
        firePropertyChange("style", null, null);
    }

    public Color getColor() {
        return color;
    }

    /**
     * This setter and setLineWidth fire even when the value is unchanged, unlike setStyle.
     */
    public void setColor(Color color) {
        this.color = color;
        firePropertyChange("color", null, null);
    }

    public double getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
        firePropertyChange("lineWidth", null, null);
    }

    /** A BasicStroke of the line width, dashed for DASHED. */
    public Stroke getStroke() {
        float w = (float) lineWidth;
        // Each dash and each gap is five line widths long; for example, width 2 gives 10 on and 10
        // off, so the pattern grows with the line.
        if (style == DASHED)
            return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                                   10.0f, new float[] {5.0f * w, 5.0f * w}, 0.0f);
        return new BasicStroke(w);
    }

    /** NONE draws with full transparency. */
    public void apply(Graphics2D g2D) {
        // NONE keeps the stroke but paints with PFDBrush's transparent color.
        g2D.setPaint(style == NONE ? PFDBrush.transparentColor : color);
        g2D.setStroke(getStroke());
    }

    /** Copies into c in order style, color, line width; each setter fires its own event. */
    public void copyObject(PFDPen c) {
        c.setStyle(getStyle());
        c.setColor(getColor());
        c.setLineWidth(getLineWidth());
    }
}
