/*
 * Fixed-width filler strip in the editor's row header that paints only its background color and,
 * on each resize of the container it listens to, takes that container's height.
 */
package com.ralnoro.editor.border;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * This class maintains a component that is only described by its background
 * color.
 *
 */


public class FlatMarginPane extends JPanel implements ComponentListener
{
	private Color m_BackColor;  // The background color for this border
	private BorderManager		m_Mgr;				// Edit pane border manager.

	/**
	 *	Constructor.
	 */
	public FlatMarginPane(BorderManager mgr, int width, Color bg)
	{
		m_Mgr = mgr;
		m_BackColor = bg;
		// Height starts at 1; componentResized later sets it from the parent's height.
		setSize(width,1);
		setPreferredSize(new Dimension(width,1));
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.getColor();
	  	Rectangle r = m_Mgr.getScrollPane().getRowHeader().getViewRect();
        // Shifts drawing by the row header viewport's vertical scroll offset, then undoes the
        // shift so later painting with this Graphics is unaffected.
        g.translate(0, r.y);
		if (m_BackColor != null)
		{
		    g.setColor(m_BackColor);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
        g.translate(0, -r.y);
    }

	public void componentHidden(ComponentEvent e) { }
	public void componentMoved(ComponentEvent e) { }
	/**
	 * Width stays fixed, while size, preferred size and minimum size all follow the parent height,
	 * so the layout keeps this strip full height.
	 */
	public void componentResized(ComponentEvent e) {
		setSize(getWidth(),getParent().getHeight());
		setPreferredSize(new Dimension(getWidth(), getParent().getHeight()));
		setMinimumSize(new Dimension(getWidth(), getParent().getHeight()));
	}

	public void componentShown(ComponentEvent e) {}
}
