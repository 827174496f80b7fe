package com.ralnoro.editor.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The decoration column of the border: a plain strip in the border color between the line
 * numbers and the folding marks.
 */
public class CodeEditorBorderPane extends CodeEditorLineBasedBorderPane
{
	public CodeEditorBorderPane(BorderManager mgr, int width, Color bg)
	{
		super(mgr, width, bg);
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		clearBackground(g);
	}

	protected void drawLine(int screenLine, Rectangle drawRect, Graphics g)
	{
	}
}
