/*
 * Shows a modal, fixed-size dialog whose single tab holds an AssignEditorKeysPane bound to the
 * editor's key manager, with OK, Cancel and Help buttons below. OK commits the pane's edits
 * through onApply. Cancel, the window close box and a released Escape all go through onClose,
 * which discards them through onCancel. The dialog registers itself as a global key dispatcher
 * when constructed, and both onOK and onClose unregister it before disposing.
 */
package com.ralnoro.editor;

import com.ralnoro.swing.util.SASJavaHelp;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

public class AssignEditorKeysDialog extends JDialog implements KeyEventDispatcher
{
	JTabbedPane jtp = new JTabbedPane();
	AssignEditorKeysPane assignPane;
	CodeEditorPane m_Editor;
	CodeEditorResource resource;

	JButton OKButton = new JButton();
	JButton CancelButton = new JButton();
	JButton HelpButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public AssignEditorKeysDialog(JDialog jd, CodeEditorPane editor)
	{
		super(jd);
		m_Editor = editor;
		resource = new CodeEditorResource(AssignEditorKeysDialog.class);
		// Registering with the current focus manager lets dispatchKeyEvent see keys before the
		// focused component does; the registration stays until onOK or onClose removes it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		
		try
		{
			// A failure while building is only printed, so the dialog can still be shown with
			// whatever was built before the failure.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(gridBagLayout1);
		
		OKButton.setText(resource.getString("Common.OK.txt"));
		CancelButton.setText(resource.getString("Common.Cancel.txt"));
		HelpButton.setText(resource.getString("Common.Help.txt"));
		assignPane = new AssignEditorKeysPane(m_Editor.getKeyManager());
		jtp.add(resource.getString("AssignEditorKeysPane.Title.txt"), assignPane);
		
		Dimension d = new Dimension(100, 25);
		OKButton.setMinimumSize(d);
		OKButton.setPreferredSize(d);
		OKButton.setMaximumSize(d);
		CancelButton.setMinimumSize(d);
		CancelButton.setPreferredSize(d);
		CancelButton.setMaximumSize(d);
		HelpButton.setMinimumSize(d);
		HelpButton.setPreferredSize(d);
		HelpButton.setMaximumSize(d);
		
		Box box = Box.createHorizontalBox();
		box.add(OKButton);
		box.add(Box.createHorizontalStrut(5));
		box.add(CancelButton);
		box.add(Box.createHorizontalStrut(5));
		box.add(HelpButton);
		
		getContentPane().add(jtp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 505, 365));
		getContentPane().add(box, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		
		setModal(true);
		setResizable(false);
		setSize(600,445);
		setTitle(resource.getString("AssignEditorKeysDialog.Title.txt"));
		OKButton.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent e)
			{
				onOK();
			}
		});
		HelpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onHelp();
			}
		});
		
		CancelButton.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent e)
			{
				onClose();
			}
		});
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				onClose();
			}
		});
	}

	protected void onOK()
	{
		assignPane.onApply();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		dispose();
	}
	protected void onClose()
	{
		// onCancel destroys and reloads the key manager's data before the window is disposed.
		assignPane.onCancel();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		dispose();
	}
	
	protected void onHelp()
	{
		SASJavaHelp jh = new SASJavaHelp("texteditor");
		jh.setActivationWindow(this);
		jh.showContext("assignkeys");
	}

	// Closes the dialog when Escape is released while it is active
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		if (e.getID() != KeyEvent.KEY_RELEASED)
			return false;
		// The isActive check keeps an Escape released in another window from closing this one;
		// returning true consumes the event so no other component sees it.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && isActive())
		{
			onClose();
			return true;
		}
		return false;
	}
}
