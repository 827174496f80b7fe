package com.ralnoro.editor.border;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints Line Numbers in the border area of the Code Editor.
 * For improved performance, all the painting is done in text coordinate space,
 * and coordinate transforms are setup before painting is actually done.
 */

public class LineNumberPane extends CodeEditorLineBasedBorderPane {
    private Color m_ForeColor;
    private int m_Digits = 0;
    private static final int LINENUMBER_MAX_DIGITS = 16;

    private static StringBuffer strBuf = new StringBuffer("0000000000000000");

    // The line number which should be shown in red;
    protected int mCurrentLine = 0; 
    // Array of lines visible in the view
    protected int[] mVisibleLines = null;

    public LineNumberPane(BorderManager mgr, int digits, int width, Color fg, Color bg) {
        super(mgr, width, bg);
        m_Digits = digits;
        m_ForeColor = fg;
    }

    /**
     * Called when the current line changes in order to make the area just left of the cursor red
     */
    public void paintChanges() {
        // Repaint only the lines that changed between method calls.
        // If the first visible line changed, repaint everything
        if (m_Digits > LINENUMBER_MAX_DIGITS) {
            return;
        }

        if (mVisibleLines == null) {
            return;
        }

        try {
            int oldCurrentLine = mCurrentLine;
            int newCurrentLine = getRedLine();
            int newVisibleLines[] = getVisibleLines();

            if (mVisibleLines[0] != newVisibleLines[0]) {
                repaint();

                return;
            }

            int oldCurrentScreenLine = -1;
            int newCurrentScreenLine = -1;

            for (int i = 0; i < newVisibleLines.length; ++i) {
                int value = newVisibleLines[i];

                if (value == oldCurrentLine) {
                    oldCurrentScreenLine = i;
                }

                if (value == newCurrentLine) {
                    newCurrentScreenLine = i;
                }
            }

            int differences[] = new int[2];
            boolean differencesExist;

            differencesExist = getDifferences(mVisibleLines, newVisibleLines, oldCurrentScreenLine,
                                              newCurrentScreenLine, differences);

            if (differencesExist) {
                Rectangle textRect = new Rectangle();

                getRectForRangeOfScreenLines(differences[0], differences[1], textRect);

                Rectangle clientRect = m_Mgr.getScrollPane().getRowHeader().getViewRect();

                textRect.translate(clientRect.x, clientRect.y);
                repaint(textRect);
            }
        }

        // Fall back to repainting everything
        catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            repaint();
        }
    }

    @Override
	protected void drawLine(int screenLineNumber, Rectangle drawRect, Graphics g) {
        // Nothing to paint for a screen line outside the visible lines
        if (screenLineNumber < 0) {
            return;
        }
        
        if (mVisibleLines == null) {
            return;
        }
        
        // Since a line number pane can be taller than the view of the code editor we need to guard
        // against an array out of bounds exception
        if (screenLineNumber >= mVisibleLines.length) {
            return;
        }
        
        int lineNumber=mVisibleLines[screenLineNumber];
        if (mCurrentLine == lineNumber) {
            g.setColor(Color.red);
        }
        else {
            g.setColor(m_ForeColor);
        }

        String lineNumberString = String.valueOf(lineNumber + 1);

        if (lineNumberString == null) {
            return;
        }
        
        FontMetrics metrics = g.getFontMetrics();
        int leftX = getUsableWidth() - metrics.stringWidth(lineNumberString);
        
        g.drawString(lineNumberString, leftX, drawRect.y + m_Mgr.getEditorFontMetrics().getAscent());
    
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

    /**
     * 
     * Find the range of screen lines that differ between the old
     * lines and the new lines, including the old and new current lines.
     * 
     * @param oldVisibleLines
     * @param newVisibleLines
     * @param oldCurrentLine
     * @param newCurrentLine
     * @param differences receives the first and last differing screen line
     * @return true if any screen line differs
     */    
    protected boolean getDifferences(int oldVisibleLines[],int newVisibleLines[],int oldCurrentLine, int newCurrentLine, int differences[]) {
        int firstDifferentOffset = -1;
        int lastDifferentOffset = -1;
        int lineCount = Math.min(oldVisibleLines.length,newVisibleLines.length);

        for (int offset = 0; offset < lineCount; ++offset) {
            if (oldVisibleLines[offset] != newVisibleLines[offset]) {
                if (firstDifferentOffset == -1) {
                    firstDifferentOffset = offset;
                }

                lastDifferentOffset = offset;
            }
        }

        if (oldVisibleLines.length != newVisibleLines.length) {
            if (firstDifferentOffset < 0) {
                firstDifferentOffset = lineCount;
            }

            lastDifferentOffset = Math.max(oldVisibleLines.length - 1,newVisibleLines.length - 1);
        }

        if (oldCurrentLine != newCurrentLine) {
            // Include the old and new current lines so their color is updated
            
            if (oldCurrentLine >= 0) {
                if (firstDifferentOffset < 0) {
                    firstDifferentOffset = oldCurrentLine;
                    lastDifferentOffset = oldCurrentLine;
                } 
                else if (oldCurrentLine < firstDifferentOffset || oldCurrentLine > lastDifferentOffset) {
                    firstDifferentOffset = Math.min(firstDifferentOffset, oldCurrentLine);
                    lastDifferentOffset = Math.max(lastDifferentOffset, oldCurrentLine);
                }
            }
            
            if (newCurrentLine >= 0) {
                if (firstDifferentOffset < 0) {
                    firstDifferentOffset = newCurrentLine;
                    lastDifferentOffset = newCurrentLine;
                } 
                else if (newCurrentLine < firstDifferentOffset || newCurrentLine > lastDifferentOffset) {
                    firstDifferentOffset = Math.min(firstDifferentOffset, newCurrentLine);
                    lastDifferentOffset = Math.max(lastDifferentOffset, newCurrentLine);
                }
            }
        }

        differences[0] = firstDifferentOffset;
        differences[1] = lastDifferentOffset;

        return firstDifferentOffset != -1;
    }

    @Override
    public void paintComponent(Graphics g) {
    	super.paintComponent(g);        
        
    	mCurrentLine = getRedLine();
    	
        Color oldColor = g.getColor();
        Rectangle clipRect = g.getClipBounds();

        // Fill in the background of the border first 
        // so that the painted line-numbers won't be 
        // stretched in height and pushed down. 

        clearBackground(g);

        if (m_Digits > LINENUMBER_MAX_DIGITS) {
            return;
        }

        // The array would only contain those line numbers that are actually 
        // visible. 
        
        mVisibleLines = getVisibleLines();

        int lineRange[] = new int[2];
        
        getScreenLinesAffected(clipRect, lineRange);
        g.setFont(m_Mgr.getEditorPane().getFont());
        
        Rectangle clientRect = m_Mgr.getScrollPane().getRowHeader().getViewRect();
        
        g.translate(m_LeftMargin,clientRect.y);
        paintRangeOfScreenLines(g,lineRange[0],lineRange[1]);
        g.translate(-m_LeftMargin,-clientRect.y);
        
        g.setColor(oldColor);
        
    }
}
