package com.ralnoro.editor.border;

import com.ralnoro.editor.CodeEditorPane;
import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *		Edit pane border manager.
 */
public class BorderManager implements MouseMotionListener, MouseListener, DocumentListener, CaretListener
{
	// Border options.
	public static final int BORDER_LINENUMBERS		= 1;
	public static final int BORDER_DECORATION		= 2;
	public static final int BORDER_CODEFOLDING		= 3;

	// Border sizes.
	private static final int LINENUMBER_MIN_DIGITS	= 3;
	private static final int LINENUMBER_MARGIN		= 3;		// to right of line numbers
	private static final int DECORATION_PANE_WIDTH  = 10;
	private static final int CODEFOLDING_PANE_WIDTH = 15;
	private static final int EDITOR_RIGHT_MARGIN	= 3;		// right margin size

	// Data members.
	private CodeEditorPane			m_EditPane;					// CodeEditorPane.
	private JScrollPane			m_ScrollPane;				// Parent scroll pane.
	private Color					m_BorderColor;				// Border color.
	private Color					m_MarginColor;				// Margin color.
	private boolean					m_LineNumbers;				// Display line numbers?
	private boolean					m_LogListLineNumbers = true;// Line numbers allowed in the log list?
	private int						m_LineNumberDigits;       	// Line number minimum digit count.
	private int						m_LineNumberMargin;			// Line number margin.
	private int						m_CodeFoldingWidth;	    	// Code folding pane width.
	private boolean					m_CodeFolding;				// Display code folding?
	private int						m_MarginWidth;				// Margin pane width.
	private int						m_DecorationWidth;			// Decoration pane width.
	private Border					m_Border;					// Outer border.
	private LineNumberPane			m_LineNumberBorder;			// Line number pane.
	private FoldingPane				m_CodeFoldingBorder;			// Folding border pane.
	private FlatMarginPane			m_MarginBorder;				// Margin pane.
	
	private boolean                 m_LineSelectionInProcess = false;

	// Container for code *border* elements
	private CodeBorderPanel mLeftBorderContainer;

	private CodeEditorBorderPane		m_DecorationBorder; 		// Row mark pane

	/**
	 *		Constructor.
	 */
	public BorderManager(CodeEditorPane editPane, JScrollPane scrollPane)
	{
		// Initialize data members.
		m_EditPane = editPane;
		m_ScrollPane = scrollPane;
		m_BorderColor = SystemColor.control;
		m_MarginColor = SystemColor.window;
		m_LineNumbers = false;
		m_CodeFolding = false;
		m_MarginWidth = EDITOR_RIGHT_MARGIN;
		m_DecorationWidth = DECORATION_PANE_WIDTH;
		m_LineNumberDigits = 0;
		m_LineNumberMargin = LINENUMBER_MARGIN;

		// Add the listeners.
		m_ScrollPane.addMouseListener(this);
		m_ScrollPane.addMouseMotionListener(this);
		m_EditPane.getDocument().addDocumentListener(this);
		m_EditPane.addCaretListener(this);
	}

	/**
	 *		Create row handling border.
	 */
	public void createBorder()
	{
        // Each call builds a new container and new panes; setRowHeaderView at 141 replaces the
        // previous row header, so every setting change goes through this full rebuild.
        mLeftBorderContainer = new CodeBorderPanel(m_ScrollPane);
        FlowLayout fl = new FlowLayout();
        fl.setHgap(0);
        fl.setVgap(0);
        mLeftBorderContainer.setLayout(fl);

		// If code folding is enabled we won't de-emphasize the 'decoration' part
        if ((m_LineNumbers && m_LogListLineNumbers) || m_CodeFolding) {
            m_DecorationWidth = DECORATION_PANE_WIDTH;
        } else {
            // With neither line numbers nor folding shown, the decoration pane is widened to fill
            // the gutter: (int)(10 * 1.5) = 15 pixels.
            m_DecorationWidth = (int)(DECORATION_PANE_WIDTH*1.5);
        }
        mLeftBorderContainer.setBackground(m_BorderColor);

		// Create line number pane.
		if (m_LineNumbers && m_LogListLineNumbers)
		{
			// Uses m_LineNumberDigits as last stored by updateLineNumberBorder; if it is still 0
			// the text width is 0 and the pane is only the margin wide.
			int width = computeLineNumbersWidth ();
			m_LineNumberBorder = new LineNumberPane(this, m_LineNumberDigits, width + m_LineNumberMargin, Color.black, m_BorderColor);
			m_LineNumberBorder.setLeftMargin(m_LineNumberMargin);
			mLeftBorderContainer.add(m_LineNumberBorder);
            mLeftBorderContainer.addComponentListener(m_LineNumberBorder);
			// A newly created container has height 0 here; the pane registered at 117 as a
			// component listener takes the real height on resize.
			m_LineNumberBorder.setSize(m_LineNumberBorder.getWidth(), mLeftBorderContainer.getHeight());
		}

		// Create the Panel where code folding or decorations can occur
		m_DecorationBorder = new CodeEditorBorderPane(this, m_DecorationWidth, m_BorderColor);
		mLeftBorderContainer.add(m_DecorationBorder);

		// Create code folding pane.
		if (m_CodeFolding)
		{
			m_CodeFoldingWidth = CODEFOLDING_PANE_WIDTH;
			m_CodeFoldingBorder = new FoldingPane(this, m_CodeFoldingWidth, m_BorderColor);
			mLeftBorderContainer.add(m_CodeFoldingBorder);
            mLeftBorderContainer.addComponentListener(m_CodeFoldingBorder);
			m_CodeFoldingBorder.setSize(m_CodeFoldingBorder.getWidth(), mLeftBorderContainer.getHeight());
		}

		// Create margin pane.
		m_MarginBorder = new FlatMarginPane(this, m_MarginWidth, m_MarginColor);
		mLeftBorderContainer.add(m_MarginBorder);
        mLeftBorderContainer.addComponentListener(m_MarginBorder);
		m_MarginBorder.setSize(m_MarginBorder.getWidth(), mLeftBorderContainer.getHeight());

        // The row header scrolls vertically with the viewport, so the border panes stay aligned
        // with the editor text.
        m_ScrollPane.setRowHeaderView(mLeftBorderContainer);

		m_EditPane.revalidate();

		// Make sure it happens
		repaintBorder();
	}

	/**
	 * Set the background color of the border pane(s) and rebuild the border.
     *
     * @param backgroundColor
	 */
	public void setBackgroundColor( Color backgroundColor )
	{
		m_BorderColor = backgroundColor;
		// Set the background of the border panes
		if (m_CodeFoldingBorder != null)
		{
			m_CodeFoldingBorder.setBackground(backgroundColor);
		}
		if (m_LineNumberBorder != null)
		{
			m_LineNumberBorder.setBackground(backgroundColor);
		}
		if (m_DecorationBorder != null)
		{
			m_DecorationBorder.setBackground(backgroundColor);
		}
        // createBorder builds new panes from m_BorderColor, so the field must be assigned before
        // the rebuild.
        createBorder();
	}


	/**
	 *		Set whether line numbers are displayed.
	 */
	public void setLineNumbers(boolean bOnOff)
	{
		updateLineNumberBorder(bOnOff);
	}

	/**
	 *		Set whether line numbers are displayed in the log list
	 */
	public void setLogListLineNumbers(boolean bOnOff)
	{
		m_LogListLineNumbers = bOnOff;
		createBorder();
	}


	/**
	 *		Set whether code folding is enabled.
	 */
	public void setCodeFolding(boolean bOnOff)
	{
		// Skips the rebuild when the setting is unchanged.
		if (m_CodeFolding == bOnOff)
		{
			return;
		}
		m_CodeFolding = bOnOff;
		createBorder();
	}

	/**
	 *		Return whether line numbers are displayed.
	 */
	public boolean isLineNumbers()
	{
		return m_LineNumbers;
	}

	public boolean usePreviousCaretLine()
	{
		return m_EditPane.checkLineSelect();
	}

	/**
	 * Get the metrics of the font used for 'editing' and display
	 *
	 * @return  FontMetrics
	 */
	public FontMetrics getEditorFontMetrics()
	{
		return m_EditPane.getFontMetrics(m_EditPane.getFont());
	}

	/**
	 * Get the JScrollPane that this mgr is keeping tabs on
	 *
	 * @return  JScrollPane
	 */
	public JScrollPane getScrollPane()
	{
		return m_ScrollPane;
	}


	/**
	 * Get the CodeEditorPane.
	 *
	 * @return  CodeEditorPane
	 */
	public CodeEditorPane getEditorPane()
	{
		return m_EditPane;
	}


	/**
	 * Get the width of the line number pane.
	 *
	 * @return
	 */
	public int getLineBorderWidth()
	{
		return m_LineNumberBorder.getWidth();
	} // getLineBorderWidth

	/**
	 * Get the width of the row header border view.
	 *
	 * @return
	 */
	public int getBorderWidth()
	{
		return mLeftBorderContainer.getWidth();
	} // getBorderWidth


	/**
	 *		Update line number border depending on line count.
	 *
	 *	@param bOnOff Should line numbers be displayed?
	 */
	protected void updateLineNumberBorder(boolean bOnOff)
	{

		// If line numbers should not be displayed, remove the border.
		if (!bOnOff)
		{
			// Turning line numbers off only rebuilds if they were on.
			if (m_LineNumbers)
			{
				m_LineNumbers = false;
				createBorder();
			}
			return;
		}

		// If line numbers already displayed, update border if need be.
		boolean bChange = (bOnOff != m_LineNumbers);
		// Runs on every caret move and every insert or remove, so the rebuild below happens only
		// when the numbers are toggled on or the digit count changes, e.g. going from 999 to 1000
		// lines changes 3 digits to 4.
		int newDigits = computeLineNumberBorderDigits ();
		// if no change don't do anything
		if (!bChange)
		{
			bChange = (newDigits != m_LineNumberDigits);
		}

		if (bChange)
		{
			m_LineNumbers = bOnOff;
			m_LineNumberDigits = newDigits;
			createBorder();
		}
	}


	protected int computeLineNumberBorderDigits ()
	{
		/* count number of lines in document
	 	create a line width spec for them */
		try
		{
			int docLines = m_EditPane.getLineCount();
			String lineString = String.valueOf(docLines);
			int nDigits = lineString.length();
			// Never fewer than 3 digits: a 12-line document still reserves the width of "999".
			if (nDigits <= LINENUMBER_MIN_DIGITS)
			{
				nDigits = LINENUMBER_MIN_DIGITS;
			}
			return nDigits;
		}
		catch (NullPointerException e)
		{
			// Editor not ready yet, use the minimum.
			return LINENUMBER_MIN_DIGITS;
		}
	} // computeLineNumberBorderDigits


	protected int computeLineNumbersWidth ()
	{
		if (m_LineNumberDigits <= 0)
		{
			return 0;
		}

		// Widest plausible number: for 4 digits this measures "9999" in the editor font; 114 then
		// adds the 3-pixel margin.
		char[] chars = new char [m_LineNumberDigits];
		for (int i = 0; i < m_LineNumberDigits; i++)
		{
			chars [i] = '9';
		}
		FontMetrics metrics = getEditorFontMetrics();
		return metrics.charsWidth(chars, 0, m_LineNumberDigits);
	} // computeLineNumbersWidth


	/**
	 * Repaint the border area of the scroll pane, or the whole scroll pane if that fails.
	 *
	 */
	public void repaintBorder()
	{
		try
		{
			// Any exception here, such as the container not having been created yet, falls back to
			// repainting the whole scroll pane.
			m_ScrollPane.repaint(mLeftBorderContainer.getX(),  mLeftBorderContainer.getY(), mLeftBorderContainer.getWidth(), mLeftBorderContainer.getHeight() );
		}
		catch(Exception e)
		{
			m_ScrollPane.repaint();
		}
	}

    /**
     * Return the editor caret line plus one.
     */
    protected int getCaretLine()
    {
        return m_EditPane.getCaretLine() + 1;
    }

    protected int getLineForMousePos(Point p)
    {
        // Have to shift the event into the full component
        // return this component (border) relative line, in *editor* natural coords
        Rectangle viewRect = getViewportRect();
        // Converts a viewport-relative y to editor coordinates: with the view scrolled to y=400, a
        // press at y=20 becomes 420.
        int docY = viewRect.y + (int)p.getY();
		Point adjP = new Point((int) p.getX(), docY);

		// Maps the point to a character offset, then to the document line holding it.
		int offset = getEditorPane().getUI().viewToModel(getEditorPane(), adjP);
		return getEditorPane().getCodeEditorDocument().getLineForOffset(offset);
    }

    protected Rectangle getViewportRect()
    {
        return getScrollPane().getViewport().getViewRect();
    }

	/* ===========================================================================
	 MouseListener methods.
	=========================================================================== */

    /**
     * Respond to clicks in front of the editor text pane.
     *
     * @param e - point clicked
     */
	public void mousePressed(MouseEvent e)
	{
        // anything besides the left button?
        if ( (e.getModifiers() & InputEvent.BUTTON1_MASK) == 0 )
            return;

        int x = e.getX();
        // Presses to the right of the border area are not handled here.
        if (x > getBorderWidth())
        {
            return;
        }

        ViewFoldInfo vfi = getEditorPane().getViewFoldInfo();
        int docLine = getLineForMousePos(e.getPoint());
        // On a signature line, only a hit on the fold box toggles folding; any other press falls
        // through to line selection.
        if (vfi.isSignatureLine(docLine) &&
            m_CodeFoldingBorder.checkSignatureBlock(e.getPoint()))
        {
            m_CodeFoldingBorder.doCollapseExpand(docLine);
            return;
        }

        // otherwise it must be a line selection
        m_LineSelectionInProcess = true;
        docLine = getLineForMousePos(e.getPoint());
        // The flag set above routes later drags and the release to the editor's line selection.
        m_EditPane.borderSelectLine(e, docLine);
	}

	/**
	 *		Mouse cursor entered event.
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 *		Mouse cursor exited event.
	 */
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 *		Mouse button clicked (no move) event.
	 */
	public void mouseClicked(MouseEvent e)
	{
	}



    public void mouseReleased(MouseEvent e)
    {
        // The release is forwarded only if the press started a line selection.
        if (m_LineSelectionInProcess)
        {
            m_LineSelectionInProcess = false;
            m_EditPane.borderMouseReleased( e );
        }
    }



	/* ===========================================================================
	 MouseMotionListener methods.
	=========================================================================== */

    public void mouseDragged(MouseEvent e)
    {
        // Drags are ignored unless the press began a line selection in the border.
        if (!m_LineSelectionInProcess)
            return;

        Rectangle viewRect = getViewportRect();
        int x = e.getX();
        int paneY = e.getY() + viewRect.y;
        int paneX;
        MouseEvent eAdj;

        // Inside the row header, x becomes 0 so whole lines are selected; y is converted to editor
        // coordinates in both branches.
        if (x <= getBorderWidth())
        {
            // it's on the row header
            paneX = 0; // full line
            eAdj = new MouseEvent (e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                                   paneX, paneY, e.getClickCount(), e.isPopupTrigger());

            int docLine = getLineForMousePos(e.getPoint());

            m_EditPane.extendLineSelection( eAdj, docLine );
        }
        else if (x <= getBorderWidth() + viewRect.getWidth())
        {
            // it's in the editor pane
            paneX = e.getX() - getBorderWidth();
            // Past the border, x is shifted by the border width into editor pane coordinates;
            // drags beyond the viewport's right edge are ignored.
            eAdj = new MouseEvent (e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                                   paneX, paneY, e.getClickCount(), e.isPopupTrigger());

            m_EditPane.extendSelection( eAdj );
        }
    }



    /**
	 *		Mouse cursor moved event handler.
	 */
	public void mouseMoved(MouseEvent e)
	{
	}

	/* ===========================================================================
	 DocumentListener methods.
	=========================================================================== */

	/**
	 *		Called when text is inserted into the edit pane.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		// Inserts and removals can change the line count and with it the digit count.
		if (m_LineNumbers)
		{
			updateLineNumberBorder(m_LineNumbers);
		}
	}

	/**
	 *		Called when text is removed from the edit pane.
	 */
	public void removeUpdate(DocumentEvent e)
	{
		if (m_LineNumbers)
		{
			updateLineNumberBorder(m_LineNumbers);
		}
	}

	/**
	 *		Called when edit pane attributes change; nothing to do.
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}


	/* ===========================================================================
	 CaretListener methods.
	=========================================================================== */

	/**
	 *		Called when the caret position changes. Always redraw line numbers.
	 */
	public void caretUpdate(CaretEvent e)
	{
		// Safe to call with line numbers off: with false and m_LineNumbers already false it
		// returns without rebuilding.
		updateLineNumberBorder(m_LineNumbers);
        if (m_LineNumberBorder != null)
        {
            m_LineNumberBorder.paintChanges();
        }
	}

} // class BorderManager
