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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/*
 * A dialog box for editing properties of links in a diagram.
 *
 */
class PFDLinkPropertyDialog 
	extends JDialog
	implements ActionListener, PropertyChangeListener 
	{
	public static final String RB_KEY = "PFDLinkPropertyDialog.";

	// the link to act on
	PFDLink		link;
	
	// the view to refresh
	PFDView view;

	// Where to put the arrows
	JComboBox arrowPosition;
	JComboBox arrowSize;

	// check boxes for elbow
	JCheckBox elbow;

	// the close button
	JButton closeButton;
	
	/**
	 * Creates the dialog.
	 * @param parentFrame The parent Frame of this dialog.
	 * @param title The title of this dialog box.
	 * @param newLink Link to modify properties.
	 * @param newView View to refresh.
	 */
	public PFDLinkPropertyDialog(Frame parentFrame, String title, 
                            PFDLink newLink, PFDView newView) {
		// The dialog is modal.
		super(parentFrame, true);
		
		// set members
		setResizable(false);
		link = newLink;
		view = newView;
		
		// set title
		setTitle(title);
	        
		// main layout
		JPanel msgPane = new JPanel();
		msgPane.setBorder(new EmptyBorder(5,5,5,5));
		msgPane.setLayout( new BoxLayout(msgPane,BoxLayout.Y_AXIS) );

		// arrows
		JPanel arrows = new JPanel();
		arrows.setLayout( new BoxLayout(arrows,BoxLayout.Y_AXIS) );
		
		// arrow position
		JComponent labelLabel;
		JComponent panel = new JPanel(new BorderLayout());
		labelLabel = new JLabel( RB.getStringResource( RB_KEY, "position.txt" ) );
		// The fixed 100-pixel label width lines up the position and size combo boxes.
		labelLabel.setPreferredSize( new Dimension( 100, labelLabel.getPreferredSize().height ) );
		// The entry order must match the indices used in setDefaultValues and actionPerformed: 0
		// none, 1 end (to), 2 start (from), 3 middle, 4 start and end.
		String[] positions = {	RB.getStringResource( RB_KEY, "none.txt" ),
								RB.getStringResource( RB_KEY, "end.txt" ),
								RB.getStringResource( RB_KEY, "start.txt" ),
								RB.getStringResource( RB_KEY, "middle.txt" ),
								RB.getStringResource( RB_KEY, "startEnd.txt" )	};
		arrowPosition = new JComboBox(positions);
		arrowPosition.addActionListener(this);
		panel.add( labelLabel, BorderLayout.WEST );
		panel.add( arrowPosition, BorderLayout.CENTER );
		
		// arrow size
		JComponent sizePanel = new JPanel(new BorderLayout());
		labelLabel = new JLabel( RB.getStringResource( RB_KEY, "size.txt" ) );
		labelLabel.setPreferredSize( new Dimension( 100, labelLabel.getPreferredSize().height ) );
		// Index 0, 1 and 2 map to arrow base/length 5/7, 7/9 and 9/11.
		String[] sizes = {	RB.getStringResource( RB_KEY, "small.txt" ),
							RB.getStringResource( RB_KEY, "medium.txt" ),
							RB.getStringResource( RB_KEY, "large.txt" )	};
		arrowSize = new JComboBox(sizes);
		arrowSize.addActionListener(this);
		sizePanel.add( labelLabel, BorderLayout.WEST );
		sizePanel.add( arrowSize, BorderLayout.CENTER );	

		// assemble
		arrows.add( panel );
		arrows.add( sizePanel );
		arrows.setBorder(new TitledBorder(new EtchedBorder(), 
                    RB.getStringResource( RB_KEY, "arrowHeads.txt" ))	);
		msgPane.add( arrows );

		// put in the pen customizer panel
		msgPane.add(new PFDPenCustomizerPanel(newLink.getPen()));
		
		// link properties
		JPanel linkPane = new JPanel();
		linkPane.setLayout( new BoxLayout(linkPane,BoxLayout.X_AXIS) );

		// does it have a 'elbow' link
		elbow= new JCheckBox(RB.getStringResource( RB_KEY, "elbow.txt" ));
		elbow.addActionListener(this);
		
		// put it in the pane		
		linkPane.add( Box.createRigidArea( new Dimension(2,0) ) );
		linkPane.add( elbow );
		linkPane.add( Box.createHorizontalGlue() );

		// add link pane to pane
		msgPane.add(linkPane);
		
		// buttons
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout( new BoxLayout(buttonPane,BoxLayout.X_AXIS) );
		closeButton = new JButton( RB.getStringResource( RB_KEY, "close.txt" ) );
		buttonPane.add( Box.createHorizontalGlue() );
		buttonPane.add(closeButton);
		msgPane.add(buttonPane);

		// handle events from these widgets
		closeButton.addActionListener(this);

		// set
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(msgPane);
		  
		// initial values from the link
		setDefaultValues();
		}

	/**
	 * Sets the initial values for all the swing components based on the current values
	 * in the link.
	 */
	private void setDefaultValues()	{

		// arrow position
		if (link.isFromArrowVisible() && link.isToArrowVisible())
			arrowPosition.setSelectedIndex(4);
		else if (link.isFromArrowVisible())
			arrowPosition.setSelectedIndex(2);
		else if (link.isMiddleArrowVisible())
			arrowPosition.setSelectedIndex(3);
		else if (link.isToArrowVisible())
			arrowPosition.setSelectedIndex(1);
		else
			arrowPosition.setSelectedIndex(0);

		// elbow
		elbow.setSelected( link.isOrthogonal() );

		// to get notified of pen style changes
		link.getPen().addPropertyChangeListener(this);
		
		// arrow sizes
		float base = link.getArrowBase();
		float len  = link.getArrowLength();
		// These are exact float comparisons, and any other pair shows as Large. The listeners are
		// already attached, so setSelectedIndex fires actionPerformed and writes the mapped values
		// back: base 6 with length 8 becomes 9 and 11.
		if	(base == 5 && len == 7)
			arrowSize.setSelectedIndex(0);
		else if	(base == 7 && len == 9)
			arrowSize.setSelectedIndex(1);
		else
			arrowSize.setSelectedIndex(2);
		}

	/** event handler */
	public void actionPerformed( ActionEvent e)	{
		// get source
		Object source = e.getSource();
		
		// elbow
		if	(source == elbow)
			link.setOrthogonal( elbow.isSelected() );
		else if	(source == arrowPosition)	{
			// Each entry sets all three arrow flags, so a combination with no entry, such as start
			// plus middle, cannot be kept once an entry is applied.
			int sel = arrowPosition.getSelectedIndex();
			if	(sel == 0) {
				link.setFromArrowVisible(false);
				link.setToArrowVisible(false);
				link.setMiddleArrowVisible(false);
				}
			else if	(sel == 1) {
				link.setFromArrowVisible(false);
				link.setToArrowVisible(true);
				link.setMiddleArrowVisible(false);
				}
			else if	(sel == 2) {
				link.setFromArrowVisible(true);
				link.setToArrowVisible(false);
				link.setMiddleArrowVisible(false);
				}
			else if	(sel == 3) {
				link.setFromArrowVisible(false);
				link.setToArrowVisible(false);
				link.setMiddleArrowVisible(true);
				}
			else if	(sel == 4) {
				link.setFromArrowVisible(true);
				link.setToArrowVisible(true);
				link.setMiddleArrowVisible(false);
				}
			}
		// size
		else if	(source == arrowSize)	{
			int sel = arrowSize.getSelectedIndex();
			if	(sel == 0)	{
				link.setArrowBase(5);
				link.setArrowLength(7);
				}
			else if	(sel == 1)	{
				link.setArrowBase(7);
				link.setArrowLength(9);
				}
			else	{
				link.setArrowBase(9);
				link.setArrowLength(11);
				}
			}		

		// close button
		else if (source == closeButton)	{
			// Detaches the pen listener added in setDefaultValues before the dialog is disposed.
			link.getPen().removePropertyChangeListener(this);
			dispose();		// bye-bye
			}	  
		}
		
	/** Listens for the link pen changing */
	public void propertyChange(PropertyChangeEvent changeEvent)	{

		// only for the pen
		if	(changeEvent.getSource() == link.getPen())	{
			// Pen edits made in the customizer panel reach the diagram through this repaint.
			view.repaint();	
			}
		}
	}
