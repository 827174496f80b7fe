package com.ralnoro.editor.border;

import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Handles the painting and handling mouse clicks for the Code Folding panel
 */

public class FoldingPane extends CodeEditorLineBasedBorderPane {

    protected int m_FontHeight;
    protected ViewFoldInfo m_FoldInfo;

    public FoldingPane(BorderManager mgr, int width, Color bg) {
        super(mgr, width, bg);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Color oldColor = g.getColor();
        
        m_FoldInfo = m_Mgr.getEditorPane().getViewFoldInfo();
        m_FontHeight = m_Mgr.getEditorFontMetrics().getHeight();

        clearBackground(g);
        
        FontMetrics metrics = m_Mgr.getEditorFontMetrics();
        @SuppressWarnings("unused")
		int fontAscent = metrics.getAscent();

        int[] visibleLines = getVisibleLines();

        int[] lineRange = new int[2];
        Rectangle clipRect = g.getClipBounds();
        getScreenLinesAffected(clipRect, lineRange);

        Rectangle clientRect = m_Mgr.getScrollPane().getRowHeader().getViewRect();
        g.translate(clientRect.x, clientRect.y);

        for (int screenLine = lineRange[0]; screenLine <= lineRange[1]; ++screenLine) {
            
            if (screenLine >= visibleLines.length) {
                break;
            }

            int lineNumber = visibleLines[screenLine];

            boolean start = m_FoldInfo.isStartLine(lineNumber);
            boolean end = m_FoldInfo.isEndLine(lineNumber);
            boolean block = m_FoldInfo.isBlockLine(lineNumber);
            boolean sig = m_FoldInfo.isSignatureLine(lineNumber);
            boolean collapsed = m_FoldInfo.isLineCollapsed(lineNumber);

            getRectForRangeOfScreenLines(screenLine, screenLine, clipRect);

            if (!collapsed && (start || end || block))
                drawStartEndLine(g, start, end, clipRect);

            if (sig)
                drawSignatureBox(g, collapsed, clipRect);
        }

        g.translate(-clientRect.x, -clientRect.y);
        g.setColor(oldColor);
    }

    @Override
	public void drawLine(int lineNumber, Rectangle r, Graphics g) {
        // Intentionally empty: all painting is done in paintComponent
    }

    /**
     * Returns the text baseline, calculated in the window's (X,Y) coordinate
     * system, for the given line within the lineTable of the document.
     * 
     * @param line
     *            <b>line number to be obtained </b>
     */
    protected int getBaseLine(int line) {
        Rectangle viewRect = m_Mgr.getScrollPane().getViewport().getViewRect();
        FontMetrics metrics = m_Mgr.getEditorFontMetrics();
        int fontHeight = metrics.getHeight();
        int ascent = metrics.getAscent();

        // LineIndex is 0-based, convert it to 1-based
        int linesAbove = Math.max(0, viewRect.y / fontHeight);
        int firstLineNumber = linesAbove + 1;
        int baseline = linesAbove * fontHeight + ascent - viewRect.y;

        int i;
        for (i = firstLineNumber; i < line; i++) {
            baseline += fontHeight;
        }

        return baseline;
    }

    /**
     * Draws a signature line box in this component, centered in the given
     * line rectangle
     */
    protected void drawSignatureBox(Graphics g, boolean collapsed, Rectangle clipRect) {
        if (!m_Mgr.getEditorPane().getCodeFolding())
            return;

        Color origColor = g.getColor();

        Rectangle markerRect = new Rectangle();
        getMarkerRectOfClipArea(clipRect, markerRect);

        g.setColor(Color.white);
        g.fillRect(markerRect.x, markerRect.y, markerRect.width, markerRect.height);
        g.setColor(Color.gray);
        g.drawRect(markerRect.x, markerRect.y, markerRect.width, markerRect.height);

        // Mark the box with - or + inside here
        g.setColor(Color.black);
        int INSET = 2;
        int centerY = markerRect.y + markerRect.height / 2;

        g.drawLine(markerRect.x + INSET, centerY, markerRect.x + markerRect.width - INSET, centerY);
        if (collapsed) {
            int centerX = markerRect.x + markerRect.width / 2;

            g.drawLine(centerX, markerRect.y + INSET, centerX, markerRect.y + markerRect.height - INSET);
        }

        g.setColor(origColor);
    }

    /**
     * Draws a gray line connected to the signature box, marking a
     * section found in the file.
     */
    protected void drawStartEndLine(Graphics g, boolean isStart, boolean isEnd, Rectangle clipRect) {
        if (!m_Mgr.getEditorPane().getCodeFolding() || !m_Mgr.getEditorPane().getShowSectionBrackets())
            return;

        Rectangle markerRect = new Rectangle();
        getMarkerRectOfClipArea(clipRect, markerRect);

        int centerX = markerRect.x + markerRect.width / 2;
        final int CONTAINLINE_INSET = 2;
        int lineTop = clipRect.y;
        int lineBottom = clipRect.y + m_FontHeight;

        if (isStart) {
            lineTop += CONTAINLINE_INSET;
        }

        if (isEnd) {
            lineBottom -= CONTAINLINE_INSET;
        }

        g.setColor(Color.gray);

        // Vertical line connecting columns
        g.drawLine(centerX, lineTop, centerX, lineBottom);

        if (isStart) {
            g.drawLine(centerX, lineTop, clipRect.x + clipRect.width, lineTop);
        }

        if (isEnd) {
            g.drawLine(centerX, lineBottom, clipRect.x + clipRect.width, lineBottom);
        }
    }

    /**
     * Draws a line connected to the signature box, marking a section found in the file.
     */
    protected void drawBlockLine(Graphics g, Rectangle clipRect) {
        if (!m_Mgr.getEditorPane().getCodeFolding() || !m_Mgr.getEditorPane().getShowSectionBrackets())
            return;

        Rectangle markerRect = new Rectangle();
        getMarkerRectOfClipArea(clipRect, markerRect);
        int centerX = markerRect.x + markerRect.width / 2;

        // Set correct color for line
        g.setColor(Color.gray);

        // Vertical line connecting columns
        g.drawLine(centerX, clipRect.y, centerX, clipRect.y + clipRect.height);
    }

    /**
     * When the mouse is pointing at a Signature line marker, return true.
     * Otherwise, return false. p.x and p.y specify the position to check.
     */
    public boolean checkSignatureBlock(Point p) {
        int offset = m_Mgr.getBorderWidth() - this.getWidth();
        int line = m_Mgr.getLineForMousePos(p);
        int startOffset = m_Mgr.getEditorPane().getCodeEditorDocument().getStartOffsetForLine(line);

        ViewFoldInfo vfi = m_Mgr.getEditorPane().getViewFoldInfo();
        int count = vfi.getTopLevelLineCount();
        int firstVisibleLine = vfi.getFirstTopLevelLine();
        int topLevelLines[] = vfi.getTopLevelLines(firstVisibleLine, count);
        int index;
        for (index = 0; index < topLevelLines.length; index++) {
            if (topLevelLines[index] == line)
                break;
        }
        int fontHeight = m_Mgr.getEditorFontMetrics().getHeight();
        int baseline = getBaseLine(index + 1);
        int boxHeight = baseline - fontHeight / 2;


        // Only check in the left border of the border area,
        // discarding Y, because it is already set correctly
        p.x -= offset;
        Rectangle rect = new Rectangle(-1, boxHeight + 1, 12, 12);
        return rect.contains(p);
    }

    /**
     * Does the collapsing or expanding for the line you specify, regardless of whether you started with the
     * start of the section or not.
     */
    public void doCollapseExpand(int line) {
        ViewFoldInfo vfi = m_Mgr.getEditorPane().getViewFoldInfo();
        if (vfi.isLineCollapsed(line))
            vfi.expand(line);
        else
            vfi.collapse(line);
        
        this.repaint();
	}

    /**
     * Given a space to draw, return the rectangle to draw
     */
    void getMarkerRectOfClipArea(Rectangle clipRect, Rectangle markerRect) {
        int size;

        if (m_FontHeight < this.getWidth()) {
            size = m_FontHeight;
        } 
        else {
            size = clipRect.width;
        }
        
        size = size * 2 / 3;
        if (size % 2 == 1) size--;  // Keep the marker size even
        
        int startX = clipRect.x + (this.getWidth() - size) / 2;
        int startY = clipRect.y + (m_FontHeight - size) / 2;

        markerRect.x = startX;
        markerRect.y = startY;
        markerRect.width = size;
        markerRect.height = size;
    }
}
