/*
 * Paints and measures a CodeEditorDocument's root element row by row, where each row is one
 * top-level line of its ViewFoldInfo. lineOfRow maps a row to a line and rowOfLine maps it back.
 * paint, modelToView and viewToModel each set m_TabBase to the allocation's left edge first, so
 * nextTabStop counts tabs from there. Widths come from the document's TokenMap when it can measure
 * them, and from Swing's Utilities otherwise. drawCodeLine splits each line into token runs and
 * gap runs, coloring them from the parser's attribute map and the host's selection.
 */
package com.ralnoro.editor;

import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.StyleConstants;
import javax.swing.text.Utilities;
import javax.swing.text.ViewFactory;

/**
 * The view of a CodeEditorDocument's root element: one row per top-level line (lines inside a
 * collapsed fold block are hidden), each token drawn in the colors and style that the language
 * parser's attribute map gives its type (a white background is left to the pane). Tabs stop every
 * tab size spaces.
 */
public class CodeEditorView extends PlainView
{
	protected ViewFoldInfo m_FoldInfo;
	/**
	 * The left pixel edge from which tab stops are counted. printLine sets it only for the length
	 * of its call and then restores it.
	 */
	protected int m_TabBase = 0;
	/**
	 * Scratch segment shared by textWidth and drawCodeLine; each call refills it, replacing the
	 * previous text.
	 */
	protected Segment m_Seg = new Segment();

	public CodeEditorView(Element elem)
	{
		super(elem);
		m_FoldInfo = new ViewFoldInfo(this);
	}

	public ViewFoldInfo getViewFoldInfo()
	{
		return m_FoldInfo;
	}

	protected CodeEditorDocument getCodeDocument()
	{
		return (CodeEditorDocument) getDocument();
	}

	protected FontMetrics getMetrics()
	{
		Container c = getContainer();
		return c.getFontMetrics(c.getFont());
	}

	protected int getLineHeight()
	{
		return Math.max(1, getMetrics().getHeight());
	}

	/** The row at which a document line is shown (the row of its block when it is hidden). */
	protected int rowOfLine(int line)
	{
		// A hidden line walks up to the nearest top-level line above it, which is the row of the
		// block that hides it.
		while (line > 0 && !m_FoldInfo.isTopLevelLine(line)) {
			line--;
		}
		return Math.max(0, m_FoldInfo.getTopLevelLinesToLine(line));
	}

	protected int lineOfRow(int row)
	{
		// getNthTopLevelLine counts from 1, so row 0 asks for the first top-level line.
		return m_FoldInfo.getNthTopLevelLine(row + 1);
	}

	protected int getRowCount()
	{
		return m_FoldInfo.getTopLevelLineCount();
	}

	public float nextTabStop(float x, int tabOffset)
	{
		// The max(1, ...) guards keep a zero tab size or a zero space width from dividing by zero.
		// Example: tab size 4 with a 7-pixel space gives a 28-pixel tab; with m_TabBase 10 and x
		// 40, n is 1 and the next stop is 66.
		int tab = Math.max(1, getCodeDocument().getTabSize()) * Math.max(1, getMetrics().charWidth(' '));
		int n = ((int) x - m_TabBase) / tab;
		return m_TabBase + (n + 1) * tab;
	}

	/** The pixel width of the text from offset p0 to p1 on one line. */
	protected int textWidth(int p0, int p1)
	{
		return textWidth(p0, p1, m_TabBase);
	}

	/** The pixel width of the text from offset p0 to p1 on one line, starting at x0. */
	private int textWidth(int p0, int p1, int x0)
	{
		try {
			getDocument().getText(p0, p1 - p0, m_Seg);
		} catch (BadLocationException ex) {
			// A range outside the document counts as zero width.
			return 0;
		}
		int w = getCodeDocument().getTokenMap().getTabbedTextWidth(m_Seg, getMetrics(), x0, p0, this);
		// A negative result from the token map means it could not measure the range, so Swing's
		// tab-aware measurement is used instead.
		return w >= 0 ? w : Utilities.getTabbedTextWidth(m_Seg, getMetrics(), x0, this, p0);
	}

	public float getPreferredSpan(int axis)
	{
		if (axis == Y_AXIS) {
			return getRowCount() * getLineHeight();
		}
		Element root = getElement();
		int max = 0;
		for (int i = 0; i < root.getElementCount(); i++) {
			Element line = root.getElement(i);
			// Ending one before the end offset leaves out the line's newline; every line is
			// measured, hidden ones included.
			max = Math.max(max, textWidth(line.getStartOffset(), line.getEndOffset() - 1));
		}
		// The width of one 'm' is added past the longest line.
		return max + getMetrics().charWidth('m');
	}

	public void paint(Graphics g, Shape a)
	{
		Rectangle alloc = a.getBounds();
		m_TabBase = alloc.x;
		Rectangle clip = g.getClipBounds();
		int h = getLineHeight();
		int first = 0;
		int last = getRowCount() - 1;
		if (clip != null) {
			// Only rows that cross the clip are drawn. Example: line height 15, alloc.y 0 and a
			// clip at y 100 with height 40 draw rows 6 through 9.
			first = Math.max(0, (clip.y - alloc.y) / h);
			last = Math.min(last, (clip.y + clip.height - alloc.y) / h);
		}
		int ascent = getMetrics().getAscent();
		for (int row = first; row <= last; row++) {
			drawCodeLine(g, lineOfRow(row), alloc.x, alloc.y + row * h, ascent, h);
		}
	}

	/** Prints a document line with its baseline at y. */
	public void printLine(Graphics2D g2, int line, int x, int y)
	{
		int saved = m_TabBase;
		m_TabBase = x;
		FontMetrics fm = g2.getFontMetrics();
		// Callers pass a baseline, while drawCodeLine takes the top of the line, so the ascent is
		// subtracted here and added back when the text is drawn.
		drawCodeLine(g2, line, x, y - fm.getAscent(), fm.getAscent(), fm.getHeight());
		m_TabBase = saved;
	}

	/** Draws a line token by token from top y. */
	protected void drawCodeLine(Graphics g, int line, int x, int y, int ascent, int h)
	{
		Element elem = getElement().getElement(line);
		if (elem == null) {
			return;
		}
		CodeEditorDocument doc = getCodeDocument();
		AttributeMap map = doc.getLanguageParser() == null ? null : doc.getLanguageParser().getElementAttributeMap();
		Component host = getContainer();
		int sel0 = -1, sel1 = -1;
		Color selColor = null;
		if (host instanceof JTextComponent) {
			JTextComponent tc = (JTextComponent) host;
			sel0 = tc.getSelectionStart();
			sel1 = tc.getSelectionEnd();
			selColor = tc.getSelectedTextColor();
		}
		if (map != null) {
			map.createFontMetricsIfNecesssary(getContainer());
		}
		int p = elem.getStartOffset();
		// The run stops before the line's newline and never goes past the document length.
		int end = Math.min(elem.getEndOffset() - 1, doc.getLength());
		TokenMap tokens = doc.getTokenMap();
		while (p < end) {
			TokenInfo ti = tokens.getTokenInfo(p);
			int q = end;
			AttributeSet attrs = null;
			// If a token covers p, the run goes to the token's end in its type's attributes. If
			// the next token starts after p, the gap up to it is drawn in the host's colors. With
			// no token at all, the rest of the line is drawn plainly.
			if (ti != null && ti.getStartOffset() <= p) {
				q = Math.min(end, ti.getEndOffset());
				attrs = map == null ? null : map.getElementAttributes(ti.getTokenType());
			} else if (ti != null) {
				q = Math.min(end, ti.getStartOffset());
			}
			Color fg = host.getForeground();
			Font font = host.getFont();
			if (attrs != null) {
				fg = StyleConstants.getForeground(attrs);
				font = map.getFont(attrs);
				Color bg = StyleConstants.getBackground(attrs);
				// White backgrounds are not filled, so the pane's own background shows through. A
				// run that starts inside the selection is not filled either, so the selection
				// highlight stays visible.
				if (bg != null && !bg.equals(SasColor.white) && !(p >= sel0 && p < sel1)) {
					g.setColor(bg);
					g.fillRect(x, y, textWidth(p, q, x), h);
				}
			}
			try {
				doc.getText(p, q - p, m_Seg);
			} catch (BadLocationException ex) {
				return;
			}
			g.setFont(font);
			// The selected-text color is chosen once per run, by where the run starts, and only
			// when the selection is not empty.
			g.setColor(sel0 != sel1 && p >= sel0 && p < sel1 && selColor != null ? selColor : fg);
			// drawTabbedText returns the x after the drawn text, so the next run starts where this
			// one ended.
			x = Utilities.drawTabbedText(m_Seg, x, y + ascent, g, this, p);
			p = q;
		}
	}

	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException
	{
		// One position past the document length is still accepted.
		if (pos < 0 || pos > getDocument().getLength() + 1) {
			throw new BadLocationException("Invalid position", pos);
		}
		Rectangle alloc = a.getBounds();
		m_TabBase = alloc.x;
		Element root = getElement();
		int line = root.getElementIndex(pos);
		Element elem = root.getElement(line);
		int h = getLineHeight();
		int x = alloc.x;
		// A hidden line has no x of its own, so its positions map to the left edge of its block's
		// row.
		if (m_FoldInfo.isTopLevelLine(line)) {
			// The offset is clamped to stop before the newline.
			x += textWidth(elem.getStartOffset(), Math.min(pos, elem.getEndOffset() - 1));
		}
		return new Rectangle(x, alloc.y + rowOfLine(line) * h, 1, h);
	}

	public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias)
	{
		bias[0] = Position.Bias.Forward;
		Rectangle alloc = a.getBounds();
		m_TabBase = alloc.x;
		// The row is clamped, so points above or below the text land on the first or last row.
		int row = Math.max(0, Math.min(getRowCount() - 1, (int) (fy - alloc.y) / getLineHeight()));
		Element elem = getElement().getElement(lineOfRow(row));
		int start = elem.getStartOffset();
		int end = elem.getEndOffset() - 1;
		int x = (int) fx - alloc.x;
		for (int p = start; p < end; p++) {
			int w0 = textWidth(start, p);
			int w1 = textWidth(start, p + 1);
			// Returns the first offset whose character's midpoint lies to the right of x. Example:
			// with 8-pixel characters and x 13, the midpoints 4 and 12 are passed and 20 is not,
			// so the result is start + 2.
			if (x < (w0 + w1) / 2) {
				return p;
			}
		}
		// A point past every midpoint puts the caret before the newline.
		return end;
	}

	/** The document lines shown in the host's visible area, top to bottom. */
	public int[] getVisibleLines()
	{
		int count = getPartiallyVisibleLineCount();
		if (count <= 0 || getRowCount() == 0) {
			return new int[0];
		}
		// Starting at the first visible row, count top-level lines are taken in order.
		return m_FoldInfo.getTopLevelLines(lineOfRow(getFirstVisibleRow()), count);
	}

	protected Rectangle getVisibleRect()
	{
		Container c = getContainer();
		return c instanceof javax.swing.JComponent ? ((javax.swing.JComponent) c).getVisibleRect() : new Rectangle(0, 0, 0, 0);
	}

	protected int getTopInset()
	{
		Container c = getContainer();
		return c == null ? 0 : c.getInsets().top;
	}

	protected int getFirstVisibleRow()
	{
		return Math.max(0, (getVisibleRect().y - getTopInset()) / getLineHeight());
	}

	/** The number of rows at least partly in the visible area. */
	public int getPartiallyVisibleLineCount()
	{
		Rectangle vis = getVisibleRect();
		int h = getLineHeight();
		int bottom = vis.y + vis.height - getTopInset();
		// Rounding the bottom up counts a partly shown last row. The result never exceeds the rows
		// left after the first visible one.
		int rows = (bottom + h - 1) / h - getFirstVisibleRow();
		return Math.max(0, Math.min(rows, getRowCount() - getFirstVisibleRow()));
	}

	/** The top of a screen line (0 = first visible row) relative to the top of the visible area. */
	public int getYCoordForTopOfDeviceLine(int screenLine)
	{
		int h = getLineHeight();
		return getTopInset() + (getFirstVisibleRow() + screenLine) * h - getVisibleRect().y;
	}

	public int getYCoordForBottomOfDeviceLine(int screenLine)
	{
		return getYCoordForTopOfDeviceLine(screenLine) + getLineHeight();
	}

	protected void changed()
	{
		// Every insert, remove or attribute change re-lays out both axes and repaints the whole
		// host.
		preferenceChanged(null, true, true);
		Component c = getContainer();
		if (c != null) {
			c.repaint();
		}
	}

	public void insertUpdate(DocumentEvent changes, Shape a, ViewFactory f)
	{
		changed();
	}

	public void removeUpdate(DocumentEvent changes, Shape a, ViewFactory f)
	{
		changed();
	}

	public void changedUpdate(DocumentEvent changes, Shape a, ViewFactory f)
	{
		changed();
	}
}
