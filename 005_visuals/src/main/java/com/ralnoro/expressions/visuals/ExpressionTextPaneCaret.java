package com.ralnoro.expressions.visuals;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

/**
 * Caret of the expression text pane. The selection stays shown while another component (a tree,
 * a list, an insert or operation button) has the focus, because the next function or operation
 * wraps that selection.
 */
public class ExpressionTextPaneCaret extends DefaultCaret {

	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		setSelectionVisible(true);
	}
}
