package com.ralnoro.editor.border;

import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.EmptyBorder;

/**
 *	Code folding border for a code edit pane.
 */
public class CodeFoldingBorder extends EmptyBorder
{
	private Color m_BackColor;  // The background color for this border
	private BorderManager		m_Mgr;				// Edit pane border manager.
	private int					m_Width;			// Border width.
	protected int		        m_FontHeight;		// Font height.
	protected ViewFoldInfo      m_FoldInfo;			// View Folding info

	/**
	 *	Constructor.
	 */
	public CodeFoldingBorder(BorderManager mgr, int width, Color bg)
	{
		// Left inset equal to width: the border reserves that many pixels on the left only.
		super(0, width, 0, 0);

		// Save the edit pane border manager and border thickness.
		m_Width = width;
		m_Mgr = mgr;
		m_BackColor = bg;

	}

	/**
	 *	Indicate the border is fully opaque.
	 */
	public boolean isBorderOpaque()
	{
		return true;
	}


	/**
	 *	Paint the border.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Insets insets = getBorderInsets(c);
		Color oldColor = g.getColor();

		// Fold info and font height are read on every paint because either can change between
		// paints.
		m_FoldInfo = m_Mgr.getEditorPane().getViewFoldInfo();
		m_FontHeight = m_Mgr.getEditorFontMetrics().getHeight();

		g.translate(x, y);

		if (m_BackColor != null)
		{
			g.setColor(m_BackColor);
			// With insets (0, width, 0, 0) only the left strip at 683 has a nonzero size; the
			// other fills draw nothing.
			g.fillRect(0, 0, width - insets.right, insets.top);
			g.fillRect(0, insets.top, insets.left, height - insets.top);
			g.fillRect(insets.left, height - insets.bottom, width - insets.left, insets.bottom);
			g.fillRect(width - insets.right, 0, insets.right, height - insets.bottom);
		}

		// should check signature lines to see what brackets we draw
        // Don't draw anything else, lines used as proxies for sections and collapse
        // only relevant on this (detail) pane
        Rectangle viewRect = m_Mgr.getScrollPane().getViewport().getViewRect();
        final FontMetrics metrics = m_Mgr.getEditorFontMetrics();
        final int ascent = metrics.getAscent();

        // iterate over the visible top level lines and draw
        // their brackets and boxes at the matching vertical placement
        int lastTopLevelLine = m_FoldInfo.getLastTopLevelLine();
        // First line at least partly visible: font height 16 and view y 100 give index 6, and the
        // baseline 96 + ascent - 100 may lie above the top edge.
        int currLineIndex = Math.max(0, (viewRect.y / m_FontHeight));
        int baseline = currLineIndex*m_FontHeight + ascent - viewRect.y;
        // Counts one more line than fits so a partly visible bottom line is drawn too.
        int lastLineIndex = currLineIndex + viewRect.height / m_FontHeight;
	    boolean bFirstTime = true;

        int currTopLevelLine = 0;
        for( ; currLineIndex <= lastLineIndex; currLineIndex++)
        {
            if (bFirstTime)
            {
                // getNthTopLevelLine counts from 1, hence index + 1; after that the loop steps
                // through top-level lines instead of document lines.
                currTopLevelLine = m_FoldInfo.getNthTopLevelLine(currLineIndex + 1);
            }
            else
            {
                currTopLevelLine = m_FoldInfo.getNextTopLevelLine(currTopLevelLine, 1);
            }
		    bFirstTime = false;

            boolean start = m_FoldInfo.isStartLine(currTopLevelLine);
            boolean end = m_FoldInfo.isEndLine(currTopLevelLine);
            boolean block = m_FoldInfo.isBlockLine(currTopLevelLine);
            boolean sig = m_FoldInfo.isSignatureLine(currTopLevelLine);
            boolean collapsed = m_FoldInfo.isLineCollapsed(currTopLevelLine);

            // Collapsed lines get no bracket, only the signature box.
            if (!collapsed)
            {
                if (start && !end)
                {
                    drawStartLine(g,baseline);
                }
                else if (!start && end)
                {
                    drawEndLine(g, baseline);
                }
                else if (start && end)
                {
                    drawStartLine(g,baseline);
                    drawEndLine_BaseOnly(g,baseline);
                }
                else if (block)
                {
                    drawBlockLine(g,baseline);
                }
            }
            if (sig)
            {
                drawSignatureBox(g,collapsed,baseline);
            }
            // Stops at the last top-level line so nothing is drawn below the end.
            if (currTopLevelLine == lastTopLevelLine)
                break;
            baseline += m_FontHeight;
        }
		g.setColor(oldColor);

	}

    /**
     * Relative to the current view port, return the 'distance' to
     * the line (requested 'offset') within it of the base line
     * in the amount of whole lines
     *
     */
    protected int getBaseLine(int line)
    {

        // we need to account for (or remove from) the graphics
        // that were supposed to happen higher up (before we jumped
        // to our current offset) with the use of the clip region.
        Rectangle viewRect = m_Mgr.getScrollPane().getViewport().getViewRect();

        // Save the current font metrics and get the height.
        final FontMetrics metrics = m_Mgr.getEditorFontMetrics();
        final int fontHeight = metrics.getHeight();
        final int ascent = metrics.getAscent();

        // Same layout as paintBorder: font height 16 and view y 100 give startLine 7, and line 9
        // lies 32 pixels below the first visible baseline. Lines at or above startLine return that
        // first baseline.
        int beforeCount = Math.max(0, (viewRect.y / fontHeight));
        // this is not same as the natural '0' based line #'s. They
        // start counting from 1
        int startLine = beforeCount + 1;

        int earlyBaseline = beforeCount*fontHeight + ascent - viewRect.y;
        int baseline = earlyBaseline;

        for(int i=startLine; i < line; i++)
        {
            baseline += fontHeight;
        }
        return baseline;

    }

    protected void drawSignatureBox(Graphics g, boolean collapsed, int baseline)
    {
        if (!m_Mgr.getEditorPane().getCodeFolding())
             return;
        int baseOffset = 6;
        int hFactor = m_FontHeight / 2;
        int topLine = baseline - hFactor;
        // draw small box
        Color origColor = g.getColor();
        g.setColor(Color.white);
        // 8x8 box at x=2; the minus runs from x=4 to x=8, and the extra stroke at x=6 turns it
        // into a plus.
        g.fillRect(2, topLine, 8,8);
        g.setColor(Color.gray);
        g.drawRect(2, topLine, 8,8);
        // draw minus sign to get expand/collapse
        g.setColor(Color.black);
        g.drawLine(4, topLine+4, 8, topLine+4);
        if (collapsed)
        {
            // overwrite to make it a plus
            g.drawLine(baseOffset, topLine+2, baseOffset, topLine+6);
        }
        g.setColor(origColor);
    }

    protected void drawStartLine(Graphics g, int baseline)
    {
        if (!m_Mgr.getEditorPane().getCodeFolding() ||
            !m_Mgr.getEditorPane().getShowSectionBrackets() )
        {
             return;
        }
        int baseOffset = 6;
        // The start bracket rises 3/4 of the font height above the baseline, then runs right to
        // the border width.
        int hFactor = 3 * m_FontHeight / 4;
        int topLine = baseline - hFactor;
        Color origColor = g.getColor();
        g.setColor(Color.gray);
        g.drawLine(baseOffset, baseline, baseOffset, topLine);
        g.drawLine(baseOffset, topLine, m_Width, topLine);
        g.setColor(origColor);
    }

    protected void drawEndLine(Graphics g, int baseline)
    {
        if (!m_Mgr.getEditorPane().getCodeFolding() ||
            !m_Mgr.getEditorPane().getShowSectionBrackets() )
        {
             return;
        }
        int baseOffset = 6;
        int topLine = baseline - m_FontHeight;
        Color origColor = g.getColor();
        g.setColor(Color.gray);
        g.drawLine(baseOffset, topLine, baseOffset, baseline);
        g.drawLine(baseOffset, baseline, m_Width, baseline);
        g.setColor(origColor);
    }

    protected void drawEndLine_BaseOnly(Graphics g, int baseline)
    {
        if (!m_Mgr.getEditorPane().getCodeFolding() ||
            !m_Mgr.getEditorPane().getShowSectionBrackets() )
        {
             return;
        }
        int baseOffset = 6;
        int topLine = baseline - m_FontHeight;
        Color origColor = g.getColor();
        g.setColor(Color.gray);
        g.drawLine(baseOffset, baseline, m_Width, baseline);
        g.setColor(origColor);
    }

    protected void drawBlockLine(Graphics g, int baseline)
    {
        if (!m_Mgr.getEditorPane().getCodeFolding() ||
            !m_Mgr.getEditorPane().getShowSectionBrackets() )
        {
             return;
        }
        int baseOffset = 6;
        int topLine = baseline - m_FontHeight + 1;
        Color origColor = g.getColor();
        g.setColor(Color.gray);
        g.drawLine(baseOffset, topLine, baseOffset, baseline);
        g.setColor(origColor);
    }

    public boolean checkSignatureBlock(final Point p)
    {
        // p is changed in place: its x is shifted left by the total border width minus this
        // border's width. With a 40-pixel border and m_Width 15, x=27 is tested as x=2.
        int offset = m_Mgr.getBorderWidth() - m_Width;
        final int line = m_Mgr.getLineForMousePos(p);
		m_Mgr.getEditorPane().getCodeEditorDocument().getStartOffsetForLine(line);

        ViewFoldInfo vfi = m_Mgr.getEditorPane().getViewFoldInfo();
        int count = vfi.getTopLevelLineCount();
        int firstVisibleLine = vfi.getFirstTopLevelLine();
        int []	topLevelLines  = vfi.getTopLevelLines(firstVisibleLine, count);
        int index;
        // If line is not among the top-level lines, index ends at the array length.
        for(index = 0; index < topLevelLines.length; index++)
        {
            if (topLevelLines[index] == line) {
                break;
            }
        }

        int fontHeight = m_Mgr.getEditorFontMetrics().getHeight();
        // Turns the 0-based index into the 1-based count that getBaseLine expects.
        int baseline = getBaseLine(index+1);
        int hFactor = fontHeight / 2;
        int topY = baseline - hFactor;

        // adjust x to line up tested rectangle with last
        // painted 'box'. that is 'where the point WOULD BE
        // if it were in the margin, this is where we look for a match'
        p.x -= offset;

        // 12x12 hit area starting at x=-1, a little larger than the 8x8 box drawn at x=2.
        Rectangle rect = new Rectangle(-1,topY+1,12,12);
        return rect.contains(p);
    }

    public void doCollapseExpand(int line)
    {
        ViewFoldInfo vfi = m_Mgr.getEditorPane().getViewFoldInfo();
        if (vfi.isLineCollapsed(line))
        {
            vfi.expand(line);
        }
        else
        {
            vfi.collapse(line);
        }
        m_Mgr.repaintBorder();
    }
}
