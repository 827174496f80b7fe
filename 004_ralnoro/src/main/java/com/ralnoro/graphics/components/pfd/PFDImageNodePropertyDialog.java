/*
 * A modal Swing dialog that edits a PFDImageNode. It builds one vertical panel of rows: an image
 * path with a browse button, the label's text customizer, the icon pen's customizer, two port
 * checkboxes and a close button. It then fills the controls from the node. Each control goes
 * through actionPerformed, which writes to the node at once, so there is no apply or cancel step.
 * While open, the dialog listens to the icon's pen and repaints the view on its changes, until the
 * close button removes that listener.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This class represents a customizer for a PFDImageNode
 */
class PFDImageNodePropertyDialog extends JDialog implements ActionListener, PropertyChangeListener {

    /**
     * Resource bundle key
     */
    public static final String RB_KEY = "PFDImageNodePropertyDialog.";

    PFDImageNode node = null;
    PFDView view = null;
    JTextField path;
    JButton browse;
    JCheckBox port;
    JCheckBox portSpot;

    JButton closeButton;

    /**
     * Static, so it is shared by every instance, but each constructor overwrites it with the
     * working directory. After a browse it holds the chosen file's absolute path rather than a
     * directory.
     */
    protected static String lastFileIOPath = null;

    /**
     * Constructs the dialog that looks and feels like an inner panel 
     * that can be used to modify the attributes of an image node
     */
    public PFDImageNodePropertyDialog(Frame parent, String name, PFDImageNode node, PFDView view) {
        super(parent, true);

        // System.getProperty can throw a SecurityException. Falling back to null disables the path
        // field and the browse button further down.
        try {
            lastFileIOPath = System.getProperty("user.dir");
        } catch(Exception ex) {
            lastFileIOPath = null;
        }

        this.setResizable(false);

        this.node = node;
        this.view = view;
        this.setTitle(name);

        // These locals shadow the fields of the same names. Inside the blocks below, a bare name
        // means the row panel, and this.path, this.port or this.portSpot means the control.
        Container path = null;
        Container port = null;
        Container portSpot = null;
        Container close = null;
        JPanel p = new JPanel();
        p.setBorder(new EmptyBorder(5, 5, 5, 5));
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

        {
            path = new JPanel();
            path.setLayout(new BoxLayout(path, BoxLayout.X_AXIS));

            JComponent label = new JLabel(RB.getStringResource(RB_KEY, "image.txt"));
            this.path = new JTextField();
            // The field's preferred height is the label's height plus 5, so the text field sits
            // slightly taller than its label in the row.
            this.path.setPreferredSize(new Dimension(100, label.getPreferredSize().height+5));
            this.path.addActionListener(this);
            this.browse = new JButton(RB.getStringResource(RB_KEY, "browse.txt"));
            this.browse.addActionListener(this);

            path.add(Box.createRigidArea(new Dimension(5,0)));
            path.add(label);
            path.add(Box.createRigidArea(new Dimension(10,0)));
            path.add(this.path);
            path.add(browse);

            if (lastFileIOPath == null) {
                this.path.setEnabled(false);
                this.browse.setEnabled(false);
            }
        }

        p.add(path);
        // These panels are given the node's own label and icon pen, so their edits go to those
        // objects and not through this dialog.
        p.add(new PFDTextCustomizerPanel(node.getLabel()));
        p.add(new PFDPenCustomizerPanel(node.getIcon().getPen()));

        {
            port = new JPanel();
            port.setLayout(new BoxLayout(port, BoxLayout.X_AXIS));

            this.port = new JCheckBox(RB.getStringResource(RB_KEY, "port.txt"));
            this.port.addActionListener(this);

            port.add(Box.createRigidArea(new Dimension(2,0)));
            port.add(this.port);
            port.add(Box.createHorizontalGlue());

            p.add(port);
        }

        {
            portSpot = new JPanel();
            portSpot.setLayout(new BoxLayout(portSpot, BoxLayout.X_AXIS));

            this.portSpot = new JCheckBox(RB.getStringResource(RB_KEY, "portSpot.txt"));
            this.portSpot.addActionListener(this);

            portSpot.add(Box.createRigidArea(new Dimension(2,0)));
            portSpot.add(this.portSpot);
            portSpot.add(Box.createHorizontalGlue());

            p.add(portSpot);
        }

        p.add(Box.createRigidArea(new Dimension(0,5)));

        {
            close = new JPanel();
            close.setLayout(new BoxLayout(close, BoxLayout.X_AXIS));

            closeButton = new JButton(RB.getStringResource(RB_KEY, "close.txt"));

            close.add(Box.createHorizontalGlue());
            close.add(this.closeButton);

            p.add(close);

            closeButton.addActionListener(this);
        }

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(p);

        // This must run last, because it reads and sets controls that are only created above.
        setDefaultValues();
    }

    private void setDefaultValues() {
        // Until a file is browsed, the field shows the starting directory, not an image path.
        path.setText(lastFileIOPath);
        port.setSelected(node.isForceShowPorts());
        // This listener is removed only in the close-button branch of actionPerformed.
        node.getIcon().getPen().addPropertyChangeListener(this);
        portSpot.setSelected(node.isForceFixedAngleConnectionPorts());
    }

    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();

        // If the chooser is cancelled the method returns without touching the node. If a file is
        // approved, its path is remembered for the next chooser and shown in the field.
        if (source == browse) {
            JFileChooser chooser = new JFileChooser();
            chooser.addChoosableFileFilter(new PFDImageFileFilter(0));
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            if (lastFileIOPath != null)
                chooser.setCurrentDirectory(new File(lastFileIOPath));
            
            int returnVal = chooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
              File f = chooser.getSelectedFile();
              lastFileIOPath = f.getAbsolutePath();
              this.path.setText(lastFileIOPath);
              Image image = Toolkit.getDefaultToolkit().getImage(f.getPath());
              MediaTracker mt = new MediaTracker(this.view);
              mt.addImage(image, 0);
              try {
                  // This blocks until the image has loaded or failed, so the icon receives a
                  // loaded image. If the wait is interrupted, the message is printed and the image
                  // is still set.
                  mt.waitForAll();
              } catch (InterruptedException e) {
                  System.out.println(e.getMessage());
              }
              node.getIcon().setImage(image);
            } else {
                return;
            }
        } else if (source == port) {
            // The node ignores an unchanged value. Otherwise it changes visibility only on its
            // current input and output ports.
            node.setForceShowPorts(port.isSelected());
        } else if (source == portSpot) {
            // When the value changes, the node resets the from and to link spots on every one of
            // its ports.
            node.setForceFixedAngleConnectionPorts(portSpot.isSelected());
        } else if (source == closeButton) {
            // The listener is detached before dispose, so later pen changes no longer repaint the
            // view through this dialog.
            node.getIcon().getPen().removePropertyChangeListener(this);
            this.dispose();
            view.repaint();
        }
    }

    public void propertyChange(PropertyChangeEvent pcev) {
        Object source = pcev.getSource();
        // The check uses the icon's current pen, so events from any other source are ignored.
        if (source == node.getIcon().getPen())
            view.repaint();
    }
}
