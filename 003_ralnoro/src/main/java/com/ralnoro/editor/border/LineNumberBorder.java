/*
 * Draws line numbers inside the left inset of an empty border on the editor. paintBorder fills the
 * background, then shifts the graphics by the viewport's scroll offset and the left margin. It
 * then calls paintRangeOfScreenLines for every partially visible screen line, which clears each
 * line's strip and draws its number from the view's visible-line array. The caret's line is
 * painted red, and mFirstLine is refreshed whenever the visible lines are fetched.
 */
package com.ralnoro.editor.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

/**
 * A special Border that is attached to the CodeEditorPane to show line numbers.
 * For improved performance, all the painting is done in text coordinate space,
 * and coordinate transforms are setup before painting is actually done.
 */

public class LineNumberBorder extends EmptyBorder {
    private Color m_ForeColor;
    private Color m_BackColor;
    /**
     * Above LINENUMBER_MAX_DIGITS, paintBorder fills the background but draws no numbers.
     */
    private int m_Digits = 0;
    private static final int LINENUMBER_MAX_DIGITS = 16;

    private static StringBuffer strBuf = new StringBuffer("0000000000000000");
    
    private BorderManager m_Mgr;
    
    /**
     * Added only to the x shift for the numbers; the background fill ignores it.
     */
    private int m_LeftMargin = 0;
    
    // The first visible line
    protected int mFirstLine = 0;
    // The line number which should be shown in red;
    protected int mCurrentLine = 0; 

    public LineNumberBorder(BorderManager mgr, int digits, int width, Color fg, Color bg) {
        super(0, width, 0, 0);
        m_Mgr = mgr;
        m_Digits = digits;
        m_ForeColor = fg;
        m_BackColor = bg;
    }

    public void setLeftMargin(int margin) {
        m_LeftMargin=margin;
    }
    
    public void paintChanges() {
        // Intentionally empty
    }

    protected void eraseRangeOfScreenLines(Graphics g,int firstLine,int lastLine) {
        Rectangle clipRect=new Rectangle();
        
        getRectForRangeOfScreenLines(firstLine,lastLine,clipRect);

        // A null background color means lines are drawn without being cleared first.
        if (m_BackColor!=null) {
            g.setColor(m_BackColor);
            g.fillRect(clipRect.x,clipRect.y,clipRect.width,clipRect.height);
        }
    }

    /**
     * Returns null for a null or empty array, leaving mFirstLine at its previous value.
     */
    protected int[] getVisibleLines() {
        // Bail if lines is null or empty
        int[] visibleLines = m_Mgr.getEditorPane().getView().getVisibleLines();
        if (visibleLines == null || visibleLines.length == 0) {
            return null;
        }
        
        mFirstLine = visibleLines[0];
        
        return visibleLines;
    }

    protected void paintRangeOfScreenLines(Graphics g, int firstLine, int lastLine) {
        g.setFont(m_Mgr.getEditorPane().getFont());

        // The array would only contain those line numbers that are actually 
        // visible. 
        int[] visibleLines=getVisibleLines();
        if (visibleLines ==null ) {
            return;
        }

        Rectangle clipRect=new Rectangle();

        for (int i=firstLine;i<=lastLine;i++) {
            // Screen line i maps to visibleLines[i - firstLine]; once the screen outruns the
            // visible lines, the rest of the range is cleared and painting stops.
            if (i-firstLine>=visibleLines.length) {
                eraseRangeOfScreenLines(g,i,lastLine);
                break;
            }

            getRectForRangeOfScreenLines(i,i,clipRect);
            eraseRangeOfScreenLines(g,i,i);
            drawLine(visibleLines[i-firstLine],clipRect,g);
        }
    }

	/**
	 * The strip starts at x 0 and is as wide as the left inset set by the constructor. It spans
	 * from the top of startLine to the bottom of endLine, and the method always returns true.
	 */
	boolean getRectForRangeOfScreenLines(int startLine,int endLine,Rectangle textRect) {
        textRect.x = 0;
        textRect.y = m_Mgr.getEditorPane().getView().getYCoordForTopOfDeviceLine(startLine);
        textRect.height = m_Mgr.getEditorPane().getView().getYCoordForBottomOfDeviceLine(endLine)
            -textRect.y;
        textRect.width = getBorderInsets().left;

        return true;
    }

    protected void drawLine(int lineNumber, Rectangle drawRect, Graphics g) {
        if (mCurrentLine == lineNumber) {
            g.setColor(Color.red);
        }
        else {
            g.setColor(m_ForeColor);
        }
        
        // Line numbers are 0-based, so index 9 is shown as "10".
        String lineNumberString = String.valueOf(lineNumber + 1);
        
        g.drawChars(lineNumberString.toCharArray(), 0, lineNumberString.length(), 
                    drawRect.x, drawRect.y + m_Mgr.getEditorFontMetrics().getAscent());
    }

    protected int getRedLine() {
        int caretLine = m_Mgr.getCaretLine() - 1;

        if (m_Mgr.usePreviousCaretLine()) {
            caretLine--;
        }
        
        if (caretLine < 0) {
            caretLine = 0;
        }
        
        return caretLine;
    }

    @Override
    public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) {
        m_Mgr.getEditorPane().getViewFoldInfo();
        mCurrentLine=getRedLine();
        Color oldColor=g.getColor();

        // The component's parent must be a JViewport, otherwise this cast throws a
        // ClassCastException.
        Rectangle r=((JViewport)c.getParent()).getViewRect();
                
        // Fill in the background of the border first 
        // so that the painted line-numbers won't be 
        // stretched in height and pushed down. 
        g.translate(x,y+r.y);
        if (m_BackColor!=null) {
            g.setColor(m_BackColor);
            g.fillRect(0,0,width,height);
        }            
        // The shift is undone before the digit check, so the early return leaves the graphics
        // untranslated.
        g.translate(-x,-(y+r.y));

        if (m_Digits > LINENUMBER_MAX_DIGITS) {
            return;
        }
        
        g.setFont(m_Mgr.getEditorPane().getFont());

        g.translate(x + m_LeftMargin,y + r.y);
        paintRangeOfScreenLines(g,0,m_Mgr.getEditorPane().getView().getPartiallyVisibleLineCount()-1);
        g.translate(-(x + m_LeftMargin),-(y + r.y));
        
        g.setColor(oldColor);
    }
        
    public boolean isBorderOpaque() {
        return true;
    }
}
