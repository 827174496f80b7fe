/*
 * A modal dialog that edits one shape-icon node in place: its shape, shadow, label text, pen,
 * brush, icon image and fixed-angle port option. The constructor builds the rows of controls and
 * then calls setDefaultValues, which copies the node's current state into the controls and
 * registers the dialog as a property-change listener on the node's pen and brush. actionPerformed
 * writes each control change straight to the node, with no apply or cancel step. propertyChange
 * repaints the view when the pen or brush reports a change. The close button removes both
 * listeners before disposing.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

class PFDShapeIconNodePropertyDialog extends JDialog implements ActionListener, PropertyChangeListener {
    
    /**
     * Prefix passed with each key suffix, such as "shape.txt", to getStringResource, so every
     * caption of this dialog is looked up under one namespace.
     */
    public static final String RB_KEY = "PFDShapeIconNodePropertyDialog.";
    
    PFDShapeIconNode node;
    PFDView view;            
    JComboBox shape;           
    JCheckBox shadow;
    JTextField path;
    JButton browse,closeButton;               
    JCheckBox portSpot;        
    
    /**
     * Shared by every instance of the dialog and starts at the working directory. After an
     * approved browse it holds the chosen file's absolute path, not a directory.
     * JFileChooser.setCurrentDirectory falls back to the parent of a non-directory, so the next
     * browse opens in that file's folder.
     */
    protected static String lastFileIOPath = System.getProperty("user.dir");
    
    // Constructor
    public PFDShapeIconNodePropertyDialog(Frame owner, String title,
                                          PFDShapeIconNode node, PFDView view) {
        // Modal, so setVisible(true) on this dialog blocks input to the owner frame until it is
        // disposed.
        super(owner, true);
        setResizable(false);
        
        // Setup state
        this.node = node;
        this.view = view;
        
        setTitle(title);
        
        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(5,5,5,5));
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        
        // Basic property: Shape
        Container basicContainer = new JPanel();
        basicContainer.setLayout(new BoxLayout(basicContainer,BoxLayout.X_AXIS));
        
        JComponent shl = new JLabel(RB.getStringResource(RB_KEY,"shape.txt"));
        // The fixed 100-pixel width lines the combo box up with the rows below.
        shl.setPreferredSize(new Dimension(100,shl.getPreferredSize().height));
        String[] shapeNames = new String[] {
            RB.getStringResource(RB_KEY,"rectangle.txt"),
            RB.getStringResource(RB_KEY,"roundrect.txt"),
            RB.getStringResource(RB_KEY,"ellipse.txt"),
            RB.getStringResource(RB_KEY,"diamond.txt"),
            RB.getStringResource(RB_KEY,"hexagon.txt"),
            RB.getStringResource(RB_KEY,"paralleogram.txt"),
            RB.getStringResource(RB_KEY,"pentagon.txt"),
            RB.getStringResource(RB_KEY,"octagon.txt")
        };        
        // Item order matters: each index is mapped to a node shape code in setDefaultValues and
        // actionPerformed, so adding or reordering names means changing both mappings.
        shape = new JComboBox(shapeNames);
        // Registered before setDefaultValues runs, so the selection made there can reach
        // actionPerformed and write the mapped code back to the node.
        shape.addActionListener(this);
        
        basicContainer.add(Box.createRigidArea(new Dimension(5,0)));
        basicContainer.add(shl,BorderLayout.WEST);
        basicContainer.add(shape,BorderLayout.CENTER);
        mainPanel.add(basicContainer);

        // Basic property: shadow
        Container shadowContainer = new JPanel();
        shadowContainer.setLayout(new BoxLayout(shadowContainer,BoxLayout.X_AXIS));
        
        shadow = new JCheckBox(RB.getStringResource(RB_KEY,"shadow.txt"));
        shadow.addActionListener(this);
        
        // 105 is the 5-pixel left margin plus the 100-pixel shape label, so the checkbox starts
        // under the combo box.
        shadowContainer.add(Box.createRigidArea(new Dimension(105,0)));
        shadowContainer.add(shadow);
        shadowContainer.add(Box.createHorizontalGlue());
        mainPanel.add(shadowContainer);
        
        // Text label
        mainPanel.add(new PFDTextCustomizerPanel(node.getLabel()));
        // Pen
        mainPanel.add(new PFDPenCustomizerPanel(node.getDrawable().getPen()));
        // Brush
        mainPanel.add(new PFDBrushCustomizerPanel(node.getDrawable().getBrush()));
        
        mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
        
        // Image path                     
        JComponent imgl;
        Container imageContainer = new JPanel();
        imageContainer.setLayout(new BoxLayout(imageContainer,BoxLayout.X_AXIS));
        
        imgl = new JLabel(RB.getStringResource(RB_KEY,"image.txt"));
        path = new JTextField();
        // The field is given the label's height plus 5 pixels, and a 100-pixel preferred width.
        path.setPreferredSize(new Dimension(100,imgl.getPreferredSize().height+5));
        // actionPerformed has no branch for this field, so pressing Enter in it changes nothing.
        path.addActionListener(this); // Not need currently.
        browse = new JButton(RB.getStringResource(RB_KEY,"browse.txt"));
        browse.addActionListener(this);
        
        imageContainer.add(Box.createRigidArea(new Dimension(5,0))); 
        imageContainer.add(imgl);
        imageContainer.add(Box.createRigidArea(new Dimension(10,0))); 
        imageContainer.add(path);
        imageContainer.add(browse);
        
        mainPanel.add(imageContainer);        
        
        mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
        
        Container portSpotContainer = new JPanel();
        portSpotContainer.setLayout(new BoxLayout(portSpotContainer,BoxLayout.X_AXIS));
        portSpot = new JCheckBox(RB.getStringResource(RB_KEY,"portSpot.txt"));
        portSpot.addActionListener(this);
        portSpotContainer.add(Box.createRigidArea(new Dimension(2,0)));
        portSpotContainer.add(portSpot);
        portSpotContainer.add(Box.createHorizontalGlue());
        
        mainPanel.add(portSpotContainer);
        mainPanel.add(Box.createRigidArea(new Dimension(0,5)));

        // Close
        Container cl = new JPanel();
        cl.setLayout(new BoxLayout(cl,BoxLayout.X_AXIS));        
        closeButton = new JButton(RB.getStringResource(RB_KEY,"close.txt"));     
        cl.add(Box.createHorizontalGlue());
        cl.add(closeButton);     
        mainPanel.add(cl);
        closeButton.addActionListener(this);
        
        // Main frame
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel);

        // Setup default values
        setDefaultValues();
    }
    
    /**
     * Shape codes map to combo indexes as 3→1, 5→2, 6→3, 7→4, 8→5, 9→6 and 10→7. Every other code,
     * including 2 and 4, selects index 0, which actionPerformed turns into code 2. The pen and
     * brush listeners added here must be removed again, which the close branch of actionPerformed
     * does.
     */
    private void setDefaultValues() {

        // Shape        
        switch (node.getShape()) {
        case 3 :
            shape.setSelectedIndex(1);
            break;
        case 5 :
            shape.setSelectedIndex(2);
            break;
        case 6 :
            shape.setSelectedIndex(3);
            break;
        case 7 :
            shape.setSelectedIndex(4);
            break;
        case 8 :
            shape.setSelectedIndex(5);
            break;
        case 9 :
            shape.setSelectedIndex(6);
            break;
        case 10 :
            shape.setSelectedIndex(7);
            break;
        default: // Rectangle
            shape.setSelectedIndex(0);
            break;
        }
        
        // Shadow on
        shadow.setSelected(node.getDrawable().isShadowOn());
        // Pen
        node.getDrawable().getPen().addPropertyChangeListener(this);
        // Brush
        node.getDrawable().getBrush().addPropertyChangeListener(this);
        
        // Image file path
        path.setText(lastFileIOPath);
        
        // Port spot
        portSpot.setSelected(node.isForceFixedAngleConnectionPorts());
    }
    
    
    /**
     * Dispatches on the event source, and each branch updates one node property immediately.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        
        // Shape
        if (source == shape) {
            // Inverse of the mapping in setDefaultValues: index 0→2 and 1→3, then indexes 2 to 7
            // map to codes 5 to 10. No index produces code 4.
            int shapeValue = shape.getSelectedIndex();
            if (shapeValue == 0) {
                node.setShape(2);
            } else if (shapeValue == 1) {
                node.setShape(3);
            } else if (shapeValue == 2) {
                node.setShape(5);
            } else if (shapeValue == 3) {
                node.setShape(6);
            } else if (shapeValue == 4) {
                node.setShape(7);
            } else if (shapeValue == 5) {
                node.setShape(8);
            } else if (shapeValue == 6) {
                node.setShape(9);
            } else if (shapeValue == 7) {
                node.setShape(10);
            }
         
        } else if (source == shadow) {
            // Shadow on
            node.getDrawable().setShadowOn(shadow.isSelected());
        } else if (source == closeButton) {
            // Clean listeners
            node.getDrawable().getPen().removePropertyChangeListener(this);
            // Removing both listeners drops the pen's and brush's references to this dialog, so
            // later pen or brush edits no longer trigger propertyChange on it.
            node.getDrawable().getBrush().removePropertyChangeListener(this);
            // Finally dispose
            dispose();
        } else if (source == browse) {
            
            JFileChooser chooser = new JFileChooser();
            chooser.addChoosableFileFilter(new PFDImageFileFilter(0));
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setCurrentDirectory(new File(lastFileIOPath));
            
            // Blocks until the user approves, cancels or the chooser fails.
            int result = chooser.showOpenDialog(this);
            
            Image img = null;
            switch (result) {
            case JFileChooser.APPROVE_OPTION :
                // set state                            
                File f = chooser.getSelectedFile();
                // The chosen file is shown in the path field and remembered for the next browse.
                lastFileIOPath = f.getAbsolutePath();
                path.setText(lastFileIOPath);
                
                // Toolkit.getImage returns at once and loads in the background. The MediaTracker
                // wait below blocks until loading ends, so the ImageIcon is built from a loaded
                // image with known size.
                img = Toolkit.getDefaultToolkit().getImage(f.getPath());
                MediaTracker tracker = new MediaTracker(view);
                tracker.addImage(img,0);
                try { 
                    tracker.waitForAll(); 
                } catch (InterruptedException ex) {
                    // On interruption the message is printed and the image is set on the node
                    // anyway, even if it is not fully loaded.
                    System.out.println(ex.getMessage());
                }
                // Set icon image to the node
                node.setIconImage(new ImageIcon(img));
                break;
            // Cancel leaves the node and the path unchanged. An ERROR_OPTION result matches no
            // case and has the same effect.
            case JFileChooser.CANCEL_OPTION :
                return;
            }            
        } else if (source == portSpot) {
            // The checkbox state is written straight through to the node.
            node.setForceFixedAngleConnectionPorts(portSpot.isSelected());
        }
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // Only events from this node's own brush or pen cause a repaint. Any other source is
        // ignored.
        if (evt.getSource() == node.getDrawable().getBrush()
        || evt.getSource() == node.getDrawable().getPen()) {
            view.repaint();
        }        
    }
}
