/*
 * Renders one entry of a line-style list as a short text label followed by a sample line in that
 * style. getListCellRendererComponent stores the entry's text in drawable, copies the list's
 * normal or selection colors and returns the same instance for every cell. paintComponent then
 * maps drawable to a label, a stroke and whether to draw a line.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class PFDDrawableLabel extends JComponent implements ListCellRenderer {

    public static final String RB_KEY = "PFDDrawableLabel.";

    String drawable;

    /**
     * Rebuilt on each paint; null means only the label is drawn.
     */
    Line2D line;

    String label;

    /**
     * <P>
     * To locate on resources files, must add:
     * </P>
     * 
     * <PRE>
     * 
     * 
     *       PFDDrawableLabel.solid.txt
     *       PFDDrawableLabel.dashed.txt
     *       PFDDrawableLabel.none.txt
     *       
     * 
     * </PRE>
     */

    public PFDDrawableLabel() {
        // Opaque because paintComponent fills its whole area with the background, which is how the
        // selection color shows.
        setOpaque(true);
        setDoubleBuffered(true);
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public Dimension getPreferredSize() {
        return new Dimension(80, 20);
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        super.paintComponent(g2d);

        //Clear the background.
        g2d.setColor(getBackground());
        g2d.fillRect(0, 0, getWidth(), getHeight());

        g2d.setColor(getForeground());

        // A name matching no branch keeps label and line from the previous paint and leaves the
        // stroke as it was.
        if (drawable.equals("Solid Line")) {
            label = RB.getStringResource(RB_KEY, "solid.txt");
            line = new Line2D.Double();
            g2d.setStroke(new BasicStroke(1));
        } else if (drawable.equals("Dashed Line")) {
            label = RB.getStringResource(RB_KEY, "dashed.txt");
            line = new Line2D.Double();
            // The one-element dash array alternates 5 pixels drawn with 5 left blank.
            g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER, 1.0f, dash, 0));
        } else if (drawable.equals("No Line")) {
            label = RB.getStringResource(RB_KEY, "none.txt");
            line = null;
        } else if (drawable.equals("Line 1")) {
            label = "1";
            line = new Line2D.Double();
            g2d.setStroke(new BasicStroke(1));
        } else if (drawable.equals("Line 2")) {
            label = "2";
            line = new Line2D.Double();
            g2d.setStroke(new BasicStroke(2));
        } else if (drawable.equals("Line 3")) {
            label = "3";
            line = new Line2D.Double();
            g2d.setStroke(new BasicStroke(3));
        } else if (drawable.equals("Line 4")) {
            label = "4";
            line = new Line2D.Double();
            g2d.setStroke(new BasicStroke(4));
        }

        TextLayout tl = new TextLayout(label, getFont(), new FontRenderContext(
                null, false, false));

        // Centers the text vertically. With height 20, ascent 12 and descent 3, ypos is 2.5 and
        // the baseline lands at 14.5.
        float ypos = (getHeight() - tl.getAscent() - tl.getDescent()) / 2.0f;

        double textwidth = tl.getBounds().getWidth();

        tl.draw(g2d, 5, ypos + tl.getAscent());

        if (line != null) {
            // The line starts 5 pixels after the text and stops 5 short of the right edge, at half
            // height. At width 80 with text 10 wide, it runs from x 20 to 75 at y 10.
            line.setLine(5 + textwidth + 5, getHeight() / 2, getWidth() - 5,
                    getHeight() / 2);

            g2d.draw(line);
        }

    }

    public Component getListCellRendererComponent(JList list,
            Object value, // value to display
            int index, // cell index
            boolean isSelected, // is the cell selected
            boolean cellHasFocus) // the list and the cell have the focus
    {

        // Any object works as a value, but its toString must equal a name paintComponent
        // recognizes.
        setDrawable(value.toString());

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        return this;
    }

    //Constant dash for drawing dashed line strokes.

    final static float dash[] = { 5.0f };

}
