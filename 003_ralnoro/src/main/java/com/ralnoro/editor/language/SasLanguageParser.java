/*
 * Syntax-colors an editor document token by token, records per-line flags as it goes, and derives
 * fold blocks from those flags. The coloring entry points (color, interactiveInsert,
 * interactiveDelete) choose a range, restore keyword-manager state from the snapshot stored on an
 * earlier token, and call EditScan. EditScan walks the shared tokenizer, classifies each token
 * into a display type and line flags, and passes it to ColorToken, which updates each line's token
 * info and appends to a fresh TokenMap. That map is then patched into the document's map and
 * syntaxColorUpdate is called for the scanned range. updateFoldInfo rebuilds a CodeBlock list from
 * the line flags, compares it with the view's folds to find the changed span, and re-adds blocks
 * only there.
 */
package com.ralnoro.editor.language;

import com.ralnoro.editor.AttributeMap;
import com.ralnoro.editor.CodeBlock;
import com.ralnoro.editor.CodeEditorAttributeManager;
import com.ralnoro.editor.CodeEditorDocLine;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.CodeEditorSchemeManager;
import com.ralnoro.editor.LineOffsets;
import com.ralnoro.editor.LineTokenInfo;
import com.ralnoro.editor.SasColor;
import com.ralnoro.editor.TokenInfo;
import com.ralnoro.editor.TokenMap;

import java.awt.Font;
import java.util.Vector;

import javax.swing.text.Element;
import javax.swing.text.Segment;

public class SasLanguageParser extends DefaultLanguageParser
{

	/**
	 * Static, so every parser instance shares it; EditScan reuses it to read the text of each data
	 * line after a KWS_CARDS or KWS_CARDS4 statement.
	 */
	private static Segment segLineText = new Segment();
	/**
	 * Static count of open parentheses per macro quoting function nesting level. Indices are
	 * clamped to 24, so nesting deeper than 24 shares the last slot.
	 */
	protected static int[] m_aParenLevels = new int[25];
	/**
	 * Holds keyword lookup plus macro-scope, macro-definition and interactive-proc state.
	 * TakeSnapshot captures this state per token, and Reset restores it at the start of a scan.
	 */
	protected SasKeywordManager m_KeywordMgr = null;
	/**
	 * True when the next word is at a statement start. EditScan sets it from the snapshot (or to
	 * true for a fresh scan) and updates it per token. updateSectionStart reads it to decide on
	 * LF_SOS and LINEFLAG_COLLAPSE.
	 */
	protected boolean m_bSOS;
	/**
	 * When true, EditScan returns at once without scanning. EnableDocumentColoring toggles it.
	 */
	protected boolean m_bNoEditScan = false;
	/**
	 * Static and shared by all instances; EditScan calls Initialize on it with this document
	 * before every scan.
	 */
	protected static SasTokenizer tokenizer = new SasTokenizer();
	protected CodeEditorAttributeManager attrManager;
	/**
	 * Filled by makeBlockList and read by getBlockInfo. updateFoldInfo empties it again at the
	 * end, so it is only populated during a fold update.
	 */
	protected Vector m_CodeBlocks = null;
	/**
	 * Selects the branch in updateSectionStart. When true, a section start only walks back over
	 * blank lines and comment-only lines.
	 */
	protected boolean m_SimpleBlocks = true;
	/**
	 * Built by EditScan. The color methods patch it into the document's map and then set it back
	 * to null.
	 */
	protected TokenMap mNewTokenMap = null;


	public SasLanguageParser(CodeEditorDocument doc)
	{
		super(doc);
		// attrManager must exist before updateElementAttributeMap runs, because that method reads
		// from and stores into it.
		attrManager = new CodeEditorAttributeManager (m_Doc.getDefaults());
		m_KeywordMgr = new SasKeywordManager (m_Doc.getDefaults());
		m_CodeBlocks = new Vector (10, 10);
		updateElementAttributeMap();
		m_bSOS = false;

		return;
	}


	/**
	 * Recolors the whole document from offset 0. The null snapshot makes EditScan start in a fresh
	 * state: statement start, with no macro definition open.
	 */
	public void color()
	{
		// With no text, the old token ranges are just dropped and no scan runs.
		if (m_Doc.getLength() == 0) {			//Test for an empty document
			m_Doc.getTokenMap().clear();
			return;
		}

		int colorEnd = m_Doc.getEndPosition().getOffset();
		int rc = EditScan(0, colorEnd, null);
		// A -1 result means the tokenizer returned the same start offset twice. Coloring is then
		// turned off, which replaces the map with one DISP_NORMAL token.
		if (rc == -1) {							//Scanner could not advance
			this.EnableDocumentColoring(false);
			return;
		}

		// The existing map is left untouched until a scan succeeds; only then are the newly
		// scanned ranges merged into it.
		m_Doc.getTokenMap().patchRanges(mNewTokenMap);
		mNewTokenMap = null;
		m_Doc.syntaxColorUpdate(0, colorEnd);

		return;
	}


	/**
	 * Recolors tokens that begin in [offset, offset+length-1]. The returned end may lie past that
	 * range when the change alters later tokens, and the repaint covers everything up to where
	 * scanning actually stopped.
	 */
	public void color (int offset, int length)
	{
		SasKeywordMgrSnapshot snapshot = null;

		// The snapshot comes from the token at the end of the previous line, so the keyword
		// manager resumes in the state it had there. On the first line the offset is not positive,
		// no snapshot is taken, and the scan starts fresh.
		int snapshotOffset = m_Doc.getPrevLineEndOffset (offset);
		if (snapshotOffset > 0) {							//Get snapshot at end of the line prior to the offset on which we are to begin scanning
			snapshot = getSnapshotAtOffset (snapshotOffset);
		}

		// For example, offset 100 and length 20 give an end offset of 119.
		int endOffset = EditScan(offset, offset+length-1, snapshot);	//Scan only those tokens which begin within the specified range
		if (endOffset == -1) {								//Scanner could not advance
			this.EnableDocumentColoring(false);
			return;
		}

		m_Doc.getTokenMap().patchRanges(mNewTokenMap);
		mNewTokenMap = null;
		m_Doc.syntaxColorUpdate(offset, endOffset);

		return;
	}


	/**
	 * Called after text was inserted. Existing token ranges are shifted first, so that offset
	 * lookups in findColorStart and getSnapshotAtOffset see post-insert positions. The method then
	 * recolors from a restartable line to the line after the change and refreshes the next section
	 * start.
	 */
	public void interactiveInsert (int changeStartOffset, int changeLength)
	{
		if (m_Doc.isEmpty()) {					//Test for an empty document
			m_Doc.getTokenMap().clear();		//Remove token information
			return;
		}

		// With no ranges there is nothing to shift or patch, so a full recolor is done instead.
		if (m_Doc.getTokenMap().getRangeCount() == 0) {		//Test for a 0 range document
			color();
			return;
		}

		m_Doc.getTokenMap().shiftPositionsForInsert (changeStartOffset, changeLength);		//"Shift" token ranges which exist after the insert offset.

		int changeEndOffset = changeStartOffset + changeLength;
		// Scanning has to resume on a line whose state is known; findColorStart may reach back
		// many lines past a multi-line comment or string.
		int colorStartOffset = findColorStart (changeStartOffset);	//Find the line on which coloring must begin
		CodeEditorDocLine changeEndLine = new CodeEditorDocLine (m_Doc, changeEndOffset);	//End of the insert change
		int colorEndOffset;

		CodeEditorDocLine colorEndLine = changeEndLine.next();
		if (colorEndLine != null) {							//We're not inserting onto the last line
			colorEndOffset = colorEndLine.start();
		} else {
			colorEndOffset = changeEndLine.end();
		}

		// The last line's end can lie past the document length, so the end is clamped to keep the
		// range inside the text.
		colorEndOffset = Math.min (colorEndOffset, m_Doc.getLength());
		color (colorStartOffset, colorEndOffset - colorStartOffset);

		// Fold sections depend on line flags the recolor may have changed, so the first
		// significant line at or after the change end gets its section start recomputed.
		int nextSigLine = getNextSigLine(m_Doc.getLineNumberFromOffset(changeStartOffset+changeLength));
		if (nextSigLine >= 0) {
			updateSectionStart(nextSigLine, 0);
		}

		return;
	}


	/**
	 * Mirror of interactiveInsert for deletions. After the ranges are shifted, the deleted span
	 * has collapsed onto the line holding changeStartOffset, so that line bounds the recolor.
	 */
	public void interactiveDelete (int changeStartOffset, int changeLength)
	{
		if (m_Doc.isEmpty()) {					//Test for an empty document
			m_Doc.getTokenMap().clear();		//Remove token information
			return;
		}

		if (m_Doc.getTokenMap().getRangeCount() == 0) {		//Test for a 0 range document
			color();
			return;
		}

		m_Doc.getTokenMap().shiftPositionsForDelete (changeStartOffset, changeStartOffset+changeLength); //"Shift" token ranges which
																																			//exist after the deletion.

		int colorStartOffset = findColorStart (changeStartOffset);	//Find the line on which coloring must begin
		CodeEditorDocLine changeEndLine = new CodeEditorDocLine (m_Doc, changeStartOffset);	//Line of the delete change
		int colorEndOffset;

		CodeEditorDocLine colorEndLine = changeEndLine.next();
		if (colorEndLine != null) {			//We're not
			colorEndOffset = colorEndLine.start();	//editing the
		} else {								//last line
			colorEndOffset = changeEndLine.end();
		}

		// The extra 1 makes EditScan's end offset equal to colorEndOffset itself, since color uses
		// offset+length-1. For example, a start of 40 and an end of 60 pass length 21, and the
		// scan ends at 60.
		color (colorStartOffset, (colorEndOffset - colorStartOffset + 1));

		int nextSigLine = getNextSigLine(m_Doc.getLineNumberFromOffset(changeStartOffset));
		if (nextSigLine >= 0) {
			updateSectionStart(nextSigLine, 0);
		}

		return;
	}


	/**
	 * Reuses the attribute map the manager stores under key 2 when one exists. Otherwise it builds
	 * the defaults and registers them under that key.
	 */
	public void updateElementAttributeMap()
	{
		m_AttrMap = attrManager.getAttributeMap(2);
		if (m_AttrMap == null) {
			initAttributes();
			attrManager.setAttributeMap (m_AttrMap, 2, true);
		}

		return;
	}


	/**
	 * Keywords decide display types and statement IDs, so the whole document is rescanned after
	 * they change.
	 */
	public void updateKeywords()
	{
		m_KeywordMgr.UpdateKeywords();
		color();
	}


	/**
	 * Builds the default map of 23 display elements, each with a foreground color, a background
	 * color and two boolean settings. It then adds the font kept under key 2, or the predefined
	 * font if none is set.
	 */
	public void initAttributes()
	{
		int nElements = 23;
		m_AttrMap = new AttributeMap (nElements);

		m_AttrMap.addElementAttributes (SasElements.DISP_COMMENT, SasColor.darkGreen, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_DATALINES, SasColor.black, SasColor.lightYellow, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_DATETIME, SasColor.teal, SasColor.white, true, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_ENDSECTION, SasColor.black, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_ERROR, SasColor.black, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_FORMAT, SasColor.teal, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_IMPSTRING, SasColor.purple, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_KEYWORD, SasColor.blue, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_MACRODEF, SasColor.black, SasColor.white, true, true);
		m_AttrMap.addElementAttributes (SasElements.DISP_MACROKEYWORD, SasColor.blue, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_MACROREF, SasColor.black, SasColor.white, true, true);
		m_AttrMap.addElementAttributes (SasElements.DISP_MACROSECTION, SasColor.navy, SasColor.white, true, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_MACROTEXT, SasColor.black, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_NORMAL, SasColor.black, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_NUMERIC, SasColor.teal, SasColor.white, true, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_PROCNAME, SasColor.navy, SasColor.offWhite, true, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_SECTION, SasColor.navy, SasColor.white, true, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_SELECT, SasColor.green, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_SELECTINACT, SasColor.green, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_STRING, SasColor.purple, SasColor.white, false, true);
		m_AttrMap.addElementAttributes (SasElements.DISP_UNDEFINED, SasColor.red, SasColor.white, false, false);
		m_AttrMap.addElementAttributes (SasElements.DISP_UNINITED, SasColor.red, SasColor.white, false, true);
		m_AttrMap.addElementAttributes (SasElements.DISP_USERKEYWORD, SasColor.blue, SasColor.white, false, false);

		Font f = attrManager.getFont (2);
		if (f == null) {
			f = CodeEditorSchemeManager.PREDEFINED_FONT;
		}

		m_AttrMap.addFontAttributes(f);

		return;
	}


	/**
	 * Walks upward from the line before the change to find a line where scanning can restart with
	 * a known state. A line qualifies when its last token is not a comment, string or
	 * uninitialized token. It must also either carry LF_SOS, or be inside a macro definition with
	 * a first token that is not a comment, string or undefined token. The result is 0 when the
	 * change is on the first line, when coloring is off, or when no line above qualifies.
	 */
	public int findColorStart (int deltaOffset)
	{
		if (m_Doc.getCurrentLineStartOffset (deltaOffset) == 0) {
			return 0;
		}

		if (!m_Doc.IsDocumentColoringEnabled()) {
			return 0;
		}

		int prevLineOffset = m_Doc.getPrevLineStartOffset (deltaOffset);
		CodeEditorDocLine currLine = new CodeEditorDocLine (m_Doc, prevLineOffset);

		// The walk ends at the document's first line, and that line's start (0) is returned.
		while (currLine.start() > 0) {
			// Empty lines and lines without token info give no evidence of scanner state, so they
			// are skipped.
			if (currLine.length() <= 0) {
				currLine = currLine.previous();
				continue;
			}

			if (!m_Doc.lineTokenInfoExists (currLine.start())) {
				currLine = currLine.previous();
				continue;
			}

			SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfo (currLine.start(), false);
			// A line ending inside a comment, string or uninitialized token may continue onto the
			// next line, so scanning cannot restart just after it.
			short edisptype = getTokenTypeForOffset (currLine.lastCharOffset());

			if (edisptype == SasElements.DISP_COMMENT || edisptype == SasElements.DISP_STRING || edisptype == SasElements.DISP_UNINITED) {
				currLine = currLine.previous();
				continue;
			}

			int lineFlags = slti.getLineFlags();

			if ((lineFlags & SasLineFlags.LF_SOS) == SasLineFlags.LF_SOS) {
				break;
			}

			// Lines that are neither statement starts nor inside a macro definition cannot anchor
			// a restart.
			if ((lineFlags & SasLineFlags.LF_INMACRODEFINITION) != SasLineFlags.LF_INMACRODEFINITION) {
				currLine = currLine.previous();
				continue;
			}

			edisptype = getTokenTypeForOffset (currLine.start());

			if (edisptype != SasElements.DISP_COMMENT && edisptype != SasElements.DISP_STRING && edisptype != SasElements.DISP_UNDEFINED) {
				break;
			}

			currLine = currLine.previous();
		}

		return currLine.start();
	}


	/**
	 * Returns 0 both for offsets outside [0, length] and when no token covers the offset.
	 */
	protected short getTokenTypeForOffset (int offset)
	{
		if (offset < 0 || offset > m_Doc.getLength()) {
			return 0;
		}

		TokenInfo tok = m_Doc.getTokenMap().getTokenInfo (offset);
		if (tok == null) {
			return 0;
		}

		return tok.getTokenType();
	}


	public boolean isCommentType (int offset)
	{
		short type = getTokenTypeForOffset (offset);

		return (type == SasElements.DISP_COMMENT);
	}


	/**
	 * Only DISP_KEYWORD counts here; macro keywords and user keywords do not.
	 */
	public boolean isCodeType (int offset)
	{
		short type = getTokenTypeForOffset (offset);

		return (type == SasElements.DISP_KEYWORD);
	}


	public boolean IsDocumentColoringEnabled()
	{
		return (!m_bNoEditScan);
	}


	/**
	 * Returns early when the requested state already holds. For example, b=false while
	 * m_bNoEditScan is already true means coloring is already off. Disabling replaces all tokens
	 * with one DISP_NORMAL token over the whole text, and enabling triggers a full recolor. If
	 * that recolor gets stuck, color calls back here with false and coloring ends up off again.
	 */
	public void EnableDocumentColoring (boolean b)
	{
		if (m_bNoEditScan != b) {		//Test if this is a state change
			return;
		}

		m_bNoEditScan = !b;
		// The lock is released below only when RequestLock returned true for this call.
		boolean isMyLock = m_Doc.RequestLock();

		if (m_bNoEditScan) {			//turning off the mode
			TokenMap tokenMap = m_Doc.getTokenMap();
			tokenMap.clear();
			TokenInfo tokenInfo = new SasTokenInfo (0, m_Doc.getLength(), SasElements.DISP_NORMAL, null);
			tokenMap.append (tokenInfo, false);
		} else {
			color();
		}

		if (isMyLock) {
			m_Doc.ReleaseLock();
		}

		return;
	}


	/**
	 * Finds the line holding tokenOffset, that is, the line with start <= offset < end. It tries
	 * the context line and the line after it before falling back to a full line lookup.
	 * Consecutive tokens usually fall on one of those two lines.
	 */
	final protected int determineTokenLine (int tokenOffset, int contextLine)
	{
		int startOffset = tokenOffset;
		if (contextLine >= 0) {								//Check our context line
			Element lineElement = m_Doc.getDefaultRootElement().getElement (contextLine);
			if (lineElement.getEndOffset() > startOffset && lineElement.getStartOffset() <= startOffset) {
				return contextLine;
			}

			if ((contextLine+1) < m_Doc.getLineCount()) {	//Check next line
				lineElement = m_Doc.getDefaultRootElement().getElement(contextLine+1);
				if (lineElement.getEndOffset() > startOffset && lineElement.getStartOffset() <= startOffset) {
					return contextLine + 1;
				}
			}
		}

		return m_Doc.getLineForOffset (startOffset);		//Scan the document for the element
	}


	/**
	 * Scans tokens from startOffset and returns the tokenizer position where it stopped. It
	 * returns -1 if the tokenizer fails to advance, and startOffset unchanged when coloring is
	 * off. Once a token at or past endOffset matches an existing range and ends its line, scanning
	 * stops early. String and comment tokens never allow that early stop.
	 */
	public int EditScan (int startOffset, int endOffset, SasKeywordMgrSnapshot inSnapshot)
	{
		// A fresh map is used for every scan; the calling color method patches it into the
		// document's map afterwards.
		mNewTokenMap = new TokenMap (m_Doc);

		SasKeywordInfo keywordInfo = new SasKeywordInfo();
		short edisptype = SasElements.DISP_NORMAL;
		SasToken token;
		tokenizer.Initialize (m_Doc);

		short nStatementID;
		int fLineFlags;
		int nInMacroDefinition;
		int nInMacroQuotingFunction;
		int nParenNestingDepth;
		int nPctTokenOffset;
		boolean bNextTokenStartsLine;
		boolean bResetLineFlags = false;
		boolean bEndInStarComment = false;
		boolean bEndInSlashStarComment = false;
		boolean bChanges = true;
		boolean bLabel = false;
		boolean bNewMacroDefEncountered = false;
		boolean bTokenStartsLine = false;
		SasKeywordMgrSnapshot snapshot;

		nStatementID = Sas.KWS_UNDEFINED;
		fLineFlags = SasLineFlags.LF_NONE;
		nInMacroQuotingFunction = 0;
		nParenNestingDepth = 0;
		nPctTokenOffset = -1;
		bNextTokenStartsLine = true;

		if (m_bNoEditScan) {
			return startOffset;
		}

		// Every return path below releases the lock only if this call acquired it.
		boolean isMyLock = m_Doc.RequestLock();

		//Initialize keyword manager
		m_KeywordMgr.Reset(inSnapshot);
		// A snapshot restores statement-start state and macro-definition depth. Without one, the
		// scan starts at a statement start outside any macro definition.
		if (inSnapshot != null) {
			m_bSOS = inSnapshot.m_bSOS;
			nInMacroDefinition = inSnapshot.m_nInMacroDefinition;
		} else {
			m_bSOS = true;
			nInMacroDefinition = 0;
		}

		//Initialize Tokenizer
		tokenizer.SetPosition(startOffset);
		token = tokenizer.NextToken();

		//Start scanning the file
		SasLineTokenInfo tok_slti = null;
		// Each token's line numbers become the context for the next determineTokenLine call, so
		// most lookups hit the fast path.
		int tokenStartLine = -1;
		int tokenEndLine = -1;
		// Lets the loop detect a tokenizer that returns the same start offset twice, which would
		// otherwise loop forever.
		int lastTokenStartOffset = -1;

		while (true) {
			int type = token.GetType();
			SasToken currentToken = token;

			if (type == -1) {						//End of file
				// An unterminated star comment at the end of the text colors the final span as a
				// comment.
				if ((token.GetType() == 21) || tokenizer.GetInStarComment()) {
					edisptype = SasElements.DISP_COMMENT;
				}

				snapshot = m_KeywordMgr.TakeSnapshot (m_bSOS, nInMacroDefinition);

				tokenStartLine = determineTokenLine (token.GetStartOffset(), tokenEndLine);
				tokenEndLine = determineTokenLine (token.GetEndOffset()-1, tokenStartLine);

				ColorToken (endOffset, token.GetStartOffset(), token.GetEndOffset(),
							tokenStartLine, tokenEndLine,
							edisptype, fLineFlags, snapshot, (nPctTokenOffset < 0));

				if (isMyLock) {
					m_Doc.ReleaseLock();
				}

				return tokenizer.GetPosition();
			}

			if (lastTokenStartOffset == token.GetStartOffset()) {
				//The tokenizer did not advance past the last token.
				if (isMyLock) {
					m_Doc.ReleaseLock();
				}

				return -1;
			}

			lastTokenStartOffset = token.GetStartOffset();

			tokenStartLine = determineTokenLine (token.GetStartOffset(), tokenEndLine);
			tokenEndLine = determineTokenLine (token.GetEndOffset()-1, tokenStartLine);
			tok_slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (tokenStartLine, false);

			edisptype = SasElements.DISP_NORMAL;
			boolean bPostKeywordSOS = false;

			// Type 0 tokens never start a line. The pending flag stays set, so the first token of
			// another type on the next line takes it.
			if ((bNextTokenStartsLine) && (token.GetType() != 0)) {
				bTokenStartsLine = true;
				bNextTokenStartsLine = false;
			} else {
				bTokenStartsLine = false;
			}

			boolean bTokenEndsLine = false;
			// Decides whether this token ends its line. A type 0 lookahead that itself spans lines
			// counts as a line break. Any other lookahead counts as one when it begins on a
			// different line from this token's end. Failing both, a token that spans lines ends
			// its line; at the end of the text the token always ends its line.
			SasToken lookAheadToken = PeekNextToken(tokenizer);
			if (lookAheadToken != null) {								//Not at the end of the file
				if (lookAheadToken.GetType() == 0) {
					if (!m_Doc.onSameLine (lookAheadToken.GetStartOffset(), lookAheadToken.GetEndOffset())) {
						bNextTokenStartsLine = true;
						bTokenEndsLine = true;
					}
				} else {
					if (!m_Doc.onSameLine (lookAheadToken.GetStartOffset(), token.GetEndOffset())) {
						bNextTokenStartsLine = true;
						bTokenEndsLine = true;
					}
				}

				if (!bTokenEndsLine) {
					bNextTokenStartsLine = (tokenStartLine != tokenEndLine);
					bTokenEndsLine = bNextTokenStartsLine;
				}
			} else {
				bNextTokenStartsLine = true;
				bTokenEndsLine = true;
			}

			// The first token on a line clears that line's stored flags, so flags from an earlier
			// scan cannot persist. This also clears LF_NULLCHECKED, so ColorToken re-tests the
			// line for blankness.
			if (bTokenStartsLine) {								//Reset the line flags if this token begins a line
				tok_slti.setLineFlags (SasLineFlags.LF_NONE);
				tok_slti.setLineDisplayFlags (0);
				fLineFlags &= ~SasLineFlags.LF_SOS;
			}

			if (token.GetType() == 21 && token.GetSubType() != 2 && !tokenizer.GetInStarComment()) {
				edisptype = SasElements.DISP_COMMENT;
				fLineFlags |= SasLineFlags.LF_COMMENT;
			} else {
				// Marks the line as holding non-comment content. updateSectionStart and
				// findEndOfPriorSection use this to tell comment-only lines apart.
				if (token.GetType() != 0 && !tokenizer.GetInStarComment()) {
					fLineFlags |= SasLineFlags.LF_NONCOMMENT;
				}

				// Type 2 tokens are looked up as keywords, using the next non-whitespace token as
				// context.
				if (token.GetType() == 2) {
					boolean bNoLookUp = tokenizer.GetInStarComment();
					SasToken nextToken = tokenizer.PeekNextNonWhitespaceToken();

					// At a statement start, a word followed by '+', '{', '[' or ':' is not looked
					// up. A following ':' also marks a label, which resets the statement at that
					// colon.
					if (m_bSOS) {
						//No look up "+", "{", "[", ":"
						if (tokenizer.tokenEqualsString(nextToken, "+") ||
							tokenizer.tokenEqualsString(nextToken, "{") ||
							tokenizer.tokenEqualsString(nextToken, "[") ||
							tokenizer.tokenEqualsString(nextToken, ":")) {
							bNoLookUp = true;
						}

						if (tokenizer.tokenEqualsString(nextToken, ":")) {
							bLabel = true;
						}
					}

					boolean bKeywordFound;

					if (!bNoLookUp) {
						bKeywordFound = m_KeywordMgr.KeywordLookup(token.GetValue(), nextToken.GetValue(), keywordInfo, m_bSOS);
						bPostKeywordSOS = keywordInfo.m_bPostKeywordSOS;

						//Determine what color to display the keyword.
						if (keywordInfo.m_eDisptype != SasElements.DISP_NONE) {
							edisptype = keywordInfo.m_eDisptype;
						}
					} else {
						bKeywordFound = false;
					}

					// An unknown word followed by '=' keeps the DISP_NORMAL color even if the
					// lookup reported a display type.
					if (!bNoLookUp && !bKeywordFound && tokenizer.tokenEqualsString(nextToken, "=")) {
						edisptype = SasElements.DISP_NORMAL;		//SOS keyword expected, but none found
					}

					// At a statement start, a keyword followed by '=' is treated as an ordinary
					// word unless its flags include KWF_CONTAINSEQUALS.
					if (m_bSOS && bKeywordFound && tokenizer.tokenEqualsString(nextToken, "=")) {
						if ((keywordInfo.m_fFlags & Sas.KWF_CONTAINSEQUALS) == 0) {
							bKeywordFound = false;
							edisptype = SasElements.DISP_NORMAL;
						}
					}

					if (!bNoLookUp && !bKeywordFound && edisptype != SasElements.DISP_MACROREF && tokenizer.tokenEqualsString(nextToken, "(")) {
						//This is an unrecognized word followed by an open paren
						edisptype = SasElements.DISP_NORMAL;
					}

					if (bKeywordFound) {
						// The statement ID is taken only at a statement start or inside a macro
						// definition. At a statement start outside a macro definition, the running
						// flags are replaced by LF_SOS plus NONEXECUTABLE for KWF_GLOBAL keywords,
						// or EXECUTABLE otherwise.
						if (m_bSOS || nInMacroDefinition != 0) {	//Scan the keyword
							nStatementID = keywordInfo.m_nInState;
							if (m_bSOS && nInMacroDefinition == 0) {
								fLineFlags = SasLineFlags.LF_SOS;

								if ((keywordInfo.m_fFlags & Sas.KWF_GLOBAL) != 0) {
									fLineFlags |= SasLineFlags.LF_NONEXECUTABLE;
								} else {
									fLineFlags |= SasLineFlags.LF_EXECUTABLE;
								}
							}

							//Handle Interactive Proc statements
							if (nStatementID == SasGenID.KWS_DATA || nStatementID == SasGenID.KWS_PROC || nStatementID == Sas.KWS_MMACRO) {
								if (nStatementID == Sas.KWS_MMACRO) {
									tok_slti.setLineFlags (tok_slti.getLineFlags() | SasLineFlags.LF_MACRODEFINITION | fLineFlags);
								}

								//Clear the interactive proc display flag from a prior Interactive Proc
								if ((tok_slti.getLineDisplayFlags() & SasLineDisplayInfo.LINEFLAG_ENDSECTION) != 0) {
									tok_slti.setLineDisplayFlags (tok_slti.getLineDisplayFlags() & ~SasLineDisplayInfo.LINEFLAG_ENDSECTION);
								}

								m_KeywordMgr.SetInInteractiveProc (false);

								//Determine the number of the line in which this Interactive Proc is beginning
								LineOffsets lineOffsets = new LineOffsets();
								int line = tokenStartLine;
								m_Doc.getLineOffsets (line, lineOffsets);
								// The column is measured to the token's end, so for a non-empty
								// token it is at least 1, and updateSectionStart adds no LF_SOS
								// here. m_bSOS is still true at this point, so LINEFLAG_COLLAPSE
								// may be set.
								updateSectionStart (line, (token.GetEndOffset()-lineOffsets.start));
							}

							// A KWS_QUIT inside an interactive proc closes the section with the
							// QUIT kind of end flag, which findSectionEnd later matches.
							if (nStatementID == SasGenID.KWS_QUIT && m_KeywordMgr.InInteractiveProc()) {
								fLineFlags |= SasLineFlags.LF_ENDSECTION_QUIT;
								m_KeywordMgr.SetInInteractiveProc (false);
							}

							if (nStatementID == Sas.KWS_MMEND) {
								tok_slti.setLineFlags (tok_slti.getLineFlags() | SasLineFlags.LF_ENDMACRODEFINITION | fLineFlags);
							}
						}

						// The first quoting function resets the paren depth and slot 0. Each one
						// increments the nesting count and switches the tokenizer into quoting
						// mode. The current token is fetched again so the rest of this iteration
						// uses it as the tokenizer now reports it.
						if ((keywordInfo.m_fFlags & Sas.KWF_QUOTINGFUNCTION) != 0) { // macro quoting function
							if (nInMacroQuotingFunction == 0) { // if 0, reset paren nesting depth
								nParenNestingDepth = 0;
								m_aParenLevels[0] = 0;
							}
							nInMacroQuotingFunction++; // increase depth of open macro quoting functions
							tokenizer.SetInMacroQuotingFunction (true); // turn on macro quoting function scanning
							token = tokenizer.CurrentToken();
						}

						// Opening a macro definition raises the nesting depth. The manager is told
						// that a definition, and its name, come next.
						if (nStatementID == Sas.KWS_MMACRO) {
							//Entering a macro definition
							nInMacroDefinition++;
							bNewMacroDefEncountered = true;
							m_KeywordMgr.SetInMacroDefinition (true);
							m_KeywordMgr.SetMacroNameDefinition (true);
						}
					}

					// Without a keyword lookup this is false, so the statement-start state ends
					// after any word that is not a keyword.
					m_bSOS = bPostKeywordSOS;

					if (m_KeywordMgr.InMacroScope()) {			//In macro usage scope
						m_KeywordMgr.EndMacroScope();			//We encountered a reserved word
					}

					// Inside a macro definition, KWS_MMEND lowers the depth and flags its line as
					// an end of section. Every line other than the KWS_MMACRO line is marked as
					// macro body, or as EXECUTABLE for the KWS_MMEND line. These lines also lose
					// their section and fold display flags, so no fold starts inside a macro body.
					if (nInMacroDefinition != 0) {				//Take some special action inside a macro definition
						if (nStatementID == Sas.KWS_MMEND) {
							nInMacroDefinition--;
							m_KeywordMgr.SetInMacroDefinition (nInMacroDefinition > 0);
							fLineFlags = (fLineFlags & ~SasLineFlags.LF_INMACRODEFINITION) | SasLineFlags.LF_ENDSECTION_RUN;
							tok_slti.setLineFlags (tok_slti.getLineFlags() & ~SasLineFlags.LF_INMACRODEFINITION);
						}

						fLineFlags &= ~(SasLineFlags.LF_INMACRODEFINITION | SasLineFlags.LF_NONEXECUTABLE | SasLineFlags.LF_EXECUTABLE);

						if (nStatementID != Sas.KWS_MMACRO) {
							if (nStatementID == Sas.KWS_MMEND) {
								fLineFlags |= SasLineFlags.LF_EXECUTABLE;
							} else {
								fLineFlags |= SasLineFlags.LF_INMACRODEFINITION;
							}

							tok_slti.setLineDisplayFlags (tok_slti.getLineDisplayFlags() & ~(SasLineDisplayInfo.LINEFLAG_ENDSECTION
									| SasLineDisplayInfo.LINEFLAG_NEWSECTION | SasLineDisplayInfo.LINEFLAG_COLLAPSE | SasLineDisplayInfo.LINEFLAG_EXPAND));
						} else {
							fLineFlags |= SasLineFlags.LF_NONEXECUTABLE;
						}
					}
				} else if (token.GetType() == 3) {
					edisptype = SasElements.DISP_STRING;
					fLineFlags |= SasLineFlags.LF_LITERAL;
				} else if (token.GetType() != 4 && token.GetType() != 5 && token.GetType() != 11) {
					if (token.GetType() != 8 && token.GetType() != 9 && token.GetType() != 10) {
						if (token.GetType() == 12) {
							edisptype = SasElements.DISP_STRING;
							fLineFlags |= SasLineFlags.LF_LITERAL;
						} else if (token.GetType() == 7) {
							edisptype = SasElements.DISP_FORMAT;
						} else if (tokenizer.tokenEqualsString (token, "%")) {
							m_KeywordMgr.StartMacroScope();
							nPctTokenOffset = token.GetStartOffset();
						} else if (m_KeywordMgr.InMacroScope()) {	//In macro usage scope
							m_KeywordMgr.EndMacroScope();		//We encountered an operator, paren, etc.
						}
					} else {
						edisptype = SasElements.DISP_DATETIME;
						fLineFlags |= SasLineFlags.LF_LITERAL;
					}
				} else {
					edisptype = SasElements.DISP_NUMERIC;
				}

				// While the manager collects macro call arguments, everything except macro
				// keywords is colored as macro text.
				if (m_KeywordMgr.InMacroCollectMode() && edisptype != SasElements.DISP_MACROKEYWORD) {	//We are collecting macro functioncall args
					edisptype = SasElements.DISP_MACROTEXT;
				}

				if (m_bSOS && (tokenizer.tokenEqualsString (token, "*") || tokenizer.tokenEqualsString (token, "**") || tokenizer.tokenEqualsString (token, "*/"))) {
					tokenizer.SetInStarComment(true);
					token = tokenizer.CurrentToken();
					fLineFlags |= SasLineFlags.LF_COMMENT;
					fLineFlags &= ~SasLineFlags.LF_NONCOMMENT;
				}

				// Any token other than type 0 ends the statement-start state unless a macro scope
				// is open or the keyword just read left it set.
				if (!m_KeywordMgr.InMacroScope() && token.GetType() != 0 && !bPostKeywordSOS) {
					m_bSOS = false;
				}

				// Type 30 tokens end the statement; the existing comment below the number also
				// notes this.
				if (token.GetType() == 30) {		//End of statement
					boolean bCardsScanned = false;

					// A star comment ends at the statement end. The ';' is colored as part of the
					// comment, and the mode is cleared after it is colored.
					if (tokenizer.GetInStarComment()) {						//End of statement, *... ;
						edisptype = SasElements.DISP_COMMENT;
						bEndInStarComment = true;
					}

					// After a KWS_CARDS or KWS_CARDS4 statement, the rest of its line is colored
					// as normal text. Each following line is then colored DISP_DATALINES until the
					// terminator line. That line is left uncolored here, and tokenizing resumes at
					// its start.
					if (nStatementID == Sas.KWS_CARDS || nStatementID == Sas.KWS_CARDS4) {	//Following lines are data lines
						int nCurrLineOffset = m_Doc.getCurrentLineStartOffset(token.GetEndOffset());
						nCurrLineOffset--;
						String strLineText = "";
						int nNextLineOffset;
						int nDocLength = m_Doc.getLength();
						// Clamped so the index never passes the last line when the statement ends
						// on the final line.
						int nextLineIndex = tokenEndLine + 1;
						if (nextLineIndex > m_Doc.getLineCount()-1) {
							nextLineIndex = m_Doc.getLineCount()-1;
						}

						nNextLineOffset = m_Doc.getNextLineStartOffsetFromLine(tokenEndLine);
						if (nNextLineOffset > nDocLength) {
							nNextLineOffset = nDocLength;
						}

						snapshot = m_KeywordMgr.TakeSnapshot (m_bSOS, nInMacroDefinition);

						ColorToken (endOffset, token.GetStartOffset(), nNextLineOffset,
									tokenStartLine, tokenEndLine,
									SasElements.DISP_NORMAL, fLineFlags, snapshot, (nPctTokenOffset < 0));

						nextLineIndex++;
						nCurrLineOffset = nNextLineOffset;

						while (nCurrLineOffset < nDocLength) {
							nNextLineOffset = m_Doc.getNextLineStartOffsetFromLine(nextLineIndex-1);
							if (nNextLineOffset > nDocLength) {
								nNextLineOffset = nDocLength;
							}

							try {
								// The length leaves out the line's newline. For example, a line
								// starting at 200 with the next line starting at 210 reads 9
								// characters, 200 to 208.
								m_Doc.getText(nCurrLineOffset, (nNextLineOffset-1-nCurrLineOffset), segLineText);
							}
							catch (Exception ex) {
								ex.printStackTrace();
							}

							// Statement 26 ends at a line containing ';', statement 27 at a line of exactly four semicolons
							if (nStatementID == Sas.KWS_CARDS ? hasSemiColon(segLineText) :
								(nStatementID == Sas.KWS_CARDS4 && segLineText.count == 4 && hasAllSemiColons(segLineText))) {
								break;
							}

							// Data lines drop their earlier flags; ColorToken then gives them only
							// LF_CARDSDATA and LF_EXECUTABLE.
							SasLineTokenInfo currline_slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (nextLineIndex-1, false);
							currline_slti.setLineFlags (SasLineFlags.LF_NONE);

							if (nCurrLineOffset > nDocLength) {
								nCurrLineOffset = nDocLength;
							}

							snapshot = m_KeywordMgr.TakeSnapshot (m_bSOS, nInMacroDefinition);

							ColorToken (endOffset, nCurrLineOffset, nNextLineOffset,
										nextLineIndex-1, nextLineIndex-1,
										SasElements.DISP_DATALINES, SasLineFlags.LF_CARDSDATA | SasLineFlags.LF_EXECUTABLE, snapshot, (nPctTokenOffset < 0));

							nCurrLineOffset = nNextLineOffset;
							nextLineIndex++;
						}

						fLineFlags |= SasLineFlags.LF_EXECUTABLE;
						// The statement-end token was already colored with the line's remainder,
						// so the loop continues straight from the terminator line instead of
						// coloring it again.
						tokenizer.SetPosition(nCurrLineOffset);
						token = tokenizer.NextToken();
						bCardsScanned = true;
					}

					// Statement IDs above KWS_MACRO_KEYWORDS also close any open macro usage scope
					// at the statement end.
					if (nStatementID > Sas.KWS_MACRO_KEYWORDS) {	//Scanner found the end of a macro statement
						m_KeywordMgr.EndMacroScope();
					}

					// Every statement end returns to a statement start. The line flags are cleared
					// only after this token is colored, so the ';' still carries the statement's
					// flags.
					nStatementID = Sas.KWS_UNDEFINED;
					m_bSOS = true;
					bResetLineFlags = true;
					bLabel = false;

					if (bCardsScanned) {
						continue;
					}
				}

				if (bLabel && tokenizer.tokenEqualsString(token, ":")) {
					nStatementID = Sas.KWS_UNDEFINED;
					m_bSOS = true;
					bLabel = false;
				}

				// Counts parentheses for the innermost quoting function, and the function closes
				// when its count returns to 0. For example, at depth 1: '(' sets slot 1 to 0 and
				// then to 1; a nested '(' makes it 2; two ')' bring it to 0, the depth drops to 0,
				// and the tokenizer leaves quoting mode.
				if (nInMacroQuotingFunction != 0) {				// track parens inside macro quoting functions
					if (token.GetType() != 0 && (tokenizer.tokenEqualsString (token, "(") || tokenizer.tokenEqualsString (token, ")"))) {
						if (tokenizer.tokenEqualsString (token, "(")) {
							if (nInMacroQuotingFunction > nParenNestingDepth) {
								nParenNestingDepth++;
								m_aParenLevels[Math.min(24, nParenNestingDepth)] = 0;
							}

							m_aParenLevels[Math.min(24, nInMacroQuotingFunction)]++;
						} else if (tokenizer.tokenEqualsString (token, ")")) {
							m_aParenLevels[Math.min(24, nInMacroQuotingFunction)]--;
						}

						if (m_aParenLevels[Math.min(24, nInMacroQuotingFunction)] == 0) {		// closing paren on this macro quoting function
							nInMacroQuotingFunction--;		// remove a level of macro quoting function nesting
							if (nInMacroQuotingFunction == 0) {
								tokenizer.SetInMacroQuotingFunction(false);		// no current macro quoting functions
								token = tokenizer.CurrentToken();
							}
						}
					}
				}
			}

			// The coalesce argument to ColorToken is false while a '%' offset is pending, so the
			// '%' token is appended on its own. Here it is removed again, and the keyword token is
			// widened back to the '%' so both form one token.
			if (edisptype == SasElements.DISP_MACROKEYWORD || edisptype == SasElements.DISP_MACROSECTION) {
				//A special action is required.  We need to delete the previous token from our list and patch
				//down the previous token.
				mNewTokenMap.removeLast();
				token.m_nStartOffset = nPctTokenOffset;	//Extend the current token to the previous percent sign.
				nPctTokenOffset = -1;					//Reset the percent sign offset.
			}

			if (tokenizer.GetInStarComment()) {		//We were scanning a comment trying to find the end
				edisptype = SasElements.DISP_COMMENT;
			}

			// Inside a macro definition, normal tokens are colored as macro text, except on the
			// KWS_MMACRO statement itself.
			if (nInMacroDefinition != 0 && nStatementID != Sas.KWS_MMACRO && edisptype == SasElements.DISP_NORMAL) {
				edisptype = SasElements.DISP_MACROTEXT;
			}

			if (edisptype == SasElements.DISP_ENDSECTION && !m_KeywordMgr.InInteractiveProc()) {
				fLineFlags |= SasLineFlags.LF_ENDSECTION_RUN;
			}

			//Add a new token
			snapshot = m_KeywordMgr.TakeSnapshot (m_bSOS, nInMacroDefinition);

			// ColorToken returns false when this token reaches the stop offset and an identical
			// range is already in the document's map, which means the new scan has caught up with
			// the old one.
			bChanges = ColorToken (endOffset, token.GetStartOffset(), token.GetEndOffset(),
									tokenStartLine, tokenEndLine,
									edisptype, fLineFlags, snapshot, (nPctTokenOffset < 0));

			// Clearing star-comment mode after coloring gives the next token a normal snapshot.
			// The statement-end token itself keeps the comment color.
			if (bEndInStarComment) {				//Reset the proper display values for the next iteration's snapshot
				bEndInStarComment = false;
				tokenizer.SetInStarComment(false);
				token = tokenizer.CurrentToken();
				fLineFlags &= ~SasLineFlags.LF_COMMENT;
				edisptype = SasElements.DISP_NORMAL;
			}

			// The scan stops only at a line end, so a later scan restarting at a line boundary
			// meets consistent state. Strings and comments are excluded because they may still
			// change lines further down.
			if (!bChanges && (tokenizer.GetPosition() >= endOffset)) {
				if (edisptype != SasElements.DISP_STRING && edisptype != SasElements.DISP_COMMENT) {	//These token types may extend over multiple lines
					if (bTokenEndsLine) {
						if (isMyLock) {
							m_Doc.ReleaseLock();
						}

						return tokenizer.GetPosition();
					}
				}
			}

			if (bResetLineFlags) {
				fLineFlags = SasLineFlags.LF_NONE;
			}

			bResetLineFlags = false;
			token = tokenizer.NextToken();
		}	//while (true)
	}	//EditScan


	/**
	 * Marks every line the token spans with the running flags, then appends a SasTokenInfo
	 * carrying the keyword snapshot to the new map. It returns false for an empty or reversed
	 * range. It also returns false when the token ends at or past colorStopOffset and the
	 * document's map already has the same range; otherwise it returns true.
	 */
	protected boolean ColorToken (int colorStopOffset, int startOffset, int endOffset,
						 	  		 int startLine, int endLine,
						 	  		 short edisptype, int fLineFlags,
						 	  		 SasKeywordMgrSnapshot snapshot,
							   		 boolean coaslesceTags)
	{
		if (startOffset == endOffset) {  //Empty token
			return false;
		}

		if (startOffset > endOffset) {
			determineTokenLine (startOffset, -1);
			return false;
		}

		// DISP_ENDSECTION is stored as DISP_SECTION. The line-flag logic below still tests the
		// original edisptype.
		short tokenType = edisptype;
		if (tokenType == SasElements.DISP_ENDSECTION) {
			tokenType = SasElements.DISP_SECTION;
		}

		//Mark Document lines
		int endLineIndex = endLine;
		int docLength = m_Doc.getLineCount();

		// The line loop is bounded by the line count, so an end line past the last line is
		// ignored.
		for (int currentLine=startLine; currentLine < docLength && currentLine <= endLineIndex; currentLine++) {
			SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (currentLine, false);
			int newLineFlags = slti.getLineFlags() | fLineFlags;
			// Interior lines of a multi-line string or comment get only the running flags, without
			// LF_SOS, and their display flags are cleared.
			if ((edisptype == SasElements.DISP_STRING) || (edisptype == SasElements.DISP_COMMENT)) {
				if (currentLine > startLine) {
					//Patch down lines which comprised the interior of these token types
					newLineFlags = fLineFlags;
					newLineFlags &= ~SasLineFlags.LF_SOS;
					slti.setLineDisplayFlags (0);
				}
			}

			//Interactive Proc Token
			if ((newLineFlags & SasLineFlags.LF_ENDSECTION) != 0) {
				slti.setLineDisplayFlags (slti.getLineDisplayFlags() | SasLineDisplayInfo.LINEFLAG_ENDSECTION);
			}

			// The start line is tested for blankness once until its flags are reset, while
			// interior lines are always tested. Blank lines get LF_NULL and lose their execution,
			// section and fold flags; non-blank lines lose LF_NULL.
			if ((newLineFlags & SasLineFlags.LF_NULLCHECKED) == 0 || currentLine > startLine) {
				if (!isBlankLine(currentLine)) {
					newLineFlags &= ~SasLineFlags.LF_NULL;
				} else {
					newLineFlags |= SasLineFlags.LF_NULL;
					newLineFlags &= ~(SasLineFlags.LF_NONEXECUTABLE | SasLineFlags.LF_EXECUTABLE | SasLineFlags.LF_NONCOMMENT | SasLineFlags.LF_SOS
								| SasLineFlags.LF_ENDSECTION | SasLineFlags.LF_MACRODEFINITION | SasLineFlags.LF_STEP);

					//Get line's display flags for blank line token coloring
					int lineNumber = currentLine;
					int uDisplayFlags = getLineDisplayFlags (lineNumber);
					uDisplayFlags &= ~(SasLineDisplayInfo.LINEFLAG_ENDSECTION | SasLineDisplayInfo.LINEFLAG_COLLAPSE | SasLineDisplayInfo.LINEFLAG_EXPAND);
					setLineDisplayFlags (lineNumber, uDisplayFlags);
				}

				newLineFlags |= SasLineFlags.LF_NULLCHECKED;
			}

			slti.setLineFlags(newLineFlags);
		}

		TokenInfo tokenInfo = new SasTokenInfo (startOffset, endOffset, tokenType, snapshot);
		mNewTokenMap.append (tokenInfo, coaslesceTags);

		if (endOffset >= colorStopOffset) {
			if (m_Doc.getTokenMap().containsRange (tokenInfo)) {
				return false;
			}
		}

		return true;
	}


   /**
   * This method gives the caller a look ahead of one token.  Knowing the next
   * token in the many situations around reserved words is crucial.  Methods calling
   * this method must be within their constraints related to what they do with the
   * state of the tokenizer.
   * @param tokenizer Input tokenizer object.
   * @return The next token, or null at the end of the document.
   */
	protected SasToken PeekNextToken(SasTokenizer tokenizer)
	{
		SasToken nextToken = tokenizer.PeekNextToken();

		if (nextToken.GetType() == -1) {
			return null;
		}

		return nextToken;
	}


	/**
	 * Returns the keyword snapshot that ColorToken attached to the token covering the offset, or
	 * null when no token covers it.
	 */
	protected SasKeywordMgrSnapshot getSnapshotAtOffset (int offset)
	{
		TokenInfo tokenInfo = m_Doc.getTokenMap().getTokenInfo (offset);
		if (tokenInfo != null) {
			return (SasKeywordMgrSnapshot) tokenInfo.getUserData();
		}

		return null;
	}


	/**
	 * The loop also visits getEndIndex, where setIndex returns DONE, which is not ';'.
	 */
	private boolean hasSemiColon(Segment txt)
	{
		for (int i=txt.getBeginIndex(); i<=txt.getEndIndex(); i++) {
			if (txt.setIndex(i) == ';') {
				return true;
			}
		}
	   return false;
	}


	/**
	 * An empty segment gives true, which is why the KWS_CARDS4 test also requires exactly four
	 * characters.
	 */
	private boolean hasAllSemiColons(Segment txt)
	{
		for (int i=txt.getBeginIndex(); i<txt.getEndIndex(); i++) {
			if (txt.setIndex(i) != ';') {
				return false;
			}
		}
	   return true;
	}


	/**
	 * The casts to SasLineTokenInfo throughout this class need the document's line info objects to
	 * be of that type, which this factory creates.
	 */
	public LineTokenInfo createLineTokenInfoObject (Element elem)
	{
		return new SasLineTokenInfo (elem);
	}


	/**
	 * Builds the block list from the first significant line onward. Each block runs from the
	 * section start that updateSectionStart finds to the end that findSectionEnd finds, and is at
	 * least one line long. The next search starts after the block's end, so the loop always moves
	 * forward. updateSectionStart also sets section flags as it runs.
	 */
	protected void makeBlockList()
	{
		int currLine = 0;
		int start = 0;
		int end = 0;
		int sig = 0;
		int lastLine = m_Doc.getLineCount()-1;

		freeBlockList();		//Clear out any stored block information

		for (sig=getNextSigLine(currLine); sig >= 0; sig=getNextSigLine (currLine)) {
			start = updateSectionStart (sig, 0);
			end = findSectionEnd(sig);
			if (end < sig) {		//Keep the block at least one line long
				end = sig;
			}

			//Add the code block to the list
			addCodeBlock (start, end, sig);
			currLine = end+1;			//The line following the end line in this code block

		}

		extendLastBlock();

		return;
	}


	protected boolean extendLastBlock()
	{
		int nUpperBound = m_CodeBlocks.size() - 1;
		if (nUpperBound == -1)
			return false;

		CodeBlock lastBlock = (CodeBlock) m_CodeBlocks.get (nUpperBound);

		int lastBlockLine = lastBlock.end();
		int lastDocLine = m_Doc.getLineCount()-1;

		if (lastBlockLine == lastDocLine) {		//No more doc to add
			return false;
		}

		//test if we can extend the fold block to the end of this document
		lastBlockLine++;
		while (lastBlockLine <= lastDocLine) {
			if ((getLineFlags(lastBlockLine) & SasLineFlags.LF_NULL) == 0) {
				return false;
			}

			lastBlockLine++;
		}

		//successfully extend this code block to the end of the document
		lastBlock.setEnd(lastDocLine);
		return true;
	}


	protected void freeBlockList()
	{
		m_CodeBlocks.removeAllElements();

		return;
	}


	protected void addCodeBlock (int start, int end, int sig)
	{
		m_CodeBlocks.add (new CodeBlock (start, end, sig));

		return;
	}


	/**
	 * Copies the first stored block that contains the line into cb. Blocks are checked in list
	 * order with a linear search.
	 */
	protected boolean getBlockInfo (int line, CodeBlock cb)
	{
		if (m_CodeBlocks.isEmpty()) {
			return false;
		}

		CodeBlock curr = null;
		for (int i=0; i<m_CodeBlocks.size(); i++) {
			curr = (CodeBlock) m_CodeBlocks.get(i);

			if (line >= curr.m_Start && line <= curr.m_End) {
				cb.m_Start = curr.m_Start;
				cb.m_End = curr.m_End;
				cb.m_Sig = curr.m_Sig;

				return true;
			}
		}

		return false;
	}


	/**
	 * Returns the first line at or after startLine that has an EXPAND or COLLAPSE display flag or
	 * LF_MACRODEFINITION, or -1 when none does.
	 */
	protected int getNextSigLine (int startLine)
	{
		int maxLines = m_Doc.getLineCount();
		for (int currLine=startLine; currLine < maxLines; currLine++) {
			int displayFlags = getLineDisplayFlags (currLine);
			int lineFlags = getLineFlags (currLine);

			if ((displayFlags & (SasLineDisplayInfo.LINEFLAG_EXPAND | SasLineDisplayInfo.LINEFLAG_COLLAPSE)) != 0) {
				return currLine;
			}

			if ((lineFlags & SasLineFlags.LF_MACRODEFINITION) != 0) {
				return currLine;
			}
		}

		return -1;
	}


	/**
	 * Finds where the section whose significant line is startLine visibly begins and returns that
	 * line. It sets NEWSECTION on the returned line and LF_STEP on startLine. It also adds LF_SOS
	 * when m_bSOS is set and the column is 0, and COLLAPSE when m_bSOS is set and no fold flag is
	 * present.
	 */
	protected int updateSectionStart (int startLine, int startColumn)
	{
		int currLine;
		int lineFlags;
		int sectionLine = startLine;

		if (!m_SimpleBlocks) {
			// In this branch, lines are absorbed upward while they lack the section flags, with
			// blank lines passed over. startLine itself is taken even when flagged, and the walk
			// stops at the first earlier flagged line.
			for (currLine=startLine; currLine >= 0; currLine--) {
				lineFlags = getLineFlags (currLine);	//Get line flags

				if ((lineFlags & (SasLineFlags.LF_EXECUTABLE | SasLineFlags.LF_MACRODEFINITION)) == 0) {	//Line has none of the section flags
					if (currLine == 0) {
						if ((lineFlags & SasLineFlags.LF_NULL) == 0) {
							sectionLine = 0;
						}
						break;
					}

					if ((lineFlags & SasLineFlags.LF_NULL) == 0) {
						sectionLine = currLine;
					}
				} else if ((lineFlags & (SasLineFlags.LF_NONEXECUTABLE | SasLineFlags.LF_EXECUTABLE | SasLineFlags.LF_MACRODEFINITION)) == 0) {
					if ((lineFlags & SasLineFlags.LF_NULL) == 0) {
						sectionLine = currLine;
					}
				} else if (currLine == startLine) {
					if (currLine == 0) {
						if ((lineFlags & SasLineFlags.LF_NULL) == 0) {
							sectionLine = 0;
						}

						break;
					}

					sectionLine = currLine;
				} else {
					break;
				}
			}
		} else if (startLine != 0) {
			currLine = startLine-1;

			while (currLine >= 0) {
				lineFlags = getLineFlags (currLine);

				if ((lineFlags & SasLineFlags.LF_NULL) != 0) {
					sectionLine = currLine;
				} else if ((lineFlags & SasLineFlags.LF_COMMENT) == 0 || (lineFlags & SasLineFlags.LF_NONCOMMENT) != 0) {
					break;
				} else {
					sectionLine = currLine;
				}

				currLine--;
			}
		} else {
			sectionLine = 0;
		}

		setLineDisplayFlags (sectionLine, getLineDisplayFlags(sectionLine) | SasLineDisplayInfo.LINEFLAG_NEWSECTION);
		setLineFlags (startLine, getLineFlags(startLine) | SasLineFlags.LF_STEP | (m_bSOS && (startColumn == 0) ? SasLineFlags.LF_SOS : 0));

		if (m_bSOS && ((getLineDisplayFlags(startLine) & (SasLineDisplayInfo.LINEFLAG_EXPAND | SasLineDisplayInfo.LINEFLAG_COLLAPSE)) == 0)) {
			setLineDisplayFlags (startLine, getLineDisplayFlags(startLine) | SasLineDisplayInfo.LINEFLAG_COLLAPSE);
		}

		return sectionLine;
	}


	/**
	 * Returns the last line of the section that starts at sigLine. It returns sigLine itself when
	 * that is the last line or already ends a section. A macro definition ends at its balancing
	 * end line. Otherwise the section ends before the next fold start, or at a run of end-section
	 * lines.
	 */
	protected int findSectionEnd (int sigLine)
	{
		int lastLine = m_Doc.getLineCount() - 1;
		int endOfSection = 0;

		if (sigLine == lastLine) {
			return sigLine;
		}

		if ((getLineDisplayFlags(sigLine) & SasLineDisplayInfo.LINEFLAG_ENDSECTION) != 0) {
			return sigLine;
		}

		if ((getLineFlags(sigLine) & SasLineFlags.LF_MACRODEFINITION) != 0) {	//Section is a macro definition; find its matching end
			// The sig line itself counts as the first opening, so the matching end line brings the
			// count back to 0.
			int  nestedMacro = 0;
			int currLine = sigLine;

			while (currLine <= lastLine) {
				int lineFlags = getLineFlags(currLine);

				if ((lineFlags & SasLineFlags.LF_MACRODEFINITION) != 0) {
					nestedMacro++;
				}

				if ((lineFlags & SasLineFlags.LF_ENDSECTION) != 0) {
					if ((lineFlags & SasLineFlags.LF_ENDMACRODEFINITION) != 0) {
						nestedMacro--;
						if (nestedMacro == 0) {
							return currLine;
						}
					}
				}

				currLine++;
			}

			return lastLine;
		}

		boolean foundSection = false;
		int currLine = sigLine + 1;

		while (currLine <= lastLine) {
			int displayFlags = getLineDisplayFlags(currLine);
			int lineFlags = getLineFlags(currLine);

			if ((displayFlags & (SasLineDisplayInfo.LINEFLAG_EXPAND | SasLineDisplayInfo.LINEFLAG_COLLAPSE)) != 0 && (lineFlags & SasLineFlags.LF_MACRODEFINITION) == 0) {
				// The section ends at the last line before the next fold start that is not blank,
				// comment-only or nonexecutable.
				endOfSection = findEndOfPriorSection (java.lang.Math.max(currLine-1, 0));
				foundSection = true;
				break;
			}

			if ((lineFlags & SasLineFlags.LF_ENDSECTION) != 0 && (lineFlags & SasLineFlags.LF_ENDMACRODEFINITION) == 0) {
				if (currLine == lastLine) {
					return currLine;
				}

				//Extend the section over the following lines that carry the matching flag
				int endFlagToMatch = ((lineFlags & SasLineFlags.LF_ENDSECTION_RUN) != 0) ? SasLineFlags.LF_ENDSECTION_RUN : SasLineFlags.LF_ENDSECTION_QUIT;
				int endSectionLine;
				for (endSectionLine=currLine+1; endSectionLine <= lastLine; endSectionLine++) {
					displayFlags = getLineDisplayFlags(endSectionLine);
					lineFlags = getLineFlags(endSectionLine);

					if ((displayFlags & (SasLineDisplayInfo.LINEFLAG_EXPAND | SasLineDisplayInfo.LINEFLAG_COLLAPSE)) != 0) {
						currLine = endSectionLine - 1;
						break;
					}

					if ((lineFlags & endFlagToMatch) == 0) {
						currLine = endSectionLine - 1;
						break;
					}
				}

				return currLine;
			}

			currLine++;
		}

		//Clean up code for when we exceed the document bounds
		if (!foundSection) {
			endOfSection = findEndOfPriorSection (lastLine);
		}

		// An end that falls on a macro end line is moved back to just before the macro definition
		// that this end closes.
		if ((getLineFlags(endOfSection) & SasLineFlags.LF_ENDMACRODEFINITION) != 0) {
			int endSectionLine;
			int nestedMacro = 0;

			endSectionLine = endOfSection;
			while (endSectionLine > sigLine) {
				int lineFlags = getLineFlags(endSectionLine);

				if ((lineFlags & SasLineFlags.LF_ENDMACRODEFINITION) != 0) {
					nestedMacro--;
				}

				if ((lineFlags & SasLineFlags.LF_MACRODEFINITION) != 0) {
					nestedMacro++;

					if (nestedMacro == 0) {
						endOfSection = findEndOfPriorSection(endSectionLine-1);
						break;
					}
				}

				endSectionLine--;
			}
		}

		return endOfSection;
	}


	/**
	 * Returns the nearest line at or above startLine that is not comment-only, blank or
	 * nonexecutable, or 0 when none is found.
	 */
	protected int findEndOfPriorSection (int startLine)
	{
		int currLine = startLine;
		int lineFlags;

		while (currLine >= 0) {
			lineFlags = getLineFlags(currLine);

			if ((lineFlags & SasLineFlags.LF_COMMENT) == 0 || (lineFlags & SasLineFlags.LF_NONCOMMENT) != 0) {
				if ((lineFlags & SasLineFlags.LF_NULL) == 0 && (lineFlags & SasLineFlags.LF_NONEXECUTABLE) == 0) {
					return currLine;
				}
			}

			currLine--;
		}

		return 0;
	}


	/**
	 * Rebuilds the block list, then compares it with the view's folds to find the smallest changed
	 * span around the edited lines. Old folds between the clear points are removed, and new blocks
	 * are added between the new-fold points. The list is emptied again at the end.
	 */
	public void updateFoldInfo (ViewFoldInfo foldInfo, int startOffset, int endOffset)
	{
		int startLine = m_Doc.getLineNumberFromOffset (startOffset);
		int endLine = m_Doc.getLineNumberFromOffset (endOffset);
		boolean foldingChange = false;
		ClearPoint topClearPoint = new ClearPoint();
		topClearPoint.setNewFold (startLine);
		ClearPoint bottomClearPoint = new ClearPoint();
		bottomClearPoint.setNewFold (endLine);
		makeBlockList();			//Create new fold block lines
		int stopLine = 0;
		int updateRangeLine;

		for (updateRangeLine=startLine; updateRangeLine <= endLine; updateRangeLine++) {	// Find clear point at the top
			if (findTopClearPoint (foldInfo, updateRangeLine, stopLine, topClearPoint)) {
				foldingChange = true;
				break;
			}

			stopLine = updateRangeLine;
		}

		stopLine = m_Doc.getLineCount()-1;

		for (updateRangeLine=endLine; updateRangeLine >= startLine; updateRangeLine--) {	// Find clear point at the bottom
			if (findBottomClearPoint (foldInfo, updateRangeLine, stopLine, bottomClearPoint)) {
				foldingChange = true;
				break;
			}

			stopLine = updateRangeLine;
		}

		if (foldingChange) {
			foldInfo.clearBlockInfo (topClearPoint.clearPoint(), bottomClearPoint.clearPoint());
			addFoldBlocks (foldInfo, topClearPoint.newFold(), bottomClearPoint.newFold());
		}

		freeBlockList();

		return;
   }


   /**
   * Searches upward for the top clear point of a change between the old fold
   * blocks and the newly built block list.
   * @param foldInfo Current fold information of the view.
   * @param startLine Integer value of the line to begin searching with.
   * @param stopLine Integer value of the line to stop searching.
   * @param cp Out ClearPoint reference object.  Returned top clear fold point is placed into this ClearPoint object.
   * @return Whether a difference of block lines was found.
   */
   protected boolean findTopClearPoint (ViewFoldInfo foldInfo, int startLine, int stopLine, ClearPoint cp)
   {
		CodeBlock oldBlock = new CodeBlock();
		CodeBlock newBlock = new CodeBlock();
		CodeBlock rcBlock = new CodeBlock();
		boolean inNewBlock, inOldBlock;
		boolean foundDifference = false;
		int scanLine = startLine;

		inNewBlock = getBlockInfo (scanLine, newBlock);

		// If no difference is found, the clear point stays at the start of the new block
		// containing startLine, or at startLine itself.
		cp.setClearPoint ((inNewBlock) ? newBlock.start() : startLine);

		while (scanLine >= stopLine) {
			inNewBlock = getBlockInfo (scanLine, newBlock);
			inOldBlock = foldInfo.getBlockInfo (scanLine, oldBlock);

			if (inNewBlock && inOldBlock &&
               	(newBlock.start() == oldBlock.start()) &&
               	(newBlock.end() == oldBlock.end()) &&
               	(newBlock.sigLine() == oldBlock.sigLine())) {
				break; 						//Blocks match, stop here
			}

			// Jumping to the old block's start clears the whole old fold, not just part of it.
			if (inOldBlock) {
				scanLine = oldBlock.start();
			}

			cp.setClearPoint ((inOldBlock) ? oldBlock.start() : scanLine);
			// The new fold starts where the new block containing the clear point starts, so that
			// block is re-added whole.
			if (getBlockInfo (cp.clearPoint(), rcBlock)) {
				cp.setNewFold (rcBlock.start());
			} else {
				cp.setNewFold (cp.clearPoint());
			}

			if (inNewBlock || inOldBlock) {
			   foundDifference = true;
			}

			scanLine--;
		}

		return foundDifference;
   }


   /**
   * Searches downward for the bottom clear point of a change between the old fold
   * blocks and the newly built block list.
   * @param foldInfo Current fold information of the view.
   * @param startLine Integer value of the line to begin searching with.
   * @param stopLine Integer value of the line to stop searching.
   * @param cp Out ClearPoint reference object.  Returned bottom clear fold point is placed into this ClearPoint object.
   * @return Whether a difference of block lines was found.
   */
   protected boolean findBottomClearPoint (ViewFoldInfo foldInfo, int startLine, int stopLine, ClearPoint cp)
   {
		CodeBlock oldBlock = new CodeBlock();
		CodeBlock newBlock = new CodeBlock();
		CodeBlock rcBlock = new CodeBlock();
		boolean inNewBlock, inOldBlock;
		boolean foundDifference = false;
		int scanLine = startLine;

		inNewBlock = getBlockInfo (scanLine, newBlock);
		// If no difference is found, the clear point stays at the end of the new block containing
		// startLine, or at startLine itself.
		cp.setClearPoint ((inNewBlock) ? newBlock.end() : scanLine);

		while (scanLine <= stopLine) {
			inNewBlock = getBlockInfo (scanLine, newBlock);
			inOldBlock = foldInfo.getBlockInfo (scanLine, oldBlock);

			if (inNewBlock && inOldBlock &&
				(newBlock.start() == oldBlock.start()) &&
				(newBlock.end() == oldBlock.end()) &&
				(newBlock.sigLine() == oldBlock.sigLine())) {
					break; 				//Blocks match, stop here
			}

			// Jumping to the old block's end clears the whole old fold.
			if (inOldBlock) {
				scanLine = oldBlock.end();
			}

			cp.setClearPoint ((inOldBlock) ? oldBlock.end() : scanLine);

			//Take the new fold end from the new block containing the clear point, if any
			if (getBlockInfo (cp.clearPoint(), rcBlock)) {
				cp.setNewFold (rcBlock.end());
			} else {
				cp.setNewFold (cp.clearPoint());
			}

			if (inNewBlock || inOldBlock) {
			   foundDifference = true;
			}

			scanLine++;
		}

		return foundDifference;
   }


	/**
	 * Adds each new block that begins in the range once, then jumps past its end, so nested
	 * lookups never add the same block twice.
	 */
	protected void addFoldBlocks (ViewFoldInfo foldInfo, int startNewFold, int endNewFold)
	{
		CodeBlock addBlock = new CodeBlock();
		int currLine = startNewFold;
		boolean lineInNewBlock;

		while (currLine <= endNewFold) {
			lineInNewBlock = getBlockInfo (currLine, addBlock);
			if (!lineInNewBlock) {	//Test if the current line is in an unfolding block
				currLine++;
				continue;
			}

			foldInfo.setFoldingBlock (addBlock);

			currLine = addBlock.end() + 1;
		}

		return;
	}


	/**
	* Determines whether a line consists only of spaces, tabs and newlines.
	* @param line Input CodeEditorDocLine object at a line number of interest.
	*/
	protected boolean isBlankLine (CodeEditorDocLine line)
	{
		int charsToCheck = line.end() - line.start();
		boolean rc = true;

		Segment s = new Segment();
		try {
			m_Doc.getText (line.start(), charsToCheck, s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Only spaces, tabs and '\n' count as blank, so a line holding '\r' is not blank.
		char currChar = s.first();
		for (int i=0; i<charsToCheck; i++) {
	   		if (currChar != ' ' && currChar != '\t' && currChar != '\n') {
	      		rc = false;
	      		break;
	   		}

	   		currChar = s.next();
		}

		return rc;
	}


	/**
	* Determines whether a line consists only of spaces, tabs and newlines.
	* @param line Input line number of interest.
	*/
	protected boolean isBlankLine (int line)
	{
		Element element = m_Doc.getDefaultRootElement().getElement (line);
		// A line element's end includes its newline, so a line holding only "\n" counts as blank.
		int charsToCheck = element.getEndOffset() - element.getStartOffset();
		boolean rc = true;

		Segment s = new Segment();
		try {
			m_Doc.getText (element.getStartOffset(), charsToCheck, s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		char currChar = s.first();
		for (int i=0; i<charsToCheck; i++) {
	   		if (currChar != ' ' && currChar != '\t' && currChar != '\n') {
	      		rc = false;
	      		break;
	   		}

	   		currChar = s.next();
		}

		return rc;
	}


	/**
	 * Returns 0 when the line has no token info.
	 */
	protected int getLineFlags (int line)
	{
		int flags = 0;
		SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (line, false);
		if (slti != null) {
			flags = slti.getLineFlags();
		}

		return flags;
	}


	/**
	 * Does nothing when the line has no token info.
	 */
	protected void setLineFlags (int line, int newFlags)
	{
		SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (line, false);
		if (slti != null) {
			slti.setLineFlags(newFlags);
		}

		return;
	}


	protected int getLineDisplayFlags (int line)
	{
		int flags = 0;
		SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (line, false);
		if (slti != null) {
			flags = slti.getLineDisplayFlags();
		}

		return flags;
	}


	protected void setLineDisplayFlags (int line, int newFlags)
	{
		SasLineTokenInfo slti = (SasLineTokenInfo) m_Doc.getLineTokenInfoForLine (line, false);
		if (slti != null) {
			slti.setLineDisplayFlags(newFlags);
		}

		return;
	}


	/**
	 * Holds two line bounds for one side of a fold update. The clear point bounds the old folds to
	 * remove, and the new fold bounds the new blocks to add. Both are -1 until set.
	 */
	public class ClearPoint
	{
		protected int m_ClearPoint = -1;
		protected int m_NewFold = -1;

		public int clearPoint() {return m_ClearPoint;}
		public int newFold() { return m_NewFold;}
		public void setClearPoint(int cp) {m_ClearPoint = cp;}
		public void setNewFold(int nf) {m_NewFold = nf;}
	}

}
