/*
 * Shows the key-assignment pane in a fixed-size modal dialog that closes on Escape or on the
 * window's close button. Every constructor builds the pane first, from an editor's pane or from
 * defaults, and then calls initialize, which installs the pane and registers the dialog with the
 * global focus manager.
 */
package com.ralnoro.editor;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

public class CodeEditorKeysDialog extends JDialog implements KeyEventDispatcher {
	CodeEditorResource resource = new CodeEditorResource(CodeEditorKeysDialog.class);
	CodeEditorKeysPane KeysPanel;
	CodeEditor m_Editor;

	public CodeEditorKeysDialog(CodeEditor ce) {
		super(ce.getAppFrame());
		m_Editor = ce;
		KeysPanel = new CodeEditorKeysPane(this, m_Editor.getEditorPane());
		initialize();
	}

	public CodeEditorKeysDialog(Frame frame, CodeEditorDefaults defaults) {
		super(frame);
		m_Editor = null;
		KeysPanel = new CodeEditorKeysPane(this, defaults);
		initialize();
	}

	public CodeEditorKeysDialog(Dialog dlg, CodeEditorDefaults defaults) {
		super(dlg);
		m_Editor = null;
		KeysPanel = new CodeEditorKeysPane(this, defaults);
		initialize();
	}

	public void initialize() {
		this.setTitle(resource.getString("CodeEditorKeysDialog.Title.txt"));
		this.setContentPane(KeysPanel);
		this.setSize(532, 380);
		// Because the dialog is modal, showing it blocks the caller until the dialog is disposed.
		this.setModal(true);
		this.setResizable(false);

		// The dispatcher is added to the global focus manager. In this class it is removed in the
		// Escape branch of dispatchKeyEvent and when the window is closed.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(this);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager()
						.removeKeyEventDispatcher(CodeEditorKeysDialog.this);
				dispose();
			}
		});
	}

	/**
	 * While registered, this sees key events from the whole application before their targets do.
	 * It acts only on the release of Escape while this dialog is the active window, and returning
	 * true consumes that release. Returning false lets every other event continue normally.
	 */
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getID() != KeyEvent.KEY_RELEASED)
			return false;
		else {
			if ((e.getKeyCode() == e.VK_ESCAPE) && isActive()) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager()
						.removeKeyEventDispatcher(this);
				this.dispose();
				return true;
			} else
				return false;
		}
	}

}
