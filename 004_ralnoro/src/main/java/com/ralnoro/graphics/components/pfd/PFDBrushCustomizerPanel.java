/*
 * Builds a titled fill panel with one row: a label, a swatch showing the brush colour and a square
 * "..." button. Pressing the button opens a colour chooser seeded with the brush colour, and a
 * chosen colour is written to the brush and the swatch together. The swatch reads the brush only
 * at construction and when a colour is chosen here.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PFDBrushCustomizerPanel extends JPanel implements ActionListener {
    public static final String RB_KEY = "PFDBrushCustomizerPanel.";

    PFDBrush brush;

    JLabel fillColorPreview;
    JButton fillColor;

    public PFDBrushCustomizerPanel(PFDBrush brush) {
        this.brush = brush;

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // add color row
        JPanel row = new JPanel(new BorderLayout());
        JLabel label = new JLabel(
            RB.getStringResource(RB_KEY, "color.txt"));
        // Fixes the label width at 100 pixels while keeping the label's own height.
        label.setPreferredSize(new Dimension(100, label
                .getPreferredSize().height));
        JPanel col = new JPanel(new BorderLayout());
        fillColorPreview = new JLabel();
        // The swatch must be opaque or its background colour would not be painted.
        fillColorPreview.setOpaque(true);
        fillColorPreview.setBorder(new BevelBorder(BevelBorder.LOWERED));
        fillColor = new JButton("...");
        // Setting the width to the button's preferred height makes the button square.
        fillColor.setPreferredSize(new Dimension(fillColor
                .getPreferredSize().height, fillColor.getPreferredSize().height));
        fillColor.addActionListener(this);

        col.add(fillColorPreview, BorderLayout.CENTER);
        col.add(fillColor, BorderLayout.EAST);
        row.add(label, BorderLayout.WEST);
        row.add(col, BorderLayout.CENTER);
        add(row);
        // add spacer
        add(Box.createRigidArea(new Dimension(0, 5)));

        setBorder(new TitledBorder(new EtchedBorder(), 
            RB.getStringResource(RB_KEY, "fill.txt")));

        // Syncs the swatch to the brush once all components exist.
        setDefaultValues();
    }

    private void setDefaultValues() {
        fillColorPreview.setBackground(brush.getColor());
    }

    public void actionPerformed(ActionEvent e) {
        Color c = JColorChooser.showDialog(this, 
            RB.getStringResource(RB_KEY, "colorDialog.txt"), brush
                .getColor());
        // a cancelled dialog returns null; keep the current color then
        if (c == null)
            return;
        brush.setColor(c);
        fillColorPreview.setBackground(c);
    }
}
