package com.ralnoro.editor;

import javax.swing.text.DefaultCaret;

/**
 * The caret of a CodeEditorPane.
 */
public class CodeEditorCaret extends DefaultCaret
{
	public CodeEditorCaret()
	{
		super();
	}
}
