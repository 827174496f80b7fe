/*
 * Shows a modal, fixed-size dialog for editing one text primitive: a PFDTextCustomizerPanel built
 * on that primitive sits above a right-aligned close button. Pressing close disposes the dialog
 * and then repaints the owning view so that the edits appear.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * PFDTextPropertyDialog is the dialog for the text primitive properties.
 */

class PFDTextPropertyDialog extends JDialog implements ActionListener {
  /**
   * The resource bundle identifier.
   */

  public static final String RB_KEY = "PFDTextPropertyDialog.";

  PFDText text;
  PFDView view;
	JButton closeButton;
	
	/**
	* Creates a modal <code>PFDTextPropertyDialog</code> for the given text primitive.
	* @param parent the parent of this dialog.
	*/
	
	public PFDTextPropertyDialog (Frame parent, String title, PFDText text, PFDView view) {

		// Passing true makes the dialog modal, so showing it blocks the caller until it is closed.
		super (parent, true);
		setResizable (false);
		this.text = text;
    this.view = view;

		setTitle (title);
		
		JPanel panel = new JPanel ();
		panel.setBorder (new EmptyBorder (5, 5, 5, 5));
		panel.setLayout (new BoxLayout (panel, BoxLayout.Y_AXIS));
    // The customizer panel receives the text primitive itself, so its edits act on that object and
    // this dialog has no separate apply step.
    panel.add (new PFDTextCustomizerPanel (text));

		Container closePanel = new JPanel ();
		closePanel.setLayout (new BoxLayout (closePanel,
			BoxLayout.X_AXIS));
		closeButton = new JButton (RB.getStringResource (
      RB_KEY, "close.txt"));
		// The glue takes up the free width and pushes the close button to the right edge.
		closePanel.add (Box.createHorizontalGlue ());
		closePanel.add (closeButton);
		panel.add (closePanel);
		closeButton.addActionListener (this);
		getContentPane ().setLayout (new BorderLayout ());
		getContentPane ().add (panel);
		setDefaultValues ();	
		}

	private void setDefaultValues () {
		}
		
	public void actionPerformed (ActionEvent e) {

		if (e.getSource () == closeButton) {
			dispose ();
      // The repaint comes after dispose so that the view redraws with the edited text.
      view.repaint ();
      }
		}
	}
