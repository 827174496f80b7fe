package com.ralnoro.editor.language;

import com.ralnoro.editor.CodeBlock;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.CodeEditorPane;
import com.ralnoro.editor.CodeEditorView;
import com.ralnoro.editor.ColorChangeListener;

import java.util.Vector;

/**
 * This class helps the language-specific parser code perform block folding for
 * various fold blocks in a view component.  It is used by code editor views
 * to keep track of block hierarchy, and to help report that information back
 * to all other objects that need it.
 *
 * Some key facts about the information stored in this class include:
 * <ul>
 * <li>In general, this class 'owns' all folding states for a view component,
 * and all interaction between the actual view component and the
 * fold data should pass through this class.
 * <li>Objects which are watching the view component get their information by
 * asking this class for it via a series of query methods.  This class
 * can report back information in a variety of ways (as lines, as flags,
 * as CodeBlocks, etc).
 * <li>Folding can be turned on or off here, and when it's
 * off (m_IgnoreFolding is true), most of this class won't do anything.
 * </ul>
 *
 * Another concept to keep in mind when reading through this class is that
 * the methods and data structures may be working in terms of either 'raw' lines
 * and 'top-level' lines.  'Raw' lines means the actual document line.  We
 * count these starting from zero, as all document lines do.  Whereas, 'top-level'
 * lines are displayed lines at the current folding state.
 * <p>
 * For instance, lets say there is a five-line document of nothing but letter
 * 'a's, and that lines 1 and 4 being folded (lines are collapsed from 2 to 4).
 * <pre>
 *
 * Line 0:  aaaaaaaa     TopLevel: 0     Raw: 0
 * Line 1:  aaaaaaaa     TopLevel: 1     Raw: 1
 * Line 2:  aaaaaaaa     TopLevel: --    Raw: 2
 * Line 3:  aaaaaaaa     TopLevel: --    Raw: 3
 * Line 4:  aaaaaaaa     TopLevel: --    Raw: 4
 *
 * </pre>
 * Notice that in the illustration above, the Raw lines count without gaps from
 * zero to four.  However, there is a gap in the TopLevel line count, with
 * lines 2 through 4 missing, as they're not shown on the screen.
 * <p>
 * Some of the methods of this class deal with line numbers that cross over
 * between TopLevel and Raw line representations.
 */
public class ViewFoldInfo implements ColorChangeListener
{

	/**
	* Bit flags for m_LineFoldFlags.... 'Raw' line is the r-th raw line in the
	* document, 't' line is the t-th line of the document when all the folds
	* are collapsed.  Any number of signature lines can go with any top level line
	 */
	public static final int FOLD_SIGNATURE_LINE = 1 ; // r signature line
	public static final int FOLD_EXPANDED_LINE  = 2 ; // t line
	public static final int FOLD_BLOCK_MEMBER   = 4 ; // r member of a block
	public static final int FOLD_START_LINE     = 8 ; // r start of a block
	public static final int FOLD_END_LINE       = 16 ; // r end of a block

	/**
	 * Internal 'raw' line transaction counter, advanced on every insert
	 * performed on this class
	 */
	protected int m_Counter = 65536 ;

	/**
	 * Folding flags corresponding to each raw line in the document
	 */
	protected Vector m_LineFoldFlags = null ;

	/**
	 * The view component which we're working for.
	 */
	protected CodeEditorView m_View = null ;

	/**
	 * Value which determines if Folding should be ignored or not
	 */
	protected boolean m_IgnoreFolding = false ;

	/**
	 * Construct a ViewFoldInfo object, in a ready-to-use state for the given
	 * CodeEditorView component.
	 */
	public ViewFoldInfo( CodeEditorView view )
	{

		m_View = view ;
		// The constructor's single entry is replaced wholesale when setFoldingStatus(true)
		// rebuilds the vector.
		m_LineFoldFlags = new Vector( 10, 10 ) ;
		// make sure we have an EXPANDED_LINE for raw[0] to pair to
		// TopLevel[0]
		m_LineFoldFlags.add(0, new Integer(FOLD_EXPANDED_LINE));
		CodeEditorDocument doc = (CodeEditorDocument)m_View.getDocument() ;
		doc.addColorChangeListener(this) ;
	}

	/**
	 * Controls whether folding information should be ignored, tracked
	 * or edited by this class.  If set false, then this class won't track
	 * folding data and can't report it back: if set true, it will.
	 * @param reportFolding set true if folding should be reported, e.g.
	 * the document contains folding blocks to show and colorChangeUpdate
	 * events should not be ignored.  Set false otherwise.
	 */
	public void setFoldingStatus( boolean reportFolding )
	{
		// This is true only when the requested state differs from the current one, so repeated
		// calls with the same value keep the existing flags.
		if ( !m_IgnoreFolding != reportFolding )
		{
			// In other words if we're currently ignoring folding, and are
			// asked to stop ignoring (or if we're not ignoring and are
			// asked to ignore)
			m_IgnoreFolding = ( !reportFolding ) ;
			if ( !m_IgnoreFolding )
			{
				// resume folding, we were ignoring before and won't be anymore
				int lineCount =
					m_View.getDocument().getDefaultRootElement().
					getElementCount() ;
				// Rebuilt with one entry per document line element, so all previous block and
				// collapse state is discarded.
				m_LineFoldFlags = new Vector( lineCount, 0 ) ;
				insertLines( 0, lineCount ) ;
			}
			else
			{
				// start ignoring
				m_LineFoldFlags = null ;
			}
		}
	}

	/**
	 * Called when text is inserted into the document.  Note that this is
	 * not the method which is called when new syntax highlights are added
	 * to a document: that is colorChangeUpdate().  This function must be
	 * present for the class to be a valid listener for the document, but it
	 * does nothing at all.
	 */
	public void insertUpdate( javax.swing.event.DocumentEvent changes )
	{
	}

	/**
	 * Called when text is removed from the document.  Note that this is not
	 * the method which is called when new syntax highlights are removed from
	 * a document: that is colorChangeUpdate().  This function must be
	 * present for the class to be a valid listener for the document, but
	 * it does nothing at all.
	 */
	public void removeUpdate( javax.swing.event.DocumentEvent changes )
	{
	}

	/**
	 * This function is called when the document's formatting has changed in
	 * some way.  We need to take this opportunity to discover and update
	 * structured folding flags for ourselves and all users of our data.
	 */
	public void colorChangeUpdate(
		javax.swing.event.DocumentEvent changes )
	{

		// While folding is ignored the vector is null, so every method here must return before
		// touching it.
		if ( m_IgnoreFolding ) return ;

		// find out where the change begins 'document-wise'
		int offset = changes.getOffset() ;

		// repoll the parser object for fold info on the change area
		CodeEditorDocument doc = (CodeEditorDocument)m_View.getDocument() ;
		// The parser receives the changed range as document offsets, not lines, and reports blocks
		// back through setFoldingBlock.
		doc.getLanguageParser().updateFoldInfo(
			this, offset, offset +
			changes.getLength() ) ;
		// let the pane redraw the border
		CodeEditorPane host = (CodeEditorPane)m_View.getContainer() ;
		// The view may not yet be inside a pane, so the border repaint is skipped then.
		if ( host != null )
		{
			host.repaintBorder() ;

		}
	}

	/**
	 * Insert enough counter units to help manage any lines actually inserted
	 * and allow a place for caller to use to insert new info
	 */
	public void insertLines( int line, int howMany )
	{

		if ( m_IgnoreFolding ) return ;
		// The counter is bumped once per call, not once per line.
		m_Counter += 65536 ;
		int defaultValue = ( m_Counter | FOLD_EXPANDED_LINE ) ;
		for ( int i = 0 ; i < howMany ; i++ )
		{
			// Every insert uses the same index, so the new entries end up contiguous at that
			// position, all plain expanded lines with no block flags.
			m_LineFoldFlags.add( line,
						new Integer( defaultValue ) ) ;
		}
	}

	/**
	 * Remove any folding flag counter units associated with the given line
	 */
	public void removeLines( int line, int howMany )
	{

		if ( m_IgnoreFolding ) return ;
		for ( int i = 0; i < howMany; i++ )
		{
			// The bounds are rechecked each pass because removing shifts later entries down to the
			// same index. Counts beyond the end of the vector stop removing silently.
			if ( !m_LineFoldFlags.isEmpty() && line >= 0 &&
				line < m_LineFoldFlags.size() )
			{
				m_LineFoldFlags.remove(line) ;
			}

		}
	}

	/**
	 * Return the CodeEditorDocument object associated with the CodeEditorView
	 * which uses this class
	 */
	protected CodeEditorDocument getDocument()
	{
		return (CodeEditorDocument)m_View.getDocument() ;
	}

	/**
	 * Reset all lines in the range to plain expanded lines without any
	 * block information.
	 */
	public void clearBlockInfo( int start, int end )
	{
		if ( m_IgnoreFolding ) return ;
		// The range includes end. setFlags replaces the whole value, so the counter bits are
		// cleared as well as the block flags.
		for ( int i = start ; i <= end ; i++ )
		{
			setFlags( i, FOLD_EXPANDED_LINE ) ;
		}
	}

	/**
	 * Fill in a CodeBlock object with the block information for the block
	 * the given line is a member of.
	 *
	 * Note that this class won't check to see if block information records
	 * are in agreement-- it's assuming the parser object was smart enough
	 * to handle this kind of thing.
	 *
	 * @returns true if there is already a valid fold block on the target line, or
	 * if we were able to discover a valid fold block the target line is part of
	 */
	public boolean getBlockInfo( int targetLine, CodeBlock retBlock )
	{
		if ( m_IgnoreFolding ) return (false) ;

		if ( targetLine < m_LineFoldFlags.size() && targetLine >= 0 )
		{
			// All fields are reset to -1 so callers can tell which parts were found when this
			// returns false.
			retBlock.setStart( -1 ) ;
			retBlock.setEnd( -1 ) ;
			retBlock.setSigLine( -1 ) ;
			int foundAt = getFlags( targetLine ) ;
			if ( ( foundAt & FOLD_BLOCK_MEMBER ) == 0 )
			{
				// there is no folding information here-- there can't be any
				// fold block to report
				return (false) ;
			}
			// A one-line block is resolved directly; without this, the backward scan would stop on
			// its own start and the forward scan would stop on its own end.
			if ( ( ( foundAt & FOLD_SIGNATURE_LINE ) != 0 ) &&
				 ( ( foundAt & FOLD_START_LINE ) != 0 ) &&
				 ( ( foundAt & FOLD_END_LINE ) != 0 )
				 )
			{

				// signature, start, and end are all on the same line.
				// Fill in the return values and return it.
				retBlock.setStart( targetLine ) ;
				retBlock.setEnd( targetLine ) ;
				retBlock.setSigLine( targetLine ) ;
				return (true) ;
			}
			int i ;
			// Scanning backward, an end flag on any line other than the target means the target
			// lies after a closed block. For example, with a block at 3..6 and target 5, the scan
			// passes 5 and 4 and stops at 3 with sig and start both set to 3.
			for ( i = targetLine ; i >= 0 ; i-- )
			{
				// first back up until you find a start line
				foundAt = getFlags( i ) ;
				if ( ( foundAt & FOLD_SIGNATURE_LINE ) != 0 )
				{
					// returning start line is ok, so long as there's no end
					// marker ahead of the start line.
					retBlock.setSigLine( i ) ;
				}
				if ( ( ( foundAt & FOLD_END_LINE ) != 0 ) && ( i != targetLine ) )
				{
					// if you find an end marker ahead of the sig line,
					// you're out of luck
					return (false) ;
				}
				if ( ( foundAt & FOLD_START_LINE ) != 0 )
				{
					retBlock.setStart( i ) ;
					break ;
				}
			}
			if ( retBlock.start() < 0 )
			{
				// we didn't find a start line anywhere between the TOP line and
				// the current line
				return (false) ;
			}
			// Scanning forward, a start flag on another line means the next block begins before
			// any end is found. The signature recorded here can overwrite the one found by the
			// backward scan.
			for ( i = targetLine ; i < m_LineFoldFlags.size() ; i++ )
			{
				// look (searching forward) for an end flag
				foundAt = getFlags( i ) ;
				if ( ( foundAt & FOLD_SIGNATURE_LINE ) != 0 )
				{
					retBlock.setSigLine( i ) ;
				}
				if ( ( ( foundAt & FOLD_START_LINE ) != 0 ) && ( i != targetLine ) )
				{
					// finding a start line ahead of the sig line is bad too
					return (false) ;
				}
				if ( ( foundAt & FOLD_END_LINE ) != 0 )
				{
					retBlock.setEnd( i ) ;
					break ;
				}
			}
			if ( retBlock.end() < 0 )
			{
				// no end marker on this raw line or ahead of it
				return (false) ;
			}
			return (true) ;
		}
		return (false) ;
	}

	/**
	 * Add folding information to this ViewFoldInfo object.  The infomation
	 * was one created and passed in as a folding block.
	 * <p>
	 * This method is to be used by parser objects in their updateFoldInfo()
	 * method.
	 * @param newBlock a CodeBlock object which defines a contiguous fold area
	 * @return false if there was a problem folding the object
	 */
	public boolean setFoldingBlock( CodeBlock newBlock )
	{
		if ( m_IgnoreFolding ) return ( false );

		// A block must satisfy 0 <= start <= sigLine <= end. For example, start 3, sig 3 and end 6
		// passes, while sig 7 with end 6 is rejected.
		if ( newBlock.start() > newBlock.end() ||
			 newBlock.sigLine() < newBlock.start() ||
			 newBlock.sigLine() > newBlock.end() ||
			 newBlock.start() < 0
			 )
		{
			System.out.println("setFoldingBlock:  Bad folding block") ;
			return ( false ) ;
		}
		// Blocks reaching past the tracked lines are rejected without a message.
		if ( newBlock.end() >= m_LineFoldFlags.size()
			)
		{
			return (false) ;
		}

		// The markers are ORed in, so markers already set by a neighbouring block on the same line
		// survive.
		addFlags(newBlock.sigLine(), FOLD_SIGNATURE_LINE ) ;
		addFlags(newBlock.start(), FOLD_START_LINE ) ;
		addFlags(newBlock.end(), FOLD_END_LINE ) ;
		internalExpand(newBlock.start(), newBlock.end()) ;

		return (true) ;
	}

	public void finalize()
	{
		System.out.println("hello from ViewFoldInfo.finalize!") ;
		CodeEditorDocument doc = (CodeEditorDocument)m_View.getDocument() ;
		// This detaches from the document's color-change listeners so the document no longer calls
		// back into this object.
		doc.removeColorChangeListener(this) ;
	}

	/**
	 * Return the item from the folding flags vector, e.g. the
	 * Integer from the vector, as an integer.
	 */
	protected int getFlags( int referenceValue )
	{
		// -1 has every bit set, so a flag test on this value would report every flag as present.
		if ( m_IgnoreFolding ) return (-1) ;
		// An index outside the vector throws ArrayIndexOutOfBoundsException.
		return ((Integer) m_LineFoldFlags.get(referenceValue)).intValue();
	}

	/**
	 * Set the vector item referenced by index to an integer equal to
	 * newFlags.  Replaces any previous values in the vector item
	 * referenced.
	 */
	protected void setFlags( int index, int newFlags )
	{
		if ( m_IgnoreFolding ) return ;
		m_LineFoldFlags.set( index, new Integer(newFlags)) ;
	}

	/**
	 * Add the integer logical value of addFlags to the vector item
	 * currently set to index.  These are perfomed by ORing the folding
	 * flags together: this does not replace already existing flag values
	 * in the referenced integer.
	 */
	protected void addFlags( int index, int addFlags )
	{
		if ( m_IgnoreFolding ) return ;
		int oldFlags = getFlags( index ) ;
		setFlags( index, oldFlags | addFlags ) ;
	}

	/**
	 * Defines an update to the folding flags on a raw line via subtracting
	 * the first set of flags and the adding the second.
	 */
	protected void updateFlags( int index, int subtractFlags, int addFlags )
	{
		if ( m_IgnoreFolding ) return ;
		int oldFlags = getFlags(index) ;
		// The subtract mask is applied first, so a bit named in both masks ends up set.
		oldFlags = oldFlags & (~subtractFlags) ;
		oldFlags = oldFlags | addFlags ;
		setFlags(index, oldFlags) ;
	}

	/**
	 * Returns boolean value describing if a given raw line represents top
	 * level line or not.  A line is top level if it is a signature line or
	 * an expanded line.
	 */
	public boolean isTopLevelLine(int raw)
	{
		if ( m_IgnoreFolding ) return (true) ;
		// Out-of-range lines count as not top-level while folding is on, but every line counts as
		// top-level while folding is ignored.
		if ( raw < m_LineFoldFlags.size() && raw >= 0 )
		{
			int rawFlags = getFlags(raw) ;
			if ( (rawFlags & FOLD_SIGNATURE_LINE) != 0 || ( rawFlags &
					 FOLD_EXPANDED_LINE) != 0)
			{
				return (true) ;
			}
		}
		return (false) ;

	}

	public boolean isLineCollapsed(int raw)
	{
		if ( m_IgnoreFolding ) return (false) ;
		// There is no bounds check here, so the index must be within the vector.
		int rawFlags = getFlags( raw ) ;
		if ( (rawFlags & FOLD_EXPANDED_LINE) == 0 )
		{
			return (true) ;
		}
		else
		{
			return (false) ;
		}
	}

	public boolean isStartLine(int index)
	{
		if ( m_IgnoreFolding ) return (false) ;
				int rawFlags = getFlags( index ) ;
		if ( (rawFlags & FOLD_START_LINE) != 0 )
		{
			return (true) ;
		}
		else
		{
			return (false) ;
		}
	}

	public boolean isEndLine(int index)
	{
		if ( m_IgnoreFolding ) return (false) ;
		int rawFlags = getFlags(index) ;
		if ( (rawFlags & FOLD_END_LINE) != 0 )
		{
			return (true) ;
		}
		else
		{
			return (false) ;
		}
	}

	public boolean isBlockLine(int index)
	{
		if ( m_IgnoreFolding ) return (false) ;
				int rawFlags = getFlags(index) ;
		if ( (rawFlags & FOLD_BLOCK_MEMBER) != 0 )
		{
			return (true) ;
		}
		else
		{
			return (false) ;
		}
	}

	public boolean isSignatureLine(int index)
	{
		if ( m_IgnoreFolding ) return (false) ;
		int rawFlags = getFlags( index ) ;
		if ( (rawFlags & FOLD_SIGNATURE_LINE) != 0 )
		{
			return (true) ;
		}
		else
		{
			return (false) ;
		}
	}

	/**
	 * Holds the decoded flags of one raw line as filled in by getLineStatus.
	 */
	public class LineStatus
	{
		public boolean isSignature ;
		public boolean isExpanded ;
		public boolean isBlockStart ;
		public boolean isBlockMember ;
		public boolean isBlockEnd ;
		public boolean isTopLevel ;
	}

	public boolean getLineStatus(int index, LineStatus retStatus)
	{
		if ( m_IgnoreFolding )
		{
			retStatus.isSignature = false ;
			retStatus.isExpanded = false ;
			retStatus.isBlockStart = false ;
			retStatus.isBlockEnd = false ;
			retStatus.isBlockMember = false ;
			retStatus.isTopLevel = true ;
			return (false) ;
		}
		// A negative index is not caught by this test and reaches getFlags.
		if ( index < m_LineFoldFlags.size() )
		{
			int rawFlags = getFlags(index) ;
			retStatus.isSignature = ( rawFlags & FOLD_SIGNATURE_LINE) != 0 ;
			retStatus.isExpanded = ( rawFlags & FOLD_EXPANDED_LINE ) != 0 ;
			retStatus.isBlockStart = ( rawFlags & FOLD_START_LINE) != 0 ;
			retStatus.isBlockEnd = ( rawFlags & FOLD_END_LINE ) != 0 ;
			retStatus.isBlockMember = ( rawFlags & FOLD_BLOCK_MEMBER ) != 0 ;
			retStatus.isTopLevel = ( retStatus.isSignature || retStatus.isExpanded ) ;
			return (true) ;
		}
		else
		{
			// Lines past the end are reported as plain top-level lines and the method returns
			// false.
			retStatus.isSignature = false ;
			retStatus.isExpanded = false ;
			retStatus.isBlockStart = false ;
			retStatus.isBlockEnd = false ;
			retStatus.isBlockMember = false ;
			retStatus.isTopLevel = true ;
			return (false) ;
		}
	}

	/**
	 * Returns the index of the first signature line following the raw line
	 * index.  If no such line is found, returns -1.
	 */
	public int getNextSignatureLine(int index)
	{
		if ( m_IgnoreFolding ) return (-1) ;
		if ( index < m_LineFoldFlags.size() && index >= 0 )
		{
			// The search starts strictly after index, so a signature on index itself is never
			// returned.
			for ( int i = index+1 ; i < m_LineFoldFlags.size() ; i++ )
			{
				int rawFlags = getFlags(i) ;
				if ( ( rawFlags & FOLD_SIGNATURE_LINE) != 0 )
				{
					return (i) ;
				}
			}
			return (-1) ;
		}
		return (-1) ;
	}

	public int getPreviousSignatureLine(int index)
	{
		if ( m_IgnoreFolding ) return (-1) ;
		if ( index < m_LineFoldFlags.size() && index >= 0 )
		{
			for ( int i = index-1 ; i >=0 ; i-- )
			{
				int raw = getFlags(i) ;
				if ( ( raw & FOLD_SIGNATURE_LINE) != 0 )
				{
					return (i) ;
				}
			}
			return (-1) ;
		}
		return (-1) ;
	}

	public int getFirstTopLevelLine()
	{
		if ( m_IgnoreFolding ) return (0) ;
		for ( int i = 0 ; i < m_LineFoldFlags.size() ; i++ )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				return (i) ;
			}
		}
		// 0 is also returned when no line qualifies.
		return (0) ;
	}

	public int getLastTopLevelLine()
	{
		if ( m_IgnoreFolding ) return ( this.getDocument().getLineCount() - 1 ) ;
		for ( int i = m_LineFoldFlags.size() - 1 ; i >= 0 ; i-- )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				return (i) ;
			}
		}
		return ( this.getDocument().getLineCount() - 1 ) ;
	}

	public int getNextTopLevelLine(int startLine, int lineCount)
	{
		int returnCode = startLine ;
		if ( m_IgnoreFolding )
		{
			int foldCount = this.getDocument().getLineCount() ;
			if ( startLine < 0 || startLine >= foldCount )
			{
				return (foldCount-1) ;
			}
			if ( lineCount <= 0 )
			{
				return (returnCode) ;
			}
			if ( startLine + lineCount >= foldCount )
			{
				return (foldCount-1) ;
			}
			else
			{
				return (startLine+lineCount) ;
			}
		}
		// If the start is hidden, the fallback result is the last top-level line. A later
		// top-level line found in the loop replaces it.
		if ( ! ( this.isTopLevelLine( startLine ) ) )
		{
			// start from scratch
			returnCode = this.getLastTopLevelLine() ;
		}
		else
		{
			returnCode = startLine ;
		}
		if ( startLine < m_LineFoldFlags.size() && startLine >= 0 )
		{
			if ( lineCount <= 0 )
			{
				return (returnCode) ;
			}
			int lineOffset = 0 ;
			// This moves forward lineCount top-level lines and stops at the last one found if
			// fewer exist. For example, with top-level raw lines 0, 1, 5 and 6, a start of 1 with
			// a count of 2 returns 6.
			for ( int i = startLine+1 ; i < m_LineFoldFlags.size() ; i++ )
			{
				int raw = getFlags(i) ;
				if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
					 ( raw & FOLD_EXPANDED_LINE) != 0
					 )
				{
					lineOffset ++ ;
					returnCode = i ;
					if ( lineOffset >= lineCount )
					{
						return (returnCode) ;
					}
				}
			}
			return (returnCode) ;
		}
		return (returnCode) ;
	}

	public int getPreviousTopLevelLine(int startLine, int lineCount)
	{
		int returnCode = startLine ;
		if ( m_IgnoreFolding )
		{
			int foldCount = this.getDocument().getLineCount() ;
			if ( startLine < 0 || startLine >= foldCount )
			{
				return (0) ;
			}
			if ( lineCount <= 0 )
			{
				return (returnCode) ;
			}
			if ( startLine - lineCount < 0 )
			{
				return (0) ;
			}
			else
			{
				return (startLine - lineCount) ;
			}
		}

		// If the start is hidden, the fallback result is the first top-level line.
		if ( ! ( this.isTopLevelLine( startLine ) ) )
		{
			// start from scratch
			returnCode = this.getFirstTopLevelLine() ;
		}
		else
		{
			returnCode = startLine ;
		}
		if ( startLine < m_LineFoldFlags.size() && startLine >= 0 )
		{
			if ( lineCount <= 0 )
			{
				return (returnCode) ;
			}
			int lineOffset = 0 ;
			// This mirrors getNextTopLevelLine going backward. With top-level lines 0, 1, 5 and 6,
			// a start of 6 with a count of 2 returns 1.
			for ( int i = startLine-1 ; i >= 0; i-- )
			{
				int raw = getFlags(i) ;
				if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
					 ( raw & FOLD_EXPANDED_LINE) != 0
					 )
				{
					lineOffset ++ ;
					returnCode = i ;
					if ( lineOffset >= lineCount )
					{
						return (returnCode) ;
					}
				}
			}
			return (returnCode) ;
		}
		return (returnCode) ;
	}

	public int[] sizedArray( int[] source, int actualSize )
	{
		// The source array is returned as-is when its length already matches. Otherwise actualSize
		// must not exceed source.length.
		if ( source.length == actualSize )
		{
			return ( source ) ;
		}
		else
		{
			int[] tempResults = new int[actualSize] ;
			for ( int k = 0 ; k < actualSize ; k++ )
			{
				tempResults[k] = source[k] ;
			}
			return (tempResults) ;
		}

	}

	public int[] getTopLevelLines(int startLine, int lineCount)
	{
		int[] tempResults = new int[lineCount] ;
		int tempOffset = 0 ;
		if ( m_IgnoreFolding )
		{
			int foldCount = this.getDocument().getLineCount() ;
			if ( startLine < 0 || startLine >= foldCount )
			{
				return( null ) ;
			}
			if ( lineCount < 0 )
			{
				return( null ) ;
			}

			// While folding is ignored, the result is consecutive raw lines cut off at the
			// document end.
			for ( int i = 0 ; i < lineCount ; i++ )
			{
				if ( startLine + i >= foldCount )
				{
					return( sizedArray( tempResults, tempOffset ) ) ;
				}
				else
				{
					tempResults[tempOffset++] = startLine + i ;
				}
			}
			return( sizedArray( tempResults, tempOffset ) ) ;
		}
		if ( startLine < 0 || startLine >= m_LineFoldFlags.size() )
		{
			return( null ) ;
		}
		// A hidden start line yields null rather than the next visible line.
		if ( ! ( this.isTopLevelLine( startLine ) ) )
		{
			return( null ) ;
		}
		if ( lineCount < 0 )
		{
			return( null ) ;
		}
		if ( lineCount == 0 )
		{
			return( tempResults ) ;
		}
		// The start line itself is the first element and counts toward lineCount.
		tempResults[tempOffset++] = startLine ;
		if ( lineCount == 1 )
		{
			return( sizedArray( tempResults, tempOffset ) ) ;
		}
		int lineOffset = 1 ;
		for ( int i = startLine+1 ; i < m_LineFoldFlags.size(); i++ )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				lineOffset ++ ;
				tempResults[tempOffset++] = i ;
				if ( lineOffset >= lineCount )
				{
					return( sizedArray( tempResults, tempOffset ) ) ;
				}
			}
		}
		return( sizedArray( tempResults, tempOffset ) ) ;
	}

	//------------------------------------------------------------------------
	// These functions move between 'raw' and 'top-level' lines
	//------------------------------------------------------------------------

	/**
	 * Retrieve the count of top-level displayable lines in the document,
	 * counting up all the signature lines and expanded lines.
	 * @return the total number of top-level lines in the document.
	 */
	public int getTopLevelLineCount()
	{
		if ( m_IgnoreFolding ) return( this.getDocument().getLineCount() ) ;

		int toplines = 0 ;
		for ( int i = 0 ; i < m_LineFoldFlags.size() ; i++ )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				toplines ++ ;
			}
		}
		return ( toplines ) ;
	}

	/**
	 * Return the raw line number of the nth top-level line in the document,
	 * counting from 1.  Asking for 1 or less yields the first top-level line.
	 */
	public int getNthTopLevelLine( int index )
	{
		if ( m_IgnoreFolding )
		{
			if ( index <= 0 ) return 0 ;
			if ( index > this.getDocument().getLineCount() )
			{
				return ( this.getDocument().getLineCount() - 1 ) ;
			}
			return( index-1 ) ;
		}
		int firstline = this.getFirstTopLevelLine() ;
		// With top-level lines 0, 1 and 5, an index of 3 steps two lines on from 0 and returns 5.
		if ( index <= 1 )
		{
			return ( firstline ) ;
		}
		else
		{
			return( this.getNextTopLevelLine( firstline, index - 1 ) ) ;
		}
	}

	/**
	 * Count the top-level lines that precede the given raw line.
	 * @return the number of top-level lines before the given line, or -1
	 * if the given line is not a top-level line.
	 * @see getNthTopLevelLine
	 */
	public int getTopLevelLinesToLine( int startLine )
	{
		if ( m_IgnoreFolding )
		{
			int foldCount = this.getDocument().getLineCount() ;
			if ( startLine >= foldCount ) return ( foldCount-1 ) ;
			if ( startLine < 0 ) return (-1) ;
			return ( startLine ) ;
		}
		if ( ! ( this.isTopLevelLine( startLine ) ) )
		{
			return (-1) ;
		}
		int toplines = 0 ;
		if ( startLine >= m_LineFoldFlags.size() )
			startLine = m_LineFoldFlags.size() -1 ;
		// This counts top-level lines strictly before startLine, which gives its zero-based
		// display position. With top-level lines 0, 1 and 5, line 5 gives 2.
		for ( int i = 0; i < startLine ; i++ )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				toplines ++ ;
			}
		}
		return( toplines ) ;
	}

	public int subtractTopLevelLines( int source, int minus )
	{
		if ( m_IgnoreFolding )
		{
			int foldCount = this.getDocument().getLineCount() ;
			if ( source < 0 || minus < 0 || source >= foldCount || minus >= foldCount )
			{
				return ( 0 ) ;
			}
			else
			{
				return( minus - source ) ;
			}
		}
		int min = java.lang.Math.min(source, minus) ;
		int max = java.lang.Math.max(source, minus) ;
		int increment = 1 ;
		// The sign follows the direction from source to minus: the result is positive when minus
		// lies after source.
		if ( min == minus )
		{
			increment = -1 ;
		}
		if ( ( ! ( this.isTopLevelLine( min ) ) ) ||
         ( ! ( this.isTopLevelLine( max ) ) ) )
		{
			return( 0 ) ;
		}
		if ( min < 0 || max >= m_LineFoldFlags.size() )
		{
			return ( 0 ) ;
		}
		// This check is needed because equal arguments would otherwise take increment -1 and
		// return -1.
		if ( source == minus )
		{
			return( 0 ) ;
		}
		// The count starts at one step for the far endpoint and adds one for each top-level line
		// strictly between. With top-level lines 0, 1 and 5, a source of 0 and a minus of 5 gives
		// 2.
		int lines = increment ;
		for ( int i = min+1 ; i < max; i++ )
		{
			int raw = getFlags(i) ;
			if ( ( raw & FOLD_SIGNATURE_LINE) != 0 ||
				 ( raw & FOLD_EXPANDED_LINE) != 0
				 )
			{
				lines = lines + increment ;
			}
		}
		return( lines ) ;
	}

	/**
	 * Mark every line of the block as an expanded block member.
	 */
	protected void internalExpand(int blockStart, int blockEnd )
	{

		// compute the flags to set the block to
		int blockFlags = FOLD_EXPANDED_LINE | FOLD_BLOCK_MEMBER ;

		// set the block to those flags
		for ( int i = blockStart ; i <= blockEnd ; i++ )
		{
			// Flags are ORed, so the start, end and signature markers remain.
			addFlags( i, blockFlags ) ;
		}
	}

	/**
	 * Mark every line of the block as a collapsed block member.
	 */
	protected void internalCollapse(int blockStart, int blockEnd)
	{

		// compute the flags to set the block to
		int blockFlags = FOLD_BLOCK_MEMBER ;

		// set the block to those flags
		for ( int i = blockStart ; i <= blockEnd ; i++ )
		{
			// Only the expanded bit is cleared. The signature line stays top-level through
			// FOLD_SIGNATURE_LINE.
			updateFlags( i, FOLD_EXPANDED_LINE, blockFlags ) ;
		}

	}

	/**
	 * Expand the fold block containing the given raw line.
	 * @return false if there is no valid block there or it is already
	 * expanded, true on success
	 */

	public boolean expand(int index)
	{
		if ( m_IgnoreFolding ) return( false ) ;
		boolean okay = true ;
		if ( index >= m_LineFoldFlags.size() || index < 0 )
		{
			return (false) ;
		}
		CodeBlock cb = new CodeBlock() ;
		okay = getBlockInfo(index, cb) ;
		// is this block valid?
		if ( ! okay )
		{
			return (okay) ;
		}
		// is this block currently collapsed?
		int flags = getFlags(index) ;
		// Only the given line's expanded bit decides whether the block counts as already expanded.
		if ( ( flags & FOLD_EXPANDED_LINE ) != 0 )
		{
			return (false) ;
		}
		// expand the block
		internalExpand( cb.start(), cb.end()) ;
		// recompute the size of the occupied region and redraw the border
		CodeEditorPane host = (CodeEditorPane)m_View.getContainer() ;
		host.revalidate() ;
		host.repaint() ;
		host.repaintBorder() ;
		// keep the caret on a visible line
		positionCaret(host) ;
		return( true ) ;
	}

	public boolean collapse( int index )
	{
		if ( m_IgnoreFolding ) return( false ) ;
		boolean okay = true ;
		if ( index >= m_LineFoldFlags.size() || index < 0 )
		{
			return (false) ;
		}
		CodeBlock cb = new CodeBlock() ;
		okay = getBlockInfo(index, cb) ;
		// is this block valid?
		if ( ! okay )
		{
			return (okay) ;
		}
		// is this block already collapsed?
		int flags = getFlags(index) ;
		if ( ( flags & FOLD_EXPANDED_LINE ) == 0 )
		{
			return (false) ;
		}
		// collapse the block
		internalCollapse( cb.start(), cb.end()) ;
		// recompute the size and redraw the border given the new area
		CodeEditorPane host = (CodeEditorPane)m_View.getContainer() ;
		host.revalidate() ;
		host.repaint() ;
		host.repaintBorder() ;
		// keep the caret on a visible line
		positionCaret(host) ;
		return( true ) ;

	}

	/**
	 * Collapse every fold block in the document.
	 */
	public void collapseAll ()
	{
		if ( m_IgnoreFolding ) return ;

		boolean inBlock = false ;
		for ( int i = 0 ; i < m_LineFoldFlags.size() ; i++ )
		{
			int flags = getFlags(i) ;
			// The end flag is tested after the update, so the end line itself is also collapsed.
			if ( (flags & FOLD_START_LINE) != 0 )
			{
				inBlock = true ;
			}
			if ( inBlock )
			{
				updateFlags(i, FOLD_EXPANDED_LINE, 0) ;
			}
			if ( (flags & FOLD_END_LINE) != 0 )
			{
				inBlock = false ;
			}
		}
		CodeEditorPane host = (CodeEditorPane)m_View.getContainer() ;
		host.revalidate() ;
		host.repaint() ;
		host.repaintBorder() ;
		// keep the caret on a visible line
		positionCaret(host) ;
	}

	public void expandAll ()
	{
		if ( m_IgnoreFolding ) return ;

		boolean inBlock = false ;
		for ( int i = 0 ; i < m_LineFoldFlags.size() ; i++ )
		{
			int flags = getFlags(i) ;
			if ( (flags & FOLD_START_LINE) != 0 )
			{
				inBlock = true ;
			}
			if ( inBlock )
			{
				// The start and end lines are included, the same as in collapseAll.
				addFlags(i, FOLD_EXPANDED_LINE) ;
			}
			if ( (flags & FOLD_END_LINE) != 0 )
			{
				inBlock = false ;
			}
		}
		CodeEditorPane host = (CodeEditorPane)m_View.getContainer() ;
		host.revalidate() ;
		host.repaint() ;
		host.repaintBorder() ;
		// keep the caret on a visible line
		positionCaret(host) ;
	}

	private void positionCaret( CodeEditorPane pane )
	{
		int lastLine = pane.getCaretLine() - 1 ;
		int lastPos = pane.getCaretPosition() ;
		int blinkrate = pane.getCaret().getBlinkRate() ;

		// see if the position is valid in the new view
		boolean verified = isTopLevelLine( lastLine ) ;

		CodeBlock cb = new CodeBlock() ;
		boolean ok = getBlockInfo(lastLine, cb) ;
		// A caret outside any block is left where it is, and the caret is not toggled.
		if ( ! ok ) return ;

		// move a hidden caret onto the block's signature line
		if ( ! verified )
		{
			// A caret on a collapsed line moves to the start of its block's signature line, which
			// stays visible.
			lastLine = cb.m_Sig ;
			lastPos = pane.getCodeEditorDocument().getStartOffsetForLine(lastLine) ;
			pane.setCaretPosition(lastPos) ;
		}

		// oscillate the edit cursor
		pane.getCaret().setVisible(false) ;
		// Hiding and then showing the caret makes it redraw at its current position.
		pane.getCaret().setVisible(true) ;
	}


}
