/*
 * Shows a modal property sheet for a PFDSimpleNode, reusing the text, pen and brush customizer
 * panels on the node's label and ellipse and adding a check box for port visibility.
 * setDefaultValues loads the check box and registers the dialog on the ellipse's pen and brush, so
 * that propertyChange repaints the view while edits are made. Pressing the close button removes
 * those listeners and disposes the dialog.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This class is a customized property sheet for the PFDSimpleNode
 * primitive. The PFDTextCustomizerPanel, PFDPenCustomizerPanel,
 * PFDBrushCustomizerPanel classes are re-used here. This dialog is a modal one.
 * <p>
 */
class PFDSimpleNodePropertyDialog extends JDialog implements ActionListener,
        PropertyChangeListener {
    public static final String RB_KEY = "PFDSimpleNodePropertyDialog.";

    PFDSimpleNode node;

    PFDView view;

    JCheckBox port;

    JButton closeButton;

    public PFDSimpleNodePropertyDialog(Frame parent, String title,
            PFDSimpleNode node, PFDView view) {
        // The dialog is modal, so PFDSimpleNode.customize blocks in setVisible until the dialog is
        // disposed.
        super(parent, true);
        setResizable(false);
        this.node = node;
        this.view = view;
        setTitle(title);

        JPanel propPanel = new JPanel();
        propPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));

        Container cp;
        Container c;

        c = new PFDTextCustomizerPanel(node.getLabel());
        propPanel.add(c);

        c = new PFDPenCustomizerPanel(node.getEllipse().getPen());
        propPanel.add(c);

        c = new PFDBrushCustomizerPanel(node.getEllipse().getBrush());
        propPanel.add(c);

        c = new JPanel();
        c.setLayout(new BoxLayout(c, BoxLayout.X_AXIS));
        port = new JCheckBox(RB.getStringResource(RB_KEY, "port.txt"));
        port.addActionListener(this);
        c.add(Box.createRigidArea(new Dimension(2, 0)));
        c.add(port);
        c.add(Box.createHorizontalGlue());
        propPanel.add(c);

        //add buttons
        c = new JPanel();
        c.setLayout(new BoxLayout(c, BoxLayout.X_AXIS));
        closeButton = new JButton(RB.getStringResource(RB_KEY, "close.txt"));
        c.add(Box.createHorizontalGlue());
        c.add(closeButton);
        propPanel.add(c);
        closeButton.addActionListener(this);

        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(propPanel);

        //Initialize default values
        setDefaultValues();
    }

    private void setDefaultValues() {
        // setSelected on a check box fires no action event, so loading the state does not call
        // back into setForceShowPorts.
        port.setSelected(node.isForceShowPorts());
        node.getEllipse().getPen().addPropertyChangeListener(this);
        node.getEllipse().getBrush().addPropertyChangeListener(this);
    }

    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        if (src == port) {
            // The change is written to the node at once, and setForceShowPorts ignores a value
            // equal to the current one.
            node.setForceShowPorts(port.isSelected());
        } else if (src == closeButton) {
            // The listeners are removed only on this path, before dispose, so the pen and brush
            // stop notifying this dialog.
            node.getEllipse().getPen().removePropertyChangeListener(this);
            node.getEllipse().getBrush().removePropertyChangeListener(this);
            dispose();
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Only changes from the ellipse's own pen or brush trigger a repaint.
        if (event.getSource() == node.getEllipse().getBrush()) {
            view.repaint();
        } else if (event.getSource() == node.getEllipse().getPen()) {
            view.repaint();
        }
    }
}
