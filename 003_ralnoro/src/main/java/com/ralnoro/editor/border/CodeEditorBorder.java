package com.ralnoro.editor.border;

import com.ralnoro.editor.CodeEditorPane;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 *	A compound border class for editor borders.
 */
public class CodeEditorBorder extends CompoundBorder
{
	// Data members.
	protected CodeEditorPane		m_EditPane = null;		// CodeEditorPane.

	/**
	 *	Constructor.
	 */
	public CodeEditorBorder(CodeEditorPane editPane, Border outside, Border inside)
	{
		// Let super do most of the work.
		super(outside, inside);

		// Save the editor pane.
		m_EditPane = editPane;
	}
}
