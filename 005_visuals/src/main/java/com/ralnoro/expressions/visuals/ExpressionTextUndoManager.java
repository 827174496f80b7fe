package com.ralnoro.expressions.visuals;

import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Undo manager recording the edits of the document of an expression text pane.
 */
public class ExpressionTextUndoManager extends UndoManager {

	public ExpressionTextUndoManager(JTextComponent pane) {
		super();
		pane.getDocument().addUndoableEditListener(this);
	}
}
