/*
 * Builds a modal property sheet for a PFDShapeNode and pushes each edit to the node as soon as it
 * is made. The constructor stacks these rows: shape, shadow, the reused text, pen and brush
 * customizer panels, fixed-angle port snapping, and a close button. setDefaultValues then loads
 * the node's current state and registers the dialog on the drawable's pen and brush.
 * actionPerformed writes combo and check box changes to the node, and propertyChange repaints the
 * view when the pen or brush panels alter those objects. The close button detaches the listeners
 * before disposing.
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class PFDShapeNodePropertyDialog extends JDialog implements ActionListener,
        PropertyChangeListener {
    public static final String RB_KEY = "PFDShapeNodePropertyDialog.";

    PFDShapeNode node;

    PFDView view;

    JComboBox shape;

    JCheckBox shadow;

    JCheckBox portSpot; //whether snap to predefined port locations of fixed-angle

    JButton closeButton;

    public PFDShapeNodePropertyDialog(Frame parent, String title,
            PFDShapeNode node, PFDView view) {
        // The true flag makes the dialog modal, so a caller's setVisible(true) blocks until the
        // dialog is disposed.
        super(parent, true);
        setResizable(false);
        this.node = node;
        this.view = view;
        setTitle(title);

        JPanel propPanel = new JPanel();
        propPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));

        Container cp;
        Container row;
        JComponent comp;

        row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        comp = new JLabel(RB.getStringResource(RB_KEY, "shape.txt"));
        // The label is fixed at 100 pixels and follows a 5-pixel strut, which puts the combo at x
        // = 105; the shadow row's 105-pixel strut lines its check box up under the combo.
        comp.setPreferredSize(new Dimension(100, comp.getPreferredSize().height));
        // The order of these names defines combo indices 0 to 7, which setDefaultValues and
        // actionPerformed translate to and from the node's shape codes, so reordering them means
        // changing both mappings.
        String[] shapeNames = {
                RB.getStringResource(RB_KEY, "rectangle.txt"),
                RB.getStringResource(RB_KEY, "roundrect.txt"),
                RB.getStringResource(RB_KEY, "ellipse.txt"),
                RB.getStringResource(RB_KEY, "diamond.txt"),
                RB.getStringResource(RB_KEY, "hexagon.txt"),
                RB.getStringResource(RB_KEY, "paralleogram.txt"),
                RB.getStringResource(RB_KEY, "pentagon.txt"),
                RB.getStringResource(RB_KEY, "octagon.txt") };
        shape = new JComboBox(shapeNames);

        // This listener is registered before setDefaultValues runs, so the initial
        // setSelectedIndex call there also reaches actionPerformed and writes the matching code
        // back to the node.
        shape.addActionListener(this);
        row.add(Box.createRigidArea(new Dimension(5, 0)));
        row.add(comp, BorderLayout.WEST);
        row.add(shape, BorderLayout.CENTER);
        propPanel.add(row);

        row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        shadow = new JCheckBox(RB.getStringResource(RB_KEY, "shadow.txt"));
        shadow.addActionListener(this);
        row.add(Box.createRigidArea(new Dimension(105, 0)));
        row.add(shadow);
        row.add(Box.createHorizontalGlue());
        propPanel.add(row);

        row = new PFDTextCustomizerPanel(node.getLabel());
        propPanel.add(row);

        row = new PFDPenCustomizerPanel(node.getDrawable().getPen());
        propPanel.add(row);

        row = new PFDBrushCustomizerPanel(node.getDrawable().getBrush());
        propPanel.add(row);

        row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        portSpot = new JCheckBox(RB.getStringResource(RB_KEY, "portSpot.txt"));
        portSpot.addActionListener(this);
        row.add(Box.createRigidArea(new Dimension(2, 0)));
        row.add(portSpot);
        row.add(Box.createHorizontalGlue());
        propPanel.add(row);

        propPanel.add(Box.createRigidArea(new Dimension(0, 5)));//add some space between button and the rest components

        //add buttons
        row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        closeButton = new JButton(RB.getStringResource(RB_KEY, "close.txt"));
        row.add(Box.createHorizontalGlue());
        row.add(closeButton);
        propPanel.add(row);
        closeButton.addActionListener(this);

        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(propPanel);

        //Initialize default values
        setDefaultValues();
    }

    private void setDefaultValues() {
        // Maps the node's shape code to a combo index: codes 3 and 5 to 10 go to indices 1 to 7,
        // and every other code falls to index 0; for example, code 6 selects index 3.
        switch (node.getShape()) {
        case 3:
            shape.setSelectedIndex(1);
            break;
        case 5:
            shape.setSelectedIndex(2);
            break;
        case 6:
            shape.setSelectedIndex(3);
            break;
        case 7:
            shape.setSelectedIndex(4);
            break;
        case 8:
            shape.setSelectedIndex(5);
            break;
        case 9:
            shape.setSelectedIndex(6);
            break;
        case 10:
            shape.setSelectedIndex(7);
            break;
        default:
            shape.setSelectedIndex(0);
        }

        // setSelected on a check box fires no action event, so loading these two states does not
        // write back to the node.
        shadow.setSelected(node.getDrawable().isShadowOn());
        // These listeners stay attached until the close button is pressed, so edits made in the
        // pen and brush panels repaint the view.
        node.getDrawable().getPen().addPropertyChangeListener(this);
        node.getDrawable().getBrush().addPropertyChangeListener(this);
        portSpot.setSelected(node.isForceFixedAngleConnectionPorts());
    }

    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        // This is the inverse of the mapping in setDefaultValues: index 0 becomes code 2, index 1
        // becomes code 3, and indices 2 to 7 become codes 5 to 10; an index of -1 changes nothing.
        if (src == shape) {
            int index = shape.getSelectedIndex();
            if (index == 0)
                node.setShape(2);
            else if (index == 1)
                node.setShape(3);
            else if (index == 2)
                node.setShape(5);
            else if (index == 3)
                node.setShape(6);
            else if (index == 4)
                node.setShape(7);
            else if (index == 5)
                node.setShape(8);
            else if (index == 6)
                node.setShape(9);
            else if (index == 7)
                node.setShape(10);
        } else if (src == shadow) {
            node.getDrawable().setShadowOn(shadow.isSelected());
        } else if (src == closeButton) {
            // Removing the listeners before dispose stops the pen and brush from notifying this
            // dialog after it closes.
            node.getDrawable().getPen().removePropertyChangeListener(this);
            node.getDrawable().getBrush().removePropertyChangeListener(this);
            dispose();
        } else if (src == portSpot) {
            node.setForceFixedAngleConnectionPorts(portSpot.isSelected());
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Both branches repaint, and property events from any other source are ignored.
        if (event.getSource() == node.getDrawable().getBrush()) {
            view.repaint();
        } else if (event.getSource() == node.getDrawable().getPen()) {
            view.repaint();
        }
    }
}
