/*
 * Gives tooltips a shared delegate that renders the tip text in a JTextArea, allowing several
 * lines and wrapping at a width limit. getPreferredSize builds and sizes a new text area and
 * stores it in a static field; paint stamps that same text area onto the tooltip through the
 * CellRendererPane that installUI added, so paint relies on an earlier sizing call. Minimum and
 * maximum sizes repeat the preferred-size computation.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

class MultiLineToolTipUI extends BasicToolTipUI {

    static MultiLineToolTipUI sharedInstance = new MultiLineToolTipUI();
    static JToolTip tip;
    protected CellRendererPane rendererPane;

    private static JTextArea textArea;

    /**
     * All tooltips share this one instance and therefore its fields.
     */
    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }

    public MultiLineToolTipUI() {
        super();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        tip = (JToolTip) c;
        rendererPane = new CellRendererPane();
        c.add(rendererPane);
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);

        // Removes every CellRendererPane child, not only the one installUI added.
        for (Component child : c.getComponents()) {
            if (child instanceof CellRendererPane) {
                c.remove(child);
            }
        }
    }

    public void paint(Graphics g, JComponent c) {
        Dimension size = c.getSize();
        textArea.setBackground(c.getBackground());
        // Copies the tooltip background into the text area and paints it inset one pixel from the
        // top-left, with width and height each reduced by one.
        rendererPane.paintComponent(g, textArea, c, 1, 1, size.width - 1,
                size.height - 1, true);
    }

    public Dimension getPreferredSize(JComponent c) {
        String tipText = ((JToolTip) c).getTipText();
        if (tipText == null) {
            return new Dimension(0, 0);
        } else {
            textArea = new JTextArea(tipText);

            Insets insets = new Insets(0, 3, 3, 5);
            textArea.setMargin(insets);

            rendererPane.removeAll();
            rendererPane.add(textArea);
            textArea.setWrapStyleWord(true);
            // Requires the tooltip to be a PFDMultiLineToolTip. A limit of zero or less never
            // wraps; a limit of 200 against an unwrapped width of 350 turns wrapping on and pins
            // the width at 200, so the final preferred size is measured with wrapping at that
            // width.
            int maxW = ((PFDMultiLineToolTip) c).getMaxWidth();
            Dimension d = textArea.getPreferredSize();
            if (maxW > 0 && maxW < d.width) {
                textArea.setLineWrap(true);
                Dimension wrappedSize = textArea.getPreferredSize();
                wrappedSize.width = maxW;
                textArea.setSize(wrappedSize);
            } else {
                textArea.setLineWrap(false);
            }
            return textArea.getPreferredSize();
        }
    }

    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c) {
        return getPreferredSize(c);
    }

}
