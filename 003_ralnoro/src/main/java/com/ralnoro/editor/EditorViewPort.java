package com.ralnoro.editor;

import javax.swing.JViewport;

/**
 * The viewport of the editor's scroll panes. It is created by JScrollPane's constructor, before
 * the editor exists, and so holds no editor state.
 */
public class EditorViewPort extends JViewport
{
	public EditorViewPort()
	{
		super();
	}
}
