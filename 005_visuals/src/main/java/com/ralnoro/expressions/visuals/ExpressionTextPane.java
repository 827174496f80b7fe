/*
 * A styled text pane for editing expressions that sets up its own caret, an undo manager and
 * Ctrl+Z / Ctrl+Y bindings in init, and offers helpers that rewrite the current selection.
 * formatSelection and insertOperation hand the selected text and a two-slot offset array preset to
 * -1 to a formatter. replaceSelectionWithText puts the result in place, and updateSelection turns
 * the returned offsets, counted from the old selection start, into a new selection or caret
 * position. Both constructors call init, so the undo and redo actions exist before their getters
 * are used.
 */
package com.ralnoro.expressions.visuals;

import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.StyledDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class ExpressionTextPane extends JTextPane {
	
	/**
	 * Package-private and shared by both anonymous actions below, which check canUndo or canRedo
	 * before acting.
	 */
	UndoManager _undoManager;
	
	private Action _undoAction;
	private Action _redoAction;
	
	public ExpressionTextPane() {
		super();
		init();
	}
	
	public ExpressionTextPane( StyledDocument doc ) {
		super(doc );
		init();
	}
	
	public Action getUndoAction() {
		return _undoAction;
	}
	
	public Action getRedoAction() {
		return _redoAction;
	}
	
	private void init() {
		setSelectedTextColor(SystemColor.textHighlightText);
		setSelectionColor(SystemColor.textHighlight);

		// Use a custom caret for this component.
		Caret caret = new ExpressionTextPaneCaret();
		setCaret(caret);
		
		_undoManager = new ExpressionTextUndoManager(this);
		
        // Create an undo action; beeps when there is nothing to undo
		_undoAction = new AbstractAction() {

			// With nothing to undo it only beeps; after a successful undo, focus returns to the
			// pane.
			public void actionPerformed(ActionEvent e) {
				if (!_undoManager.canUndo()) {
					Toolkit tk = getToolkit();
					tk.beep();
					return;
				}
				
				try {
					_undoManager.undo();
					requestFocus();
				} 
				catch (CannotUndoException ex) {
					System.err.println(ex.getLocalizedMessage());
					ex.printStackTrace();
				}
			}
		};

        // Create a redo action; beeps when there is nothing to redo
		_redoAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				if (!_undoManager.canRedo()) {
					Toolkit tk = getToolkit();
					tk.beep();
					return;
				}
				
				try {
					_undoManager.redo();
					requestFocus();
				} 
				catch (CannotRedoException ex) {
					System.err.println(ex.getLocalizedMessage());
					ex.printStackTrace();
				}
			}
		};
		
		// Bind Ctrl+Z / Ctrl+Y to undo / redo in a child keymap
		Keymap parentkm = getKeymap();
		// The child keymap falls back to the parent for every other key, so only the two strokes
		// bound below change.
		Keymap childkm = JTextComponent.addKeymap(
				"ExpressionTextKeys", parentkm);
		setKeymap(childkm);

		KeyStroke keyUndo = 
			KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
		childkm.addActionForKeyStroke(keyUndo, getUndoAction());
		
		KeyStroke keyRedo = 
			KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
		childkm.addActionForKeyStroke(keyRedo, getRedoAction());
	}

	/**
	 * The caret lands just after the inserted text: a selection starting at 4 replaced by "abc"
	 * leaves the caret at 7.
	 */
	protected synchronized void replaceSelectionWithTextAndUnselect(
			String text) {
		int iSelectionStart = getSelectionStart();
		int iSelectionNewEnd = iSelectionStart + text.length();
		replaceSelection(text);
		requestFocus();
		setCaretPosition(iSelectionNewEnd);
	}

	protected synchronized void replaceSelectionWithText(String text) {
		replaceSelection(text);
	}

	/**
	 * Offsets of -1 keep the old bound; any other value is added to oldStart. With oldStart 10,
	 * newStart 4 and newEnd 7, the range 14 to 17 is selected. Only the end is clamped to the text
	 * length.
	 */
	protected void updateSelection(
			int oldStart, int oldEnd, int newStart, int newEnd) {
		
		String textAll = this.getText();
		int len = textAll.length();

		// -1 keeps the old position; other values are relative to oldStart
		if (newStart == -1)
			newStart = oldStart;
		else
			newStart = oldStart + newStart;

		if (newEnd == -1)
			newEnd = oldEnd;
		else
			newEnd = oldStart + newEnd;
		
		if (newEnd > len)
			newEnd = len;
		
		requestFocus();
		// Equal bounds give a plain caret instead of an empty selection.
		if (newStart != newEnd)
			this.select(newStart, newEnd);
		else
			setCaretPosition( newEnd );
	}
	
	protected synchronized void wrapSelectionWithText(
			String textStart, String textEnd) {
		// A null selection is treated as empty, so wrapping with "(" and ")" at the caret inserts
		// "()" and leaves the caret after it.
		String selectedText = getSelectedText();
		if (selectedText == null)
			selectedText = "";

		String text = textStart + selectedText + textEnd;
		
		this.replaceSelectionWithTextAndUnselect(text);
	}
	
	protected synchronized void formatSelection(FunctionFormatInterface function) {
		int oldStart = getSelectionStart();
		int oldEnd = getSelectionEnd();
	
		String selectedText = getSelectedText();
		if (selectedText == null)
			selectedText = "";
		
		// In FunctionFormat, -1 means the start or end of the given text, so the whole selection
		// is formatted.
		int[] selStartEnd = { -1, -1 };
		String newText = function.formatSelectedText(selectedText, selStartEnd);
		
		replaceSelectionWithText(newText);
		// The returned offsets are relative to the replaced text, which begins at oldStart.
		updateSelection(oldStart, oldEnd, selStartEnd[0], selStartEnd[1]);
	}

	protected synchronized void insertOperation(OperationInterface operation) {
		int oldStart = getSelectionStart();
		int oldEnd = getSelectionEnd();
	
		String selectedText = getSelectedText();
		if (selectedText == null)
			selectedText = "";
		
		int[] selStartEnd = { -1, -1 };
		String newText = operation.formatSelectedText(selectedText, selStartEnd);
		
		replaceSelectionWithText(newText);
		updateSelection(oldStart, oldEnd, selStartEnd[0], selStartEnd[1]);
	}
}
