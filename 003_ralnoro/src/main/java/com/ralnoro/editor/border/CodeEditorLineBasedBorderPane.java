package com.ralnoro.editor.border;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * A border pane painted line by line beside the editor text. Screen line 0 is the first line shown
 * in the viewport; painting runs in coordinates whose origin is the top of the visible area.
 */
public abstract class CodeEditorLineBasedBorderPane extends JPanel implements ComponentListener
{
	protected BorderManager m_Mgr;
	protected Color m_BackColor;
	protected int m_LeftMargin = 0;

	public CodeEditorLineBasedBorderPane(BorderManager mgr, int width, Color bg)
	{
		m_Mgr = mgr;
		m_BackColor = bg;
		setBackground(bg);
		setSize(width, 1);
		setPreferredSize(new Dimension(width, 1));
	}

	/** Paints one screen line into drawRect. */
	protected abstract void drawLine(int screenLine, Rectangle drawRect, Graphics g);

	public void setLeftMargin(int margin)
	{
		m_LeftMargin = margin;
	}

	/** The width right of the left margin. */
	protected int getUsableWidth()
	{
		return getWidth() - m_LeftMargin;
	}

	/** Fills the clip area with the background color. */
	protected void clearBackground(Graphics g)
	{
		Rectangle clip = g.getClipBounds();
		if (m_BackColor != null && clip != null) {
			g.setColor(m_BackColor);
			g.fillRect(clip.x, clip.y, clip.width, clip.height);
		}
	}

	/** The document lines shown in the viewport, top to bottom. */
	protected int[] getVisibleLines()
	{
		int[] lines = m_Mgr.getEditorPane().getView().getVisibleLines();
		return lines == null ? new int[0] : lines;
	}

	/** The area of screen lines start to end, in visible-area coordinates. */
	protected boolean getRectForRangeOfScreenLines(int startLine, int endLine, Rectangle textRect)
	{
		textRect.x = 0;
		textRect.y = m_Mgr.getEditorPane().getView().getYCoordForTopOfDeviceLine(startLine);
		textRect.height = m_Mgr.getEditorPane().getView().getYCoordForBottomOfDeviceLine(endLine) - textRect.y;
		textRect.width = getWidth();
		return true;
	}

	/** range receives the first and last screen lines that a clip rectangle (pane coordinates) touches. */
	protected void getScreenLinesAffected(Rectangle clip, int[] range)
	{
		Rectangle view = m_Mgr.getScrollPane().getRowHeader().getViewRect();
		int top = m_Mgr.getEditorPane().getView().getYCoordForTopOfDeviceLine(0);
		int height = Math.max(1, m_Mgr.getEditorFontMetrics().getHeight());
		int y0 = (clip == null ? 0 : clip.y - view.y) - top;
		int y1 = (clip == null ? view.height : clip.y + clip.height - view.y) - top - 1;
		range[0] = Math.max(0, y0 / height);
		range[1] = Math.max(range[0], y1 / height);
	}

	/** Clears and draws screen lines first to last. */
	protected void paintRangeOfScreenLines(Graphics g, int firstLine, int lastLine)
	{
		int[] visibleLines = getVisibleLines();
		Rectangle r = new Rectangle();
		for (int i = firstLine; i <= lastLine && i < visibleLines.length; i++) {
			getRectForRangeOfScreenLines(i, i, r);
			drawLine(i, r, g);
		}
	}

	public void componentHidden(ComponentEvent e) { }

	public void componentMoved(ComponentEvent e) { }

	/** Keeps the pane as tall as its container. */
	public void componentResized(ComponentEvent e)
	{
		setSize(getWidth(), getParent().getHeight());
		setPreferredSize(new Dimension(getWidth(), getParent().getHeight()));
		setMinimumSize(new Dimension(getWidth(), getParent().getHeight()));
	}

	public void componentShown(ComponentEvent e) { }
}
