/*
 * Modal dialog that edits a table node's title text and its forced-port display. The constructor
 * stacks three rows: a text customizer for the node's label, a port checkbox and a close button.
 * setDefaultValues then loads the checkbox from the node. actionPerformed applies each checkbox
 * click straight to the node and disposes the dialog on close.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class PFDTableNodePropertyDialog extends JDialog implements ActionListener {
	
    public static final String RB_KEY = "PFDTableNodePropertyDialog.";
	
	// the node we are working with
	PFDTableNode node;
	// the view the dialog was opened from
	PFDView view;

    JCheckBox port;
	JButton closeButton;

	public PFDTableNodePropertyDialog( Frame parent, String t, PFDTableNode node, PFDView view ) {
		// Passing true makes the dialog modal, so the setVisible(true) call in
		// PFDTableNode.customize blocks until dispose.
		super( parent, true );

		setResizable( false );

		this.node = node;
		this.view = view;

		setTitle(t);

		// Main container
		JPanel main = new JPanel();
		main.setBorder(new EmptyBorder(5,5,5,5));
        main.setLayout( new BoxLayout(main, BoxLayout.Y_AXIS) );
		// first the text customizer
		PFDTextCustomizerPanel panel = new PFDTextCustomizerPanel(node.getLabel());
		main.add(panel);

		// then the force shown ports
		JPanel p = new JPanel();
    	p.setLayout( new BoxLayout( p, BoxLayout.X_AXIS ) );
		port = new JCheckBox( RB.getStringResource(RB_KEY,"port.txt") );
		port.addActionListener( this );
		p.add(Box.createRigidArea( new Dimension (2,0)));
		p.add(port);
		p.add(Box.createHorizontalGlue());
		main.add(p);

		// finally the close button
        p = new JPanel();
        p.setLayout( new BoxLayout( p, BoxLayout.X_AXIS ) );
		closeButton = new JButton( RB.getStringResource(RB_KEY,"close.txt") );
		p.add(Box.createHorizontalGlue());
        p.add( closeButton );
		main.add(p);
		closeButton.addActionListener( this );
		
		// setup our content pane
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add( main );
				
		setDefaultValues();
	}

	private void setDefaultValues() {
		// This has to run after the checkbox exists, which is why the constructor calls it last.
		port.setSelected( node.isForceShowPorts() );
	}
	
	public void actionPerformed( ActionEvent e ) {
		Object o = e.getSource();
		if ( o == port ) {
			// Each click takes effect at once, so there is nothing to cancel or revert.
			node.setForceShowPorts( port.isSelected() );
		} else if ( o == closeButton ) {
			// Closing only disposes the dialog, because changes were applied already.
			dispose();
		}
	}

}
