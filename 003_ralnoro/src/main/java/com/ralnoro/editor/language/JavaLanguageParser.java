/*
 * Syntax-colors Java source held in a CodeEditorDocument by splitting its text into typed ranges:
 * plain code, block, line and doc comments, string and character literals, and reserved words.
 * Edits arrive through interactiveInsert and interactiveDelete. These shift the document's
 * existing ranges, widen the changed area to whole lines, and hand it to color(offset, length); a
 * failure there falls back to color(), which rescans the whole document. Every scan runs through
 * EditScan, which writes fresh ranges into the scratch map mNewTokenMap; the caller then patches
 * them into the document's token map, sets the scratch map to null and fires a color update for
 * the scanned span. A bookmark begin marker inside a line comment can stretch a scan past its
 * requested end so the marked region is rescanned as a unit, and EnableDocumentColoring can switch
 * scanning off and leave a single plain-code range.
 */
package com.ralnoro.editor.language;

import com.ralnoro.editor.AttributeMap;
import com.ralnoro.editor.CodeEditorAttributeManager;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.CodeEditorSchemeManager;
import com.ralnoro.editor.CodeEditorTextPosition;
import com.ralnoro.editor.LineTokenInfo;
import com.ralnoro.editor.SasColor;
import com.ralnoro.editor.TokenInfo;
import com.ralnoro.editor.TokenMap;

import java.awt.Font;
import java.util.Hashtable;

import javax.swing.text.Element;
import javax.swing.text.Segment;

public class JavaLanguageParser extends DefaultLanguageParser {
    /**
     * True while coloring is switched off by EnableDocumentColoring; EditScan then returns at once
     * without scanning. It starts false, so a new parser colors.
     */
    protected boolean m_bNoEditScan;

    protected CodeEditorDocument m_Doc;

    /**
     * Holds the shared attribute map and font under the key 4; it is built from the document's
     * defaults in the constructor before updateElementAttributeMap reads from it.
     */
    protected CodeEditorAttributeManager attrManager;

    /**
     * Reserved-word table shared by every instance; only its keys are read, through containsKey in
     * findReservedWord, and each value is the table itself as a filler.
     */
    protected static final Hashtable mReservedWordHash = new Hashtable(59);

    /**
     * Scratch map that EditScan fills with fresh ranges; both color methods patch it into the
     * document's map and then set it back to null, so it is non-null only during a scan.
     */
    protected TokenMap mNewTokenMap = null;

    /**
     * Text that, found where a line comment starts, opens a bookmarked region; EditScan compares
     * exactly this many characters of the line against it.
     */
    protected static final String mBookmarkBeginMarker = "//{{~SAS~";

    /**
     * Closing text of a bookmarked region, searched for by findEndCodeMarker; the scan is then
     * widened to the line after it.
     */
    protected static final String mBookmarkEndMarker = "//}}~SAS~";

    /**
     * Token types 2 through 9 also serve as element ids in the attribute map built by
     * initAttributes, so each type gets its own colors.
     */
    public static final short JAVA_REGULAR_CODE = 2;

    public static final short JAVA_STAR_COMMENT = 3;

    public static final short JAVA_LINE_COMMENT = 4;

    public static final short JAVA_DOC_COMMENT = 5;

    public static final short JAVA_STRING_LITERAL = 6;

    public static final short JAVA_CHARACTER = 7;

    public static final short JAVA_RESERVED_WORD = 8;

    public static final short JAVA_BOOKMARKED_CODE = 9;

    /**
     * Order matters: attrManager must exist before updateElementAttributeMap reads the map, and
     * the reserved-word table is filled last, and only if no earlier instance filled it.
     */
    public JavaLanguageParser(CodeEditorDocument doc, boolean doXML) {
        super(doc);
        m_Doc = doc;
        attrManager = new CodeEditorAttributeManager(m_Doc.getDefaults());
        updateElementAttributeMap();
        initReservedWords();
    }

    public JavaLanguageParser(CodeEditorDocument doc) {
        this(doc, true);
    }

    /**
     * Fills the static table once: the isEmpty check makes calls from later instances leave it
     * unchanged. Every key is all lower case, which findReservedWord relies on, because it only
     * looks up words made solely of lower-case characters.
     */
    public void initReservedWords() {
        if (JavaLanguageParser.mReservedWordHash.isEmpty()) {
            JavaLanguageParser.mReservedWordHash.put("public", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("static", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("abstract", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("boolean", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("break", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("byte", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("byvalue", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("case", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("cast", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("default", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("do", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("double", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("else", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("extends", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("false", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("final", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("goto", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("if", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("implements", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("import", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("inner", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("instanceof", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("int", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("operator", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("outer", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("package", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("private", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("protected", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("rest", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("synchronized", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("this", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("throw", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("throws", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("transient", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("true", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("try", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("catch", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("char", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("class", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("const", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("continue", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("finally", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("float", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("for", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("future", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("generic", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("interface", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("long", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("native", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("new", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("null", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("return", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("short", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("super", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("switch", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("var", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("void", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("volatile", JavaLanguageParser.mReservedWordHash);
            JavaLanguageParser.mReservedWordHash.put("while", JavaLanguageParser.mReservedWordHash);
        }
    }

    /**
     * Reuses the attribute map already registered under key 4 if there is one; otherwise builds
     * one with initAttributes and registers it with setAttributeMap so the next parser finds it.
     */
    public void updateElementAttributeMap() {
        m_AttrMap = attrManager.getAttributeMap(4);
        if (null == m_AttrMap) {
            initAttributes();
            attrManager.setAttributeMap(m_AttrMap, 4, true);
        }
    }

    public void initAttributes() {
        // Sized for the eight token types from JAVA_REGULAR_CODE to JAVA_BOOKMARKED_CODE; each
        // gets a foreground color on white, with both trailing flags false.
        m_AttrMap = new AttributeMap(8);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_REGULAR_CODE, SasColor.black, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_STAR_COMMENT, SasColor.burgandy, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_LINE_COMMENT, SasColor.green, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_DOC_COMMENT, SasColor.burgandy, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_STRING_LITERAL, SasColor.purple, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_CHARACTER, SasColor.cyan, SasColor.white, false, false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_RESERVED_WORD, SasColor.blue, SasColor.white, false,
                false);
        m_AttrMap.addElementAttributes(JavaLanguageParser.JAVA_BOOKMARKED_CODE, SasColor.burgandy, SasColor.white,
                false, false);

        // Font attributes are added twice, first with the predefined font and then with the font
        // stored under key 4 or, when the manager has none, the predefined font again.
        m_AttrMap.addFontAttributes(CodeEditorSchemeManager.PREDEFINED_FONT);

        Font f = attrManager.getFont(4);
        if (null == f) {
            f = CodeEditorSchemeManager.PREDEFINED_FONT;
        }
        m_AttrMap.addFontAttributes(f);
    }

    /**
     * Recolors the whole lines touched by an insertion of changeLength characters at
     * changeStartOffset. Ranges past the insertion are shifted first, so the old map lines up with
     * the new text before the partial rescan reads it.
     */
    public void interactiveInsert(int changeStartOffset, int changeLength) {

        // An empty document has nothing to color, and a map with no ranges yet gets a full scan
        // instead of a partial one; both cases are handled before any shifting.
        if (m_Doc.isEmpty()) {
            m_Doc.getTokenMap().clear();
            return;
        } else if (m_Doc.getTokenMap().getRangeCount() == 0) {
            color(); // nothing colored yet, so color the whole document
            return;
        }

        int startLine, endLine;
        int startPos, length;

        try {
            m_Doc.getTokenMap().shiftPositionsForInsert(changeStartOffset, changeLength);

            // Example: inserting 12 characters at offset 200 takes the line holding offset 200 and
            // the line holding offset 212; the span runs from the first line's start to the end of
            // the second, so a pasted block over several lines is covered.
            startLine = lineOf(changeStartOffset);
            endLine = lineOf(changeStartOffset + changeLength);

            startPos = m_Doc.getStartOffsetForLine(startLine);
            length = m_Doc.getStartOffsetForLine(endLine)
                + m_Doc.getLineLength(endLine) - startPos;

            color(startPos, length);
        } catch (Exception e) { // if something went wrong, reconstruct the whole coloring
            // Any exception in the partial path, such as a bad offset, leads to a full rescan
            // rather than leaving stale ranges.
            color();
        }
    }

    /**
     * Recolors around a deletion of changeLength characters at changeStartOffset once the token
     * map has dropped and shifted the removed span. Positions here use one-based columns.
     */
    public void interactiveDelete(int changeStartOffset, int changeLength) {

        if (m_Doc.isEmpty()) {
            m_Doc.getTokenMap().clear();
            return;
        } else if (m_Doc.getTokenMap().getRangeCount() == 0) {
            color();
            return;
        }

        try {
            // shiftPositionsForDelete takes the start and end offsets of the removed span, not a
            // length.
            m_Doc.getTokenMap().shiftPositionsForDelete(changeStartOffset, changeStartOffset + changeLength);

            CodeEditorTextPosition changeStartPos = m_Doc.getPositionFromOffset(changeStartOffset);
            CodeEditorTextPosition changeEndPos = new CodeEditorTextPosition(changeStartPos);
            // When the change starts at column 1 the span is pulled back to the previous line's
            // last character, so a token ending there is rescanned too; otherwise it starts at
            // column 1 of the change line.
            if (changeStartPos.mColumn == 1) {
                m_Doc.goToPreviousChar(changeStartPos); // start from last char of previous line
            } else {
                changeStartPos.mColumn = 1;
            }
            // The end column is set one past the line's last character and goToNextChar then moves
            // it further, so the span reaches beyond the end of the change line.
            changeEndPos.mColumn = m_Doc.getLineLength(changeEndPos.mLine - 1) + 1; // end past end!
            m_Doc.goToNextChar(changeEndPos);

            color(m_Doc.getOffset(changeStartPos), m_Doc.getOffset(changeEndPos)
                - m_Doc.getOffset(changeStartPos));
        } catch (Exception e) {
            // if something went wrong, reconstruct the whole coloring
            color();
        }
    }

    /**
     * Rescans the whole document and fires one color update from 0 to the end position.
     */
    public void color() {

        if (m_Doc.getLength() == 0) { // can't do anything with an empty document
            m_Doc.getTokenMap().clear();
            return;
        }

        // Do the coloring on the temp copy!

        int colorEnd = m_Doc.getEndPosition().getOffset();
        // Starting at offset 0 means the scan begins outside any comment or string; the end
        // EditScan returns is not needed because the whole document is covered.
        EditScan(0, colorEnd);

        // patchRanges merges the scratch ranges into the document's map; the scratch map is then
        // set to null so the next scan starts from a new one.
        m_Doc.getTokenMap().patchRanges(mNewTokenMap);
        mNewTokenMap = null;

        m_Doc.syntaxColorUpdate(0, colorEnd); // send out color change event from 0 to the end
    }

    /**
     * Partial rescan: the requested span is first widened to whole tokens, because an edit inside
     * a comment or string can change how that token and the text after it scan.
     */
    public void color(int offset, int length) {
        try {
            // find the offset of the start and end of the range for the parts that need redoing
            int colorStart = getFirstOffsetInRange(offset);
            // Example: with an existing string token from 40 to 60 and a change at 45 of length 3,
            // colorStart is 40 and colorEnd is the end of the token holding offset 48, here 60.
            int colorEnd = getLastOffsetInRange(offset + length);

            // EditScan may return an end beyond colorEnd, for instance when a block comment begun
            // in the span closes further on or a bookmark stretches the scan; the update event
            // uses that returned end.
            colorEnd = EditScan(colorStart, colorEnd);

            m_Doc.getTokenMap().patchRanges(mNewTokenMap);

            m_Doc.syntaxColorUpdate(colorStart, colorEnd);

            mNewTokenMap = null;

        } catch (Exception e) {
            // If we got an error go with the full update
            color();
        }
    }

    /**
     * Coloring counts as enabled whenever the no-scan flag is false.
     */
    public boolean IsDocumentColoringEnabled() {
        return !m_bNoEditScan;
    }

    /**
     * Switches coloring on or off under the document lock. The early return fires when the
     * requested state is already in force: flag false with b true, or flag true with b false.
     */
    public void EnableDocumentColoring(boolean b) {
        if (m_bNoEditScan != b) {
            return;
        }

        // The flag is set before color() runs, because EditScan returns immediately while it is
        // true.
        m_bNoEditScan = !b;
        // RequestLock reports whether this call took the lock, and only then is it released below,
        // so a caller already holding the lock keeps it.
        boolean isMyLock = m_Doc.RequestLock();

        if (m_bNoEditScan) {
            // With coloring off, the map is reset to one plain-code range covering the whole
            // document, so every character still has a type.
            TokenMap tokenMap = m_Doc.getTokenMap();
            tokenMap.clear();
            TokenInfo tokenInfo = new TokenInfo(0, m_Doc.getLength(), JavaLanguageParser.JAVA_REGULAR_CODE, null);
            tokenMap.append(tokenInfo, false);
        } else {
            color();
        }

        if (isMyLock) {
            m_Doc.ReleaseLock();
        }
    }

    /**
     * Strings and character literals are the two literal types.
     */
    public boolean isCharacterLiteralType(int rangeType) {

        if (rangeType == JavaLanguageParser.JAVA_STRING_LITERAL || rangeType == JavaLanguageParser.JAVA_CHARACTER) {
            return true;
        }

        return false;

    }

    /**
     * All three comment kinds count as comments; JAVA_BOOKMARKED_CODE is accepted by none of these
     * type predicates.
     */
    public boolean isCommentType(int rangeType) {
        if (rangeType == JavaLanguageParser.JAVA_DOC_COMMENT || rangeType == JavaLanguageParser.JAVA_LINE_COMMENT
            || rangeType == JavaLanguageParser.JAVA_STAR_COMMENT) {
            return true;
        }

        return false;
    }

    /**
     * Reserved words count as code together with plain code.
     */
    public boolean isCodeType(int rangeType) {
        if (rangeType == JavaLanguageParser.JAVA_REGULAR_CODE || rangeType == JavaLanguageParser.JAVA_RESERVED_WORD) {
            return true;
        }

        return false;
    }

    public boolean isReservedWordType(int rangeType) {
        if (rangeType == JavaLanguageParser.JAVA_RESERVED_WORD) {
            return true;
        }

        return false;
    }

    public boolean isLineCommentType(int rangeType) {
        if (rangeType == JavaLanguageParser.JAVA_LINE_COMMENT) {
            return true;
        }

        return false;
    }

    public int lineOf(int offset) {
        return m_Doc.getLineNumberFromOffset(offset);
    }

    /**
     * Returns a zero-based column: an offset 5 past its line's start gives 5, whereas the
     * CodeEditorTextPosition columns used by EditScan start at 1.
     */
    public int columnOf(int offset) {
        return offset - m_Doc.getCurrentLineStartOffset(offset);
    }

    // The start offset and end offset need not be on a token boundary.
    // Returns end offset for which color typing is valid.
    // This method is the heart of the java scanner
    public int EditScan(int startOffset, int endOffset) {
        // Scans line by line from startOffset and appends typed ranges to a new mNewTokenMap.
        // prevPos marks the start of plain code not yet emitted; when a comment, literal or
        // reserved word begins, the text from prevPos up to it is emitted as plain code first,
        // then the token itself, and both positions jump past the token. The map is created before
        // the disabled check, so a caller has a map to patch even when scanning is off.
        mNewTokenMap = new TokenMap(m_Doc);

        CodeEditorTextPosition currentPos = m_Doc.getPositionFromOffset(startOffset);

        CodeEditorTextPosition prevPos = new CodeEditorTextPosition();
        // documentEnd caps the scan, while searchEndBoundary starts at endOffset and may grow when
        // a bookmark is found.
        int documentEnd = m_Doc.getLength();
        int searchEndBoundary = endOffset;
        boolean jazzBookmark = false;
        CodeEditorTextPosition endJazzBookmark = new CodeEditorTextPosition(0, 0);
        CodeEditorTextPosition endOfReservedWordPos = new CodeEditorTextPosition();
        CodeEditorTextPosition starSlashPos = new CodeEditorTextPosition();
        CodeEditorTextPosition positionAfterComment = new CodeEditorTextPosition();
        CodeEditorTextPosition stringEndPos = new CodeEditorTextPosition();
        CodeEditorTextPosition currentPosPlus = new CodeEditorTextPosition();
        CodeEditorTextPosition charEndPos = new CodeEditorTextPosition();
        CodeEditorTextPosition possibleJazzBookmark = new CodeEditorTextPosition();
        char cc = ' ';
        String lineData = null;

        // While coloring is off nothing is scanned and startOffset is returned as the valid end.
        if (m_bNoEditScan) {
            return startOffset;
        }

        Segment textSeg = new Segment();
        Element rootElement = m_Doc.getDefaultRootElement();

        // prevPos starts at the scan start, so text before the first token becomes plain code.
        prevPos.copyFrom(currentPos);
        Element currentElement = null;
        // The loop stops after the last line, at the search boundary, or at the document length,
        // whichever comes first.
        while (currentPos.mLine <= m_Doc.getLineCount() && m_Doc.getOffset(currentPos) < searchEndBoundary
            && m_Doc.getOffset(currentPos) < documentEnd) {

            currentElement = rootElement.getElement(currentPos.mLine - 1);
            int lineLength = currentElement.getEndOffset() - currentElement.getStartOffset() - 1; // due to /n
            try {
                // textSeg then holds the line without its newline, and one-based column c maps to
                // array index getBeginIndex() + c - 1.
                m_Doc.getText(currentElement.getStartOffset(), lineLength, textSeg);

            } catch (Exception ex) {

            }

            // The inner loop advances currentPos by a whole token or by one column; a token ending
            // on a later line leaves the scan on that later line.
            while (m_Doc.getOffset(currentPos) < searchEndBoundary && currentPos.mColumn <= lineLength) {
                cc = textSeg.array[(textSeg.getBeginIndex() + currentPos.mColumn) - 1];
                switch (cc) {
                    case '/': // if comment
                    {
                        // Peeks at the next character: index mColumn is the character after the
                        // one at column mColumn, and the column < lineLength check keeps the peek
                        // inside the line.
                        if (currentPos.mColumn < lineLength
                            && textSeg.array[textSeg.getBeginIndex() + currentPos.mColumn] == '*') // /* comment
                        {
                            if (prevPos.lessThan(currentPos)) // add regular code
                            {
                                jazzBookmark = currentPos.lessThan(endJazzBookmark);
                                ColorToken(m_Doc.getOffset(prevPos), m_Doc.getOffset(currentPos),
                                    JavaLanguageParser.JAVA_REGULAR_CODE);
                            }
                            // find end of comment

                            char possibleStar = 0;
                            final boolean posPlusTwoOkay = (currentPos.mColumn + 2) <= lineLength;
                            if (posPlusTwoOkay) {
                                possibleStar = textSeg.array[(textSeg.getBeginIndex() + currentPos.mColumn) + 1];
                            }
                            CodeEditorTextPosition posPlusTwo = new CodeEditorTextPosition(currentPos.mLine,
                                currentPos.mColumn + 2);
                            final boolean foundEnd = findStarSlash(posPlusTwo, starSlashPos);
                            if (foundEnd) {
                                // findStarSlash returns the column of the closing '/', and the
                                // increment moves past it; when no close is found starSlashPos is
                                // already the document end and is left there.
                                starSlashPos.mColumn++; // beyond the end
                            }
                            jazzBookmark = currentPos.lessThan(endJazzBookmark);
                            if (posPlusTwoOkay && possibleStar == '*') // doc comment
                            {
                                ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(starSlashPos),
                                    JavaLanguageParser.JAVA_DOC_COMMENT);
                            } else {
                                ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(starSlashPos),
                                    JavaLanguageParser.JAVA_STAR_COMMENT);
                            }
                            // Both positions jump to just after the comment, which may be on a
                            // later line.
                            currentPos.copyFrom(starSlashPos);

                            prevPos.copyFrom(starSlashPos);

                            // The comment may end on another line, so the line text and length are
                            // reloaded for that line before the inner loop continues.
                            currentElement = rootElement.getElement(currentPos.mLine - 1);
                            lineLength = currentElement.getEndOffset() - currentElement.getStartOffset() - 1; // due to /n
                            try {
                                m_Doc.getText(currentElement.getStartOffset(), lineLength, textSeg);
                            } catch (Exception ex) {

                            }

                        } else if (currentPos.mColumn < lineLength
                            && textSeg.array[textSeg.getBeginIndex() + currentPos.mColumn] == '/') // '//'
                        {

                            if (prevPos.lessThan(currentPos)) // add regular code
                            {
                                jazzBookmark = currentPos.lessThan(endJazzBookmark);
                                ColorToken(m_Doc.getOffset(prevPos), m_Doc.getOffset(currentPos),
                                    JavaLanguageParser.JAVA_REGULAR_CODE);
                            }
                            // the comment runs to the end of the line

                            // check for a bookmark start marker; if one is found, look for its end marker
                            // and extend the search boundary to cover the bookmarked area

                            boolean possiblyJazzMark = false;
                            // A marker of length L at column c is only tested when c + L - 1 <=
                            // lineLength; for example, column 12 on a 15-character line fits no
                            // marker longer than 4 characters.
                            boolean jazzBookmarkStart = false;

                            final StringBuffer docData = new StringBuffer();
                            if (currentPos.mColumn + (JavaLanguageParser.mBookmarkBeginMarker.length() - 1) <= lineLength) {
                                possiblyJazzMark = true;
                                docData.append(textSeg.array, textSeg.getBeginIndex() + currentPos.mColumn - 1,
                                    JavaLanguageParser.mBookmarkBeginMarker.length());
                            }

                            if (possiblyJazzMark
                                && JavaLanguageParser.mBookmarkBeginMarker.compareTo(docData.toString()) == 0) {
                                // findEndCodeMarker searches from the current column onward across
                                // lines and leaves endJazzBookmark on the end marker or, when
                                // there is none, at the document end.
                                boolean foundEndMarker = findEndCodeMarker(currentPos, endJazzBookmark);

                                if (foundEndMarker) {
                                    jazzBookmarkStart = true; // bookmarks end at end of line
                                    // The region is widened to the start of the next line so the
                                    // end marker's whole line is inside it; on the last line it
                                    // points past that line's end instead.
                                    if (endJazzBookmark.mLine < m_Doc.getLineCount()) {
                                        endJazzBookmark.mLine++;
                                        endJazzBookmark.mColumn = 1;
                                    } else {
                                        endJazzBookmark.mColumn = m_Doc.getLineLength(endJazzBookmark.mLine - 1) + 1; // point beyond the end
                                    }
                                    // shift the searchEndBoundary to cover this area
                                    if (searchEndBoundary < m_Doc.getOffset(endJazzBookmark)) {
                                        // Growing searchEndBoundary makes this scan reach the end
                                        // of the bookmarked region even when the edit lay well
                                        // before it.
                                        searchEndBoundary = m_Doc.getOffset(endJazzBookmark);
                                    }
                                }
                            }

                            positionAfterComment.copyFrom(currentPos);
                            // The comment is taken to run to the end of its line: the column is
                            // set from the line length and then advanced with goToNextChar, and
                            // the line comment token ends at that position.
                            positionAfterComment.mColumn = m_Doc.getLineLength(positionAfterComment.mLine - 1) - 1;

                            m_Doc.goToNextChar(positionAfterComment); // now beyond the comment

                            jazzBookmark = currentPos.lessThan(endJazzBookmark);
                            boolean jazzBookmarkBoundary = false;
                            if (jazzBookmarkStart || positionAfterComment.equals(endJazzBookmark)) {
                                jazzBookmarkBoundary = true;
                            }

                            ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(positionAfterComment),
                                JavaLanguageParser.JAVA_LINE_COMMENT);

                            currentPos.copyFrom(positionAfterComment);
                            prevPos.copyFrom(positionAfterComment);

                            // goToNextChar may have moved to the next line, so the line text is
                            // reloaded for wherever currentPos now is.
                            currentElement = rootElement.getElement(currentPos.mLine - 1);
                            lineLength = currentElement.getEndOffset() - currentElement.getStartOffset() - 1; // due to /n
                            try {
                                m_Doc.getText(currentElement.getStartOffset(), lineLength, textSeg);
                            } catch (Exception ex) {

                            }
                        } else {
                            // not a comment, skip past the slash
                            currentPos.mColumn++;
                        }
                    }
                    break;
                    case '"': // if string literal
                    {
                        if (prevPos.lessThan(currentPos)) {
                            jazzBookmark = currentPos.lessThan(endJazzBookmark);
                            ColorToken(m_Doc.getOffset(prevPos), m_Doc.getOffset(currentPos),
                                JavaLanguageParser.JAVA_REGULAR_CODE);
                        }

                        // skip first '"' then look for end
                        currentPosPlus.copyFrom(currentPos);
                        currentPosPlus.mColumn++;

                        // findEndOfString skips backslash-escaped characters and stops at the line
                        // end. Example: in a = "x\"y"; the quote is at column 5, the search starts
                        // at column 6, skips the escaped quote at column 8 and hits the quote at
                        // column 10; after the increment below the token spans columns 5 up to 11.
                        findEndOfString(currentPosPlus, textSeg, stringEndPos);
                        // An unterminated string gets the line length as its column, so after this
                        // increment the token runs to just past the line's last character.
                        stringEndPos.mColumn++; // go beyond the end of the hit
                        jazzBookmark = currentPos.lessThan(endJazzBookmark);
                        ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(stringEndPos),
                            JavaLanguageParser.JAVA_STRING_LITERAL);

                        currentPos.copyFrom(stringEndPos);

                        prevPos.copyFrom(stringEndPos);
                    }
                    break;
                    case '\'': // if character
                    {
                        if (prevPos.lessThan(currentPos)) {
                            jazzBookmark = currentPos.lessThan(endJazzBookmark);
                            ColorToken(m_Doc.getOffset(prevPos), m_Doc.getOffset(currentPos),
                                JavaLanguageParser.JAVA_REGULAR_CODE);
                        }

                        // skip first '\'' then look for end
                        currentPosPlus.copyFrom(currentPos);
                        currentPosPlus.mColumn++;
                        // Character literals use the same search with a single quote as marker, so
                        // they stay on one line and honor backslash escapes; an unclosed one runs
                        // to the line end.
                        findEndOfChar(currentPosPlus, textSeg, charEndPos);
                        charEndPos.mColumn++; // go beyond the end of the hit

                        jazzBookmark = currentPos.lessThan(endJazzBookmark);
                        ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(charEndPos),
                            JavaLanguageParser.JAVA_CHARACTER);

                        currentPos.copyFrom(charEndPos);

                        prevPos.copyFrom(charEndPos);
                    }
                    break;
                    default:
                    // begin check for reserved word
                    {
                        // findReservedWord sets endOfReservedWordPos on every call: to the end of
                        // the word, or to currentPos when no identifier character starts here.
                        if (findReservedWord(currentPos, textSeg, endOfReservedWordPos)) {
                            if (prevPos.lessThan(currentPos)) {
                                jazzBookmark = currentPos.lessThan(endJazzBookmark);
                                ColorToken(m_Doc.getOffset(prevPos), m_Doc.getOffset(currentPos),
                                    JavaLanguageParser.JAVA_REGULAR_CODE);
                            }
                            jazzBookmark = currentPos.lessThan(endJazzBookmark);
                            ColorToken(m_Doc.getOffset(currentPos), m_Doc.getOffset(endOfReservedWordPos),
                                JavaLanguageParser.JAVA_RESERVED_WORD);

                            prevPos.copyFrom(endOfReservedWordPos);
                            currentPos.copyFrom(endOfReservedWordPos);
                        } else {
                            // skip ahead
                            currentPos.mColumn++;

                            // skip the rest of an identifier that was not a reserved word
                            if (endOfReservedWordPos.greaterThan(currentPos)) {
                                // Jumping to the word end keeps the scan from restarting inside a
                                // longer word; without it "xint" would be read again at column 2
                                // and its "int" colored as reserved. prevPos stays put, so such
                                // words remain part of the pending plain code.
                                currentPos.copyFrom(endOfReservedWordPos);
                            }
                        }
                    }
                    break;
                }
            }

            // Stop once the boundary is reached; otherwise continue at column 1 of the next line.
            if (m_Doc.getOffset(currentPos) >= searchEndBoundary) {
                break;
            }

            currentPos.mLine++;
            currentPos.mColumn = 1;
        }

        int currentOffset = 0;
        // Past the last line, or beyond the document length, the end is clamped to the length so
        // the trailing range never runs past the text.
        if (currentPos.mLine > m_Doc.getLineCount()) {
            currentOffset = m_Doc.getLength();
        } else {
            currentOffset = m_Doc.getOffset(currentPos);
            if (currentOffset > m_Doc.getLength()) {
                currentOffset = m_Doc.getLength();
            }
        }
        // Flushes any plain code left between the last token and the stop point.
        if (m_Doc.getOffset(prevPos) < currentOffset) {
            ColorToken(m_Doc.getOffset(prevPos), currentOffset, JavaLanguageParser.JAVA_REGULAR_CODE);
        }

        // The returned offset is where the new ranges end and may exceed endOffset.
        return currentOffset;
    }

    // Returns the start of the token at the offset,
    // or 0 if no token found
    protected int getFirstOffsetInRange(int offset) {

        // Widening to token edges matters because a token is rescanned from its start; starting
        // mid-token would misread, say, the middle of a comment as code.
        TokenInfo tokenMap = m_Doc.getTokenMap().getTokenInfo(offset);
        if (tokenMap == null) { // If none found start at offset 0
            return 0;
        }
        return tokenMap.getStartOffset();
    }

    // Returns the end of the token at the offset,
    // or the document length if no token found
    protected int getLastOffsetInRange(int offset) {

        // Called with offset + length, so the end of the change is widened to the end of the token
        // containing it.
        TokenInfo tokenMap = m_Doc.getTokenMap().getTokenInfo(offset);
        if (tokenMap == null) { // If none found just end at end of document
            return m_Doc.getLength();
        }
        return tokenMap.getEndOffset();
    }

    // Adds the range to mNewTokenMap
    protected boolean ColorToken(int startOffset, int endOffset, short tokenType) {

        // Ranges are appended in scan order; mNewTokenMap must have been created by EditScan, as
        // it is null between scans. The result is true on every call.
        TokenInfo newToken = new TokenInfo(startOffset, endOffset, tokenType, null);
        mNewTokenMap.append(newToken, false);

        return true;
    }

    /**
     * Accepts letters, digits, '-', '\'', '.' and '_'; EditScan itself delimits words with
     * Character.isJavaIdentifierPart instead.
     */
    protected boolean isIdentifierChar(char character) {
        if (Character.isLetterOrDigit(character) || character == '-' || character == '\''
            || character == '.' || character == '_') {
            return true;
        }

        return false;
    }

    protected boolean findEndOfChar(CodeEditorTextPosition pos, Segment lineData, CodeEditorTextPosition foundPos) {
        // Results use one-based columns: the zero-based index of the closing quote plus one is its
        // column, and an unclosed literal gets the segment length, the line's last column.
        foundPos.mLine = pos.mLine;
        final int index = findEndMarker('\'', pos.mColumn - 1, lineData);
        if (index < 0) {
            foundPos.mColumn = lineData.count;
            return false;
        }

        foundPos.mColumn = index + 1;
        return true;
    }

    /**
     * Returns the zero-based index of the first unescaped marker at or after startIndex, or -1. A
     * backslash skips the character after it, so a backslash followed by the marker is not a
     * close, and a backslash as the last character simply ends the search.
     */
    protected int findEndMarker(char marker, int startIndex, Segment lineData) {
        final int lineLength = lineData.count;
        for (int index = startIndex; index < lineLength; index++) {
            final char current = lineData.array[lineData.getBeginIndex() + index];
            if (current == '\\') {
                index++; // skip the escaped character
                continue;
            }
            if (current == marker) {
                return index;
            }
        }

        return -1;
    }

    protected boolean findStarSlash(CodeEditorTextPosition pos, CodeEditorTextPosition foundPos) {
        final int maxLine = m_Doc.getLineCount();
        int line = pos.mLine;
        int column = pos.mColumn;

        final Element rootElement = m_Doc.getDefaultRootElement();
        final Segment textSeg = new Segment();

        while (line <= maxLine) {

            final Element currentElement = rootElement.getElement(line - 1);
            final int lineLength = currentElement.getEndOffset() - currentElement.getStartOffset() - 1; // due to /n

            try {
                m_Doc.getText(currentElement.getStartOffset(), lineLength, textSeg);

            } catch (Exception ex) {

            }
            for (; column < lineLength; column++) {
                if (textSeg.array[textSeg.getBeginIndex() + column] == '/'
                    && textSeg.array[(textSeg.getBeginIndex() + column) - 1] == '*') {
                    foundPos.mLine = line;
                    foundPos.mColumn = column + 1;
                    return true;
                }
            }

            line++;
            column = 1;
        }

        m_Doc.getDocumentEnd(foundPos);
        return false;
    }

    /**
     * Searches for the end marker from startPos onward across lines. Its second and third
     * characters are tested first as a cheap filter, and only then are marker-length characters
     * starting one index back compared with the whole marker; the loop bound keeps that comparison
     * within the line. foundPos gets the one-based column of the marker's second character, or the
     * document end when none is found.
     */
    protected boolean findEndCodeMarker(CodeEditorTextPosition startPos, CodeEditorTextPosition foundPos) {
        final int maxLine = m_Doc.getLineCount();
        int line = startPos.mLine;
        int column = startPos.mColumn;

        final Element rootElement = m_Doc.getDefaultRootElement();
        final Segment textSeg = new Segment();

        while (line <= maxLine) {

            final Element currentElement = rootElement.getElement(line - 1);
            final int lineLength = currentElement.getEndOffset() - currentElement.getStartOffset() - 1; // due to /n

            try {
                m_Doc.getText(currentElement.getStartOffset(), lineLength, textSeg);

            } catch (Exception ex) {

            }
            for (; column < lineLength - JavaLanguageParser.mBookmarkEndMarker.length() + 2; column++) {
                if (textSeg.array[textSeg.getBeginIndex() + column] == '/'
                    && textSeg.array[(textSeg.getBeginIndex() + column) + 1] == '}') {
                    final StringBuffer docData = new StringBuffer();

                    docData.append(textSeg.array, textSeg.getBeginIndex() + column - 1,
                        JavaLanguageParser.mBookmarkEndMarker.length());
                    if (JavaLanguageParser.mBookmarkEndMarker.compareTo(docData.toString()) == 0) {
                        foundPos.mLine = line;
                        foundPos.mColumn = column + 1;
                        return true;
                    }
                }
            }

            line++;
            column = 1;
        }

        m_Doc.getDocumentEnd(foundPos);
        return false;
    }

    // Find the end of the word; if it's not all lower case it's not a reserved word.
    // Returns true if it was a reserved word; foundPos is set to the end of the word
    protected boolean findReservedWord(CodeEditorTextPosition pos, Segment lineData, CodeEditorTextPosition foundPos) {

        // Example: on the line "  int x" with pos at column 3, columns 3 to 5 are lower-case
        // identifier characters and column 6 is a space, so foundPos gets column 6 and "int" is
        // looked up and found.
        foundPos.copyFrom(pos);

        int column = pos.mColumn;
        final int lineLength = lineData.count;
        if (column > lineLength) {
            return false; // no more
        }

        // skip ahead until char on line is no longer
        // identifier char or end of line lineLength is reached
        char ch;
        // Any identifier character that is not lower case, such as a capital, digit or underscore,
        // rules out a reserved word, so the lookup is skipped but the word end is still recorded.
        boolean possibleReservedWord = true;
        for (; column <= lineLength; column++) {
            ch = lineData.array[(lineData.getBeginIndex() + column) - 1];
            if (Character.isJavaIdentifierPart(ch) == false) {
                break;
            }
            if (Character.isLowerCase(ch) == false) {
                possibleReservedWord = false;
            }
        }

        // No identifier character at pos: foundPos stays at pos and the caller steps one column.
        if (column == pos.mColumn) {
            return false;
        }

        foundPos.mColumn = column;

        if (possibleReservedWord) {
            String tempString = new String(lineData.array, lineData.getBeginIndex() + pos.mColumn - 1, column
                - pos.mColumn);
            if (JavaLanguageParser.mReservedWordHash.containsKey(tempString)) {
                return true;
            }
        }
        return false;
    }

    protected boolean findEndOfString(CodeEditorTextPosition pos, Segment lineData, CodeEditorTextPosition foundPos) {
        foundPos.mLine = pos.mLine;
        final int index = findEndMarker('"', pos.mColumn - 1, lineData);
        if (index < 0) {
            foundPos.mColumn = lineData.count;
            return false;

        }

        foundPos.mColumn = index + 1;
        return true;
    }

    // Creates a JavaLineTokenInfo object for use in the Java editor instead of the superclass's
    public LineTokenInfo createLineTokenInfoObject(Element elem) {
        return new JavaLineTokenInfo(elem);
    }

    public void updateFoldInfo(ViewFoldInfo foldInfo, final int startOffset, final int endOffset) {
        // do nothing
    }

}
