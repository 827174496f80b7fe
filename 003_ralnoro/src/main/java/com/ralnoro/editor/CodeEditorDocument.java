package com.ralnoro.editor;

import com.ralnoro.editor.language.HtmlLanguageParser;
import com.ralnoro.editor.language.ILanguageParser;
import com.ralnoro.editor.language.JavaLanguageParser;
import com.ralnoro.editor.language.LogListLanguageParser;
import com.ralnoro.editor.language.SasLanguageParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Plain-text document that listens to its own edits: each insert or remove is recorded for undo,
 * reported to ColorChangeListeners as line insertions or removals, and passed to the language
 * parser. Per-line parser state is kept in each line element's attributes under the key
 * "LineTokenInfo".
 */
public class CodeEditorDocument extends PlainDocument implements DocumentListener, PreferenceChangeListener {
	/** Constant to indicate we have completed searching the document. */
	public static final int DONE_SEARCHING	= -2;	

	/** Creates a CodeEditorDocument. */
	public CodeEditorDocument() {
		super();

		m_Filename = new String();
		// The document is its own listener, so insertUpdate and removeUpdate run for every edit.
		// insertUpdate calls the language parser without a null check, so setupDefaults or
		// setLanguage must run before any text is inserted.
		addDocumentListener(this);
		m_UndoManager = new CodeEditorUndoManager();
		mTokenMap = new TokenMap(this);
	}

	/**
	 * Declared final so that subclasses cannot change how edits reach PlainDocument.
	 */
	public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		super.insertString(offset, text, attributes);
	}

	public final void remove(int offset, int length) throws BadLocationException {
		super.remove(offset, length);
	}

	//About Document Defaults
	/** 
	 * Setup the default values for this document. Document defaults are properties
	 * like appearance settings, language type and settings, and tab size.
	 *
	 * @param defs an object that contains the default properties for this document
	 */
	public final void setupDefaults(CodeEditorDefaults defs) {
		setupDefaults(defs, CodeLanguage.SAS);
	}

	public void setupDefaults(CodeEditorDefaults defs, CodeLanguage lang) {
		m_defaults = defs;
		// The tab size and smart indent are set before the language, so the first color pass
		// already sees them.
		m_defaults.addPreferenceChangeListener(this);
		this.setTabSize(m_defaults.getTabSize());
		this.setSmartIndent(m_defaults.getSmartIndent());
		setLanguage( lang );
	}

	public final CodeEditorDefaults getDefaults() {
		return m_defaults;
	}

	public final void saveDefaults() {
		m_defaults.saveProperties();
	}

	/** Get the value of the default property <I>key</I> as a String. */
	public final String getDefaultPropertyString(String key) {
		return m_defaults.getPropertyString(key);
	}

	/** Get the value of the default property <I>key</I> as an int. */
	public final int getDefaultPropertyInt(String key) {
		return m_defaults.getPropertyInt(key);
	}

	/** 
	 * Get the value of the default property <I>key</I> as an int, using <I>defValue</I>
	 * as the default value.
	 */
	public final int getDefaultPropertyInt(String key, int defValue) {
		return m_defaults.getPropertyInt(key, defValue);
	}

	/** Get the value of the default property <I>key</I> as a boolean. */
	public final boolean getDefaultPropertyBoolean(String key) {
		return m_defaults.getPropertyBoolean(key);
	}

	/** 
	 * Get the value of the default property <I>key</I> as a boolean, using <I>defValue</I>
	 * as the default value.
	 */
	public final boolean getDefaultPropertyBoolean(String key, boolean defValue) {
		return m_defaults.getPropertyBoolean(key, defValue);
	}

	/** 
	 * Set the value of a of the default property <I>key</I> as a String. This method
	 * commits the default change to the m_defaults and saves the contents of the m_defaults.
	 */
	public final void setDefaultPropertyString(String key, String value) {
		m_defaults.setPropertyString(key, value);
		m_defaults.saveProperties();
	}

	/** 
	 * Set the value of a of the default property <I>key</I> as an int. This method
	 * commits the default change to the m_defaults and saves the contents of the m_defaults.
	 */
	public final void setDefaultPropertyInt(String key, int value) {
		m_defaults.setPropertyInt(key, value);
		m_defaults.saveProperties();
	}


	//About Language
	/**
	 * Sets the CodeEditorDocument's language. This method will automatically update the CodeEditorDocument's
	 * language parser and recolor the text. The type of language is determined by the language's ID.
	 * @param language A reference to a CodeLanguage object. This value can not be null!
	 */
	public void setLanguage( CodeLanguage language ) {
		// The comparison is by identity, so setting the same language object again does not
		// reparse.
		if ( m_Language != language ) {

			m_Language = language;

			// IDs 5 and 6 share the LogList parser. Any other ID keeps whatever parser was set
			// before.
			switch( m_Language.getID() ) {
				case 2:
					setLanguageParser( new SasLanguageParser(this) );
					break;
				case 3:
					setLanguageParser( new HtmlLanguageParser(this) );
					break;
				case 4:
					setLanguageParser( new JavaLanguageParser(this) );
					break;
				case 5:
					setLanguageParser( new LogListLanguageParser(this) );
					break;
				case 6:
					setLanguageParser( new LogListLanguageParser(this) );
					break;
				default:
    				break;
			}

			//Clear out all line token info and recolor
			resetLineTokenInfo();
			// Every line gets fresh token info from the new parser before recoloring, so no line
			// keeps state from the previous language.
			getLanguageParser().color();
		
		}
	}

	/** Returns the language object associated with this CodeEditorDocument */
	public final CodeLanguage getLanguage() {
		return m_Language;
	}

	public final void setLanguageParser( ILanguageParser lp ) {
		m_LanguageParser = lp;
	}

	public final ILanguageParser getLanguageParser() {
		return m_LanguageParser;
	}

	public final void updateAttributes() {
		m_LanguageParser.updateElementAttributeMap();
		m_LanguageParser.color();
	}


	//About LineTokenInfo
	public final boolean lineTokenInfoExists( int offset ) {
		Element line = getParagraphElement( offset );
		LineTokenInfo lti = getLineTokenInfoInternal(line);
		return (lti != null);
	}

	/** returns the Token Map for the Document
	*  @return TokenMap
	*/
	public TokenMap getTokenMap() {
		return mTokenMap;
	}

	/**
	 * With bNoCreate set, a line without token info returns null instead of creating one.
	 */
	public LineTokenInfo getLineTokenInfo( int offset, boolean bNoCreate ) {
		Element line = getParagraphElement( offset );
		LineTokenInfo lti = getLineTokenInfoInternal(line);

		//If we found LineTokenInfo object then try to return it.
		//But if it doesnt exist then create a new one and then return it.
		if ( lti != null ) {
			return lti;
		} else if ( !bNoCreate ) {
			return createLineTokenInfo(line);
		} else {
			return null;
		}
	}

	public LineTokenInfo getLineTokenInfoForLine( int line, boolean bNoCreate ) {
		Element root = getDefaultRootElement();
		Element elem = root.getElement( line );

		LineTokenInfo lti = getLineTokenInfoInternal(elem);
		//If we found LineTokenInfo object then try to return it.
		//But if it doesnt exist then create a new one and then return it.
		if ( lti != null ) {
			return lti;
		} else if ( !bNoCreate ) {
			return createLineTokenInfo(elem);
		} else {
			return null;
        }
    }

	public final TokenInfo getTokenInfo( int offset ) {
		return mTokenMap.getTokenInfo( offset );
	}

	protected LineTokenInfo getLineTokenInfoInternal(Element line) {
		AttributeSet attrs = line.getAttributes();
		Object lti = attrs.getAttribute("LineTokenInfo");
		if ( lti != null ) {
			return (LineTokenInfo) lti;
		} else {
			return null;
		}
	}


	protected void resetLineTokenInfo() {
		Element root = getDefaultRootElement();

		// The lock is released only when this call took it, so a caller that already holds the
		// write lock keeps it.
		boolean isMyLock = RequestLock();
		//For each line, recreate LineTokenInfo
		for( int i=0; i<root.getElementCount(); i++ ) {
			Element line = root.getElement( i );
			createLineTokenInfo( line );
		}
		if ( isMyLock ) {
			ReleaseLock();
		}
	}

	protected LineTokenInfo createLineTokenInfo(Element lineElement) {
		LineTokenInfo lti = m_LanguageParser.createLineTokenInfoObject(lineElement);
		MutableAttributeSet attrs = (MutableAttributeSet)lineElement.getAttributes();
		// Removing first guarantees that the new parser's object replaces any existing one.
		attrs.removeAttribute("LineTokenInfo");
		attrs.addAttribute("LineTokenInfo",lti);

		return lti;
	}

	//Code coloring
	public final boolean IsDocumentColoringEnabled() {
		return m_LanguageParser.IsDocumentColoringEnabled();
	}

	public final void EnableDocumentColoring( boolean b ) {
		m_LanguageParser.EnableDocumentColoring( b );
	}

	public final boolean onSameLine( int offset1, int offset2 ) {
		Element pg1 = getParagraphElement( offset1 );

		// The end offset is exclusive, so a line's newline belongs to that line.
		if( (offset2 >= pg1.getStartOffset()) && (offset2 < pg1.getEndOffset()) ) {
			return true;
		} else {
			return false;
		}
	}

	public final int getStartOffsetForLine( int line ) {
		Element root = getDefaultRootElement();
		//Just return the startOffset for the nth line.
		Element myLine = root.getElement(line);

		// The root element returns null for an index past the last line.
		if( myLine == null ) {
			return -1;
		} else {
			return myLine.getStartOffset();
		}
	}

	public final int getCurrentLineStartOffset( int offset ) {
		Element pg = getParagraphElement( offset );

		return pg.getStartOffset();
	}

	public final boolean atEOL( int offset ) {
		int nextLineStart = getNextLineStartOffset( offset );
		// This is true when the offset is on the line's newline. Example: for "ab\n" at 0, offset
		// 2 gives next start 3, and 3-1 == 2.
		if( (nextLineStart-1 == offset) || (nextLineStart == offset) ) {
			return true;
		} else if( (nextLineStart < 0) && (offset == getLength()) ) {
			//If the next line is at the end of the document, then true.
			return true;
		} else {
			return false;
		}
	}

	public final int getCurrentLineNumber( int offset ) {
		//Get the root element of the document
		Element root = getDefaultRootElement();

		//Return the index of the line
		return root.getElementIndex( offset );
	}

	public final int getNextLineStartOffset( int offset ) {
		Element pg = getParagraphElement( offset );

		return pg.getEndOffset();
	}

	public final int getNextLineStartOffsetFromLine( int line ) {
		Element root = getDefaultRootElement();
		Element element = root.getElement(line);
		
		return element.getEndOffset();
	}

	public int getPrevLineStartOffset( int offset ) {
		Element pg = getParagraphElement( offset );

		// On the first line there is no previous line, and -1 is returned.
		int prevLineStart = pg.getStartOffset() - 1;

		if( prevLineStart < 0 ) {
			return -1;
		} else {
			return getParagraphElement( pg.getStartOffset() - 1 ).getStartOffset();
		}
	}

	public final int getPrevLineEndOffset( int offset ) {
		Element pg = getParagraphElement( offset );
		// This is the offset of the previous line's newline, or -1 on the first line.
		return (pg.getStartOffset() - 1);
	}

	public final Object getAttributeAtOffset( int offset, Object key ) {
		// This reads the attributes of the line element, not of character runs.
		Element run = getParagraphElement( offset );
		AttributeSet attrs = run.getAttributes();
		return attrs.getAttribute(key);
	}

	public CodeEditorTextPosition getDocumentStart() {
		return new CodeEditorTextPosition(1,1);
	}

	public final CodeEditorTextPosition getDocumentEnd() {
		CodeEditorTextPosition pos = new CodeEditorTextPosition();

		getDocumentEnd( pos );
		
		return pos;
	}
	
	public void getDocumentEnd( CodeEditorTextPosition docEnd )
	{
		docEnd.mLine = getLineCount();
		Element line = getDefaultRootElement().getElement( docEnd.mLine - 1 );
		// The column counts the last line including its implicit newline. Example: a last line
		// "abc" starting at 8 ends at 12, giving column 4, which is the offset of the newline.
		docEnd.mColumn = (line.getEndOffset() - line.getStartOffset());
	}
	
	public int getOffset( CodeEditorTextPosition textPos )
	{
		Element root = getDefaultRootElement();
		Element lineElement = root.getElement( textPos.mLine - 1 );
		// Positions are 1-based. Example: line 2 starting at offset 10, column 3, gives offset 12.
		return lineElement.getStartOffset() + textPos.mColumn - 1;
	}

	public boolean goToNextChar( CodeEditorTextPosition textPos ) {
		// The line length includes the newline, so the column can advance to length + 1, the same
		// limit isValidDocumentPosition accepts.
		if( textPos.mColumn <= getLineLength( textPos.mLine-1 ) ) {
			textPos.mColumn++;
			return true;
		}

		//Column is more than line length, go to beg of next line
		if( textPos.mLine == getLineCount() ) {
			//We're at the end of the Document.
			return false;
		} else {
			//We're within the document. go to next line.
			textPos.mLine++;
			textPos.mColumn = 1;
			return true;
		}
	}

	public boolean goToPreviousChar( CodeEditorTextPosition textPos ) {
		if( textPos.mColumn > 1 ) {
			textPos.mColumn--;
			return true;
		}

		//Column is less than 1, go to end of previous line
		if( textPos.mLine == 1 ) {
			//We're at the beginning of the Document.
			return false;
		} else {
			//We're within the document. go to previous line.
			textPos.mLine--;
			// The caret moves to the column after the previous line's newline, which is the
			// largest column valid on that line.
			textPos.mColumn = getLineLength( textPos.mLine-1 ) + 1;
			return true;
		}
	}

	public String getLine( int line ) {
		int start = getStartOffsetForLine( line );
		// The length includes the line's newline, so the text returned ends with '\n'. It is null
		// if reading fails.
		int len   = getLineLength( line );		

		String lineData = null;

		try {
			lineData = getText( start,len );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

		return lineData;
	}
		
	public final int getLineCount() {
		Element root = getDefaultRootElement();
		return root.getElementCount();
	}

	public final int getLineLength( int line ) {
		Element root = getDefaultRootElement();
		Element l = root.getElement(line);

		return l.getEndOffset() - l.getStartOffset();
	}

	public final int getLineLengthForOffset( int offset ) {
		Element pg = getParagraphElement(offset);

		return pg.getEndOffset() - pg.getStartOffset();
	}

	public CodeEditorTextPosition getPositionFromOffset( int offset ) {
		Element root = getDefaultRootElement();
		int index = root.getElementIndex(offset);

		CodeEditorTextPosition pos = new CodeEditorTextPosition();

		pos.mLine = index+1;
		Element lineElement = root.getElement(index);
		pos.mColumn = offset - lineElement.getStartOffset() + 1;

		return pos;
	}
	
	public final int getLineNumberFromOffset( int offset ) {
		Element root = getDefaultRootElement();
		return root.getElementIndex( offset );
	}

	public boolean getLineOffsets( int line, LineOffsets offsets ) {
		//Prevent an error if the line number is past the document's line count,
		//ie. while text is being appended to the bottom of the file.
		int adjLine = line;
		Element root = getDefaultRootElement();
		// A line past the end returns false instead of filling offsets.
		if (adjLine > root.getElementCount()) {
			return false;
		}

		Element l = root.getElement(adjLine);

		if( l == null ) {
			return false;
		} else {
			offsets.start = l.getStartOffset();
			offsets.end = l.getEndOffset();
			return true;
		}
	}

	public final int getLineForOffset( int offset ) {
		Element root = getDefaultRootElement();
		return root.getElementIndex( offset );
	}

	public boolean getLineOffsetsForOffset( int offset, LineOffsets offsets ) {
		Element root = getDefaultRootElement();
		int line = root.getElementIndex( offset );
		Element l = root.getElement(line);

		if( l == null ) {
			return false;
		} else {
			offsets.start = l.getStartOffset();
			offsets.end = l.getEndOffset();
			return true;
		}
	}

	public CodeEditorTextPosition getTextPositionFromOffset( int offset ) {
		CodeEditorTextPosition pos = new CodeEditorTextPosition();

		Element line = getParagraphElement( offset );
		int lineStart = line.getStartOffset();

		pos.mLine = getLineNumberFromOffset( offset ) + 1;	//0 vs 1 base adjustment!
		pos.mColumn = offset - lineStart + 1;	//0 vs 1 base adjustment!

		return pos;
	}

	/**
	 * Determines if the CodeEditorTextPosition object, <I>pos</I>, is valid with respect to the
	 * contents of the document. It is assumed that the CodeEditorTextPosition object uses a 1
	 * based coordinate system, whereas the document uses a 0 based coordinate system.
	 * ie. 1,1 is considered the document start
	 */ 
	public boolean isValidDocumentPosition( CodeEditorTextPosition pos ) {
		return isValidDocumentPosition( pos.mLine, pos.mColumn );
	}

	/**
	 * Determines if the document position specified by the row and column parameters is
	 * valid with respect to the contents of the document. It is assumed that the row and
	 * column parameters use a 1 based coordinate system, whereas the document uses a 0
	 * based coordinate system. ie. 1,1 is considered the document start
	 */
	public boolean isValidDocumentPosition( int line, int column ) {
		if( (line < 1) || (line > getLineCount()) ) {
			return false;
		} else {
			//Use <= because there is an extra position for EOLs (carriage returns)
			if( (column < 1) || (column > getLineLength( line - 1 ) + 1) ) {
				return false;
			} else {
				return true;
			}
		}
	}

	public final boolean isEmpty() {
		return (getLength() == 0);
	}

	public boolean openFile(String strFile) throws FileNotFoundException {
		File fname = new File(strFile);
		new String();
		// The initial capacity uses the file size in bytes, capped at the int range.
		StringBuffer sb = new StringBuffer((int)Math.min(2147483647L, fname.length()));
		int bufferLength = 20000;
		char[] buffer = new char[bufferLength];
		int bytesRead = 0;

		try {
			// InputStreamReader without a charset decodes with the platform default.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fname)));
			do {
				bytesRead = reader.read(buffer, 0, bufferLength);
				if (bytesRead > 0) {
					for(int i=0; i<bytesRead; i++) {

						char character = buffer[i];
						// Carriage returns are dropped, so CRLF and CR-LF files load with '\n' as
						// the only line break in the document.
						if (character != '\r') {
							sb.append(character);
						}
					}
				}
			} while (bytesRead > 0);
			reader.close();
			// The old text is replaced only after the whole file has been read. The undo stack is
			// then cleared, so the load itself cannot be undone. The filename changes only on
			// success, and FileNotFoundException reaches the caller.
			remove(0, getLength());
			insertString(0, sb.substring(0, sb.length()), SimpleAttributeSet.EMPTY);

		} catch ( FileNotFoundException fileEx ) {
			throw fileEx;
		} catch ( Exception ex ) {
			ex.printStackTrace();
			return false;
		}

		//Clear the Undo buffer!
		clearUndoStack();
		//Set the filename
		m_Filename = strFile;

		return true;
	}

	public void appendFile(String strFile) {
		File fname = new File(strFile);
		String s = new String();
		StringBuffer sb = new StringBuffer(5000);
		// The check runs before inserting. If the document was empty and unmodified, the appended
		// text becomes the baseline and is not undoable.
		boolean shouldWeClearUndoStack = checkForNewDocument();
		int nLength = getLength();
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fname)));
			do
			{
				// readLine strips line terminators, and each line is given '\n' back, so the
				// appended text always ends with a newline.
				s = reader.readLine();
				if(s != null) 
				{
					sb.append(s);
					sb.append('\n');
				}
			} while(s != null);
			reader.close();
			insertString(nLength, sb.toString(), SimpleAttributeSet.EMPTY);

		} catch ( Exception ex ) {
			ex.printStackTrace();
		}

		if( shouldWeClearUndoStack ) {
			clearUndoStack();
		}
	
	}

	/**
	 * Every '\n' is written as "\r\n", and a last segment that is not empty is also followed by
	 * "\r\n", so "a\nb" and "a\nb\n" are both written as "a\r\nb\r\n". FileWriter uses the platform
	 * default charset. The undo stack is marked only after a successful write.
	 */
	public boolean saveFile(String strFile) throws IOException {
		String outText = "";
		int prev = 0;
		try {
			outText = getText(0, getLength());
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}

		try {
			boolean bEOF = false;
			FileWriter fw = new FileWriter(strFile);
			do {
				int next = outText.indexOf('\n', prev);
				if( next == -1 ) {
					next = outText.length();	//EOF!
					bEOF = true;
				}

				// Each segment runs from prev to the next newline, and prev then skips past that
				// newline.
				if( next > prev || (next == prev && !bEOF) ) {
					fw.write(outText,prev,next - prev);
					fw.write("\r\n");
					prev = next + 1;
				}
			} while( !bEOF);

			fw.close();
		} catch( IOException ioEx ) {
			throw ioEx;
		} catch (Exception ex ) {
			ex.printStackTrace();
			return false;
		}

		//Mark the Undo stack
		markUndoStack();
		return true;
	}

	//About Find/Replace/Match
	public boolean VerifyMatchWord( String StringToVerify, int index ) {
		boolean okbefore = false;
		boolean okafter = false;

		int before = index-1;
		int	after  = index+StringToVerify.length();
	
		Segment seg = new Segment();

		// Word boundaries are the document start, the document end, or any neighbour that is not a
		// letter or digit.
		if( before == -1 ) {
			okbefore = true;
		} else {
			try {
				getText( before,1,seg );
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
			char c = seg.setIndex( seg.getBeginIndex() );
			okbefore = !Character.isLetterOrDigit( c );
		}

		if( !okbefore ) {
			//Immediatly return false, don't waste time on the next check.
			return false;
		}	

		if( after >= this.getLength() ) {
			return true;
		}
		
		try {		
			getText( after,1,seg );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		char c = seg.setIndex( seg.getBeginIndex() );
		okafter = !Character.isLetterOrDigit( c );


		return okafter;
	}

	protected int m_FirstFoundPosition = -1;
	protected Collator coll = Collator.getInstance(Locale.getDefault());
	protected boolean OldSearchDown = false;
	protected boolean OldMatchCase = false;
	protected boolean OldMatchWord = false;
	protected String  OldTextToFind = null; 
	protected boolean OldSearchCode = false; 
	protected boolean OldSearchComments = false;

	public final void ResetFoundPosition() {
		m_FirstFoundPosition = -1;
	}

	public int repeatFind( int offset, boolean shiftIsDown) {

		if( shiftIsDown ) {
			// Going backward, the offset is pulled back by the match length plus one so that
			// lastIndexOf cannot return the current hit again. Example: with "abc" found at 10 and
			// the caret at 13, the search restarts from 9. OldTextToFind is only set by Find, so
			// Find must run before this method.
			offset = offset - (OldTextToFind.length()+1);
		}
		// A negative offset wraps a backward search to the end of the document.
		if( offset < 0 ) {
			offset = this.getLength();
		}
		return this.Find( OldTextToFind,offset,!shiftIsDown,OldMatchCase,OldMatchWord,OldSearchCode,OldSearchComments);
	}


	/**
	 * Detects a full wrap-around. The first hit is remembered in m_FirstFoundPosition, and when a
	 * later call lands on that same offset again, DONE_SEARCHING is returned and the memory is
	 * cleared.
	 */
	public int Find( String TextToFind, int Offset, boolean SearchDown, boolean MatchCase, boolean MatchWord, boolean SearchCode, boolean SearchComments ) {
		int FoundAt = 0;


		// An empty search string matches nowhere. The caller's offset comes back unchanged and the
		// wrap state is left alone.
		if( coll.compare( TextToFind, "" ) == 0 ) {
			return Offset;
		}

		if( m_FirstFoundPosition >= 0 ) {
			// Any change to the text or to an option starts a new search cycle. Otherwise a hit
			// from the old search could end the new one early.
			if( (coll.compare( TextToFind, OldTextToFind ) != 0) || (OldSearchDown != SearchDown) || (OldMatchCase != MatchCase) || (OldMatchWord != MatchWord) || (OldSearchCode != SearchCode) || (OldSearchComments != SearchComments) ) {
				this.ResetFoundPosition();
			}
		}

		FoundAt = FindText( TextToFind,Offset,SearchDown,MatchCase,MatchWord,SearchCode, SearchComments );

		OldTextToFind = TextToFind;
		OldSearchDown = SearchDown;
		OldMatchCase  = MatchCase;
		OldMatchWord  = MatchWord;
		OldSearchCode = SearchCode; 
		OldSearchComments = SearchComments;

		if( FoundAt >= 0 ) {

			//We've found something
			if( m_FirstFoundPosition < 0 ) {
				m_FirstFoundPosition = FoundAt;
			} else {
				if( m_FirstFoundPosition == FoundAt ) {
					ResetFoundPosition();
					return DONE_SEARCHING;
				}
			}
			return FoundAt;
		} else {

			//If not found then start search again from begin or end
			if( SearchDown ) {
				// Nothing was found past Offset, so the search restarts at the top when going down
				// or at the bottom when going up. If that also finds nothing, -1 is stored and
				// returned, which leaves the cycle unset.
				FoundAt = FindText( TextToFind,0,SearchDown,MatchCase,MatchWord,SearchCode, SearchComments );
			} else {
				FoundAt = FindText( TextToFind,this.getLength(),SearchDown,MatchCase,MatchWord,SearchCode, SearchComments );
			}

			if( m_FirstFoundPosition < 0 ) {
				m_FirstFoundPosition = FoundAt;
			} else {
				if( m_FirstFoundPosition == FoundAt ) {
					ResetFoundPosition();
					return DONE_SEARCHING;
				}
			}

			return FoundAt;
		}
	}

	public final boolean isInComment( int offset ) {
		return m_LanguageParser.isCommentType( offset );
	}

	public final boolean isKeyword( int offset ) {
		return m_LanguageParser.isCodeType( offset );
	}

	public int areWeSittingOnWord( String word, int index ) {
		String searchArea = "";

		//Adjust the search area to include the word if we are sitting on the end of it.
		int lenToSearch = word.length()*2;
		// The search window runs from one word length before the index to one word length after
		// it, clipped to the document. Example: "do" at index 10 searches offsets 8..11 without
		// regard to case. The result is an absolute offset and counts only if VerifyMatchWord
		// accepts it as a whole word.
		index -= word.length();

		//Verify we will stay within the document
		if( (index+lenToSearch) > this.getLength() ) {
			lenToSearch = this.getLength()-index;
		}

		//Verify we will stay within the document
		if( index < 0 ) {
			lenToSearch += index;
			index = 0;
		}

		//Get the search area
		try {
			searchArea = this.getText(index,lenToSearch).toUpperCase(Locale.getDefault());
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

		//Try to find the word
		int foundAt = searchArea.indexOf( word.toUpperCase(Locale.getDefault()) );
		if( foundAt < 0 ) {
			return -1;
		} else {
			//If found, is it a word?
			if( VerifyMatchWord(word,index+foundAt) ) {
				//Yep, it is a word!
				return index+foundAt;
			} else {
				return -1;
			}
		}
	}

	private static String lowerCaseChars( String s ) {
		char[] chars = s.toCharArray();
		for( int i=0; i<chars.length; i++ ) {
			chars[i] = Character.toLowerCase( chars[i] );
		}
		return new String( chars );
	}

	public int MatchDoEnd( int index ) {
		int nestingLevel	= 1;
		String docText	= "";
		boolean onDo	= true;
		int currentIndex;

		//Are we sitting on a 'do' or an 'end'?
		currentIndex = areWeSittingOnWord( "do",index );
		if( currentIndex >= 0 ) {
			//We were on a 'do'
			onDo = true;
		} else {
			//Were we in a 'end'?
			currentIndex = areWeSittingOnWord( "end",index );
			if( currentIndex >= 0 ) {
				onDo = false;
			} else {
				return -1;
			}
		}

		//Verify we weren't sitting on a keyword in a string or comment
		if( !isKeyword( currentIndex ) ) {
			// A 'do' or 'end' inside a string or comment is not code, so no match is attempted for
			// it.
			return -1;
		}

		//Get all the document text
		try {
			docText = lowerCaseChars( this.getText(0,this.getLength()) );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

		//Search backward for the accompaning 'do' or 'end'
		if( !onDo ) {

			// Walks backward comparing the nearest code 'do' and the nearest code 'end'. A closer
			// 'do' closes one level and a closer 'end' opens one, and the match is found when the
			// level drops to zero.
			while( nestingLevel > 0 ) {
				if( index == 0 ) {
					//We started at the begining of the Document
					return -1;
				}

				int holdIndex = currentIndex;
				int indexOfOpp;
				int indexOfSame;

				// Block of code that finds the previous 'do' keyword that is not part of a 
				// comment or string.
				while( true ) {
					// Get the index of the next 'do' keyword to the left
					indexOfOpp = docText.lastIndexOf( "do",currentIndex-1 );
					// If the result is not part of a string or comment then we are done.
					if( indexOfOpp < 0 || isKeyword(indexOfOpp) ) {
						break;
					}
					
					currentIndex = indexOfOpp;					
				}
				
				if( indexOfOpp < 0 ) {
					// We reached the start of the document
					return -1;
				}

				currentIndex = holdIndex;

				// Block of code that finds the previous 'end' keyword that is not part of a 
				// comment or string.
				while( true ) {
					// Get the index of the next 'end' keyword to the left
					indexOfSame = docText.lastIndexOf( "end",currentIndex-1 );
					// If the result is not part of a string or comment then we are done.
					if( indexOfSame < 0 || isKeyword(indexOfSame) ) {
						break;	
					}
					
					currentIndex = indexOfSame;
				}

				if( indexOfOpp > indexOfSame ) {
					nestingLevel--;
					currentIndex = indexOfOpp;
				} else if( indexOfSame > indexOfOpp ) {
					nestingLevel++;
					currentIndex = indexOfSame;
				}
			}// End while

			return currentIndex;
		} else {
			// If we got here we are looking for the 'end' match to do
			while( nestingLevel > 0 ) {
				if( index >= this.getLength() ) {
					//We've reached the end of the Document
					return -1;
				}

				int holdIndex = currentIndex;
				int indexOfOpp;
				int indexOfSame;
				
				// Block of code that finds the next 'end' keyword that is not part of a 
				// comment or string.
				while( true ) {
					indexOfOpp = docText.indexOf( "end",currentIndex+1 );
					if( indexOfOpp < 0 || isKeyword(indexOfOpp) ) {
						break;
					}
					
					currentIndex = indexOfOpp;
				}
				
				if( indexOfOpp < 0 ) {
					//We reached the end of the document
					return -1;
				}

				//Search ahead for either a same or opposite match	
				currentIndex = holdIndex;
				//Block of code that finds the next 'do' keyword that is not part of a 
				// comment or string.
				while( true ) {
					indexOfSame = docText.indexOf( "do",currentIndex+1 );
					if( indexOfSame < 0 || isKeyword(indexOfSame) ) {
						break;
					}
					
					currentIndex = indexOfSame;
				}
				if( indexOfSame < 0 ) {
					// With no 'do' left ahead, it is placed past the end so that any 'end' is
					// nearer and closes the level.
					indexOfSame = this.getLength()+1;
				}

				if( indexOfOpp < indexOfSame ) {
					nestingLevel--;
					currentIndex = indexOfOpp;
				} else if( indexOfSame < indexOfOpp ) {
					nestingLevel++;
					currentIndex = indexOfSame;
				}
			}

			return currentIndex;
		}
	}

	public int findMatchingChar( char c, int index ) {
		String docText = "";
		char charToFind;
		boolean searchAhead;
	
		int nestingLevel = 1;
		
		//Verify that we are not in a comments section
		if( isInComment( index ) ) {
			// Brackets are paired only outside comments. Brackets inside strings still count.
			return -1;
		}

		//Get the document text. This should simplify the search
		try {
			docText = this.getText(0,this.getLength());
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

		switch( c ) {
			case '(':
				charToFind  = ')';
				searchAhead = true;
				break;
			case ')':
				charToFind  = '(';
				searchAhead = false;
				break;
			case '[':
				charToFind  = ']';
				searchAhead = true;
				break;
			case ']':
				charToFind  = '[';
				searchAhead = false;
				break;
			case '{':
				charToFind  = '}';
				searchAhead = true;
				break;
			case '}':
				charToFind  = '{';
				searchAhead = false;
				break;
			default:
				return -1;
		}

		//If searching backwards
		if( !searchAhead ) {
			while( nestingLevel > 0 ) {
				if( index == 0 ) {
					//we've reached the begining of the Document
					return -1;
				}

				int holdIndex = index;
				int indexOfOpp;
				int indexOfSame;

				//Search backward for either a same or opposite match
				while( true ) {
					// Uses the same nesting scheme as MatchDoEnd: the nearer of the opposite and
					// the same bracket decides whether the level drops or rises. Brackets that sit
					// in comments are stepped over.
					indexOfOpp = docText.lastIndexOf( charToFind,index-1 );
					if( indexOfOpp < 0 || !isInComment(indexOfOpp) ) {
						break;
					}
					
					index = indexOfOpp;
				}
				
				if( indexOfOpp < 0 ) {
					//We reached the start of the document
					return -1;
				}

				index = holdIndex;

				while( true ) {
					indexOfSame = docText.lastIndexOf( c,index-1 );
					if( indexOfSame < 0 || !isInComment(indexOfSame) ) {
						break;	
					}
					
					index = indexOfSame;
				}

				if( indexOfOpp > indexOfSame ) {
					nestingLevel--;
					index = indexOfOpp;
				} else if( indexOfSame > indexOfOpp ) {
					nestingLevel++;
					index = indexOfSame;
				}
			}// End while

			return index;
		} else {//If searching forwards
			while( nestingLevel > 0 ) {
				if( index >= this.getLength() ) {
					//We've reached the end of the Document
					return -1;
				}

				int holdIndex = index;
				int indexOfOpp;
				int indexOfSame;

				//Search ahead for either an opposite or same char
				while( true ) {
					indexOfOpp = docText.indexOf( charToFind,index+1 );
					if( indexOfOpp < 0 || !isInComment(indexOfOpp) ) {
						break;
					}
					
					index = indexOfOpp;
				}
				
				if( indexOfOpp < 0 ) {
					//We reached the end of the document
					return -1;
				}

				index = holdIndex;

				while( true ) {
					indexOfSame = docText.indexOf( c,index+1 );
					if( indexOfSame < 0 || !isInComment(indexOfSame) ) {
						break;
					}
					
					index = indexOfSame;
				}

				if( indexOfSame < 0 ) {
					// With no same bracket left ahead, it is placed past the end so the nearest
					// closing bracket always wins.
					indexOfSame = this.getLength()+1;
				}

				if( indexOfOpp < indexOfSame ) {
					nestingLevel--;
					index = indexOfOpp;
				} else if( indexOfSame < indexOfOpp ) {
					nestingLevel++;
					index = indexOfSame;
				}
			}

			return index;
		}
		
	}

	public final boolean isMatchableChar( char c ) {
		return (c == '[') || (c == ']') || (c == '{') || (c == '}') || (c == '(') || (c == ')');
	}

	public char getCharAt( int offset ) {
		String s = "";

		try {
			// Get the character at offset
			s = getText(offset,1);
		} catch( Exception ex ) {
			ex.printStackTrace();
			// Returns (char)0 for an offset outside the text. Callers treat that as an ordinary
			// non-whitespace character.
			return (char)0;
		}
		
		StringCharacterIterator sci = new StringCharacterIterator(s);
		
		return sci.setIndex(0);
	}

	public int FindText( String TextToFind, int Offset, boolean SearchDown, boolean MatchCase, boolean MatchWord, boolean SearchCode, boolean SearchComments ) {
		String DocumentText = "";

		try {
			DocumentText = this.getText(0,getLength());
		} catch( Exception ex ) {
			ex.printStackTrace();
			return -1;
		}
		
		// Without MatchCase, both the document and the search text are upper-cased with the
		// default locale, so the offsets found still line up with the document.
		if( !MatchCase ) {
			DocumentText = DocumentText.toUpperCase(Locale.getDefault());
			TextToFind = TextToFind.toUpperCase(Locale.getDefault());
		} 

		int FoundPosition = -1;
		
		// A hit is accepted only if it lies in a comment and SearchComments is set, or lies
		// outside comments and SearchCode is set. Rejected hits move the seeker one character on.
		// If both flags are false, every hit is rejected until the text runs out and -1 is
		// returned.
		for ( ; ; ) {
			if( SearchDown ) {
				FoundPosition = DocumentText.indexOf( TextToFind, Offset );	// Search forward for the text
			} else {
				FoundPosition = DocumentText.lastIndexOf( TextToFind, Offset );	// Search backward for the text
			}

			// If the position was not found or if it lies in an area we are searching
			if( (FoundPosition < 0) || ( isInComment(FoundPosition) && SearchComments ) || ( !isInComment(FoundPosition) && SearchCode ) ) {
				if ( FoundPosition < 0 ) {
					return -1;	// We didn't find the string so return.
				}

				//We've found the text, now must it be a whole word?
				if( !MatchWord ) {
					return FoundPosition;
				}
				if( VerifyMatchWord(TextToFind,FoundPosition) ) {
					return FoundPosition;
				}
			}

			// Adjust seeker to continue the search
			if ( SearchDown ) {
				Offset = FoundPosition + 1;
			} else {
				Offset = FoundPosition - 1;
			}
		}
	}

	public int ReplaceText( String TextToFind, String TextToReplace, int Offset, boolean SearchDown, boolean MatchCase, boolean MatchWord, boolean SearchCode, boolean SearchComments ) {
		//Find the text
		int index = Find( TextToFind,Offset,SearchDown,MatchCase,MatchWord,SearchCode, SearchComments );
		// Find's wrap-around tracking applies here too, so a replace that comes back to the first
		// hit gets DONE_SEARCHING and replaces nothing. The replacement is made as a remove
		// followed by an insert, which gives two separate edits.
		if( index >= 0 ) {
			try {
				remove(index,TextToFind.length());
				insertString(index, TextToReplace, SimpleAttributeSet.EMPTY);
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		} else {
			return -1;
		}

		return index;
	}

	public int ReplaceInSelection( String TextToFind, String TextToReplace, int StartPos, int EndPos, boolean MatchCase, boolean MatchWord, boolean SearchCode, boolean SearchComments ) {
		int index;
		int new_end = EndPos;
		boolean found = false;
	
		// The end limit is reduced by the search length, so a match is accepted only if it lies
		// wholly inside the selection. Example: with a selection 0..20 and a 3-character search, a
		// match must start at 17 or earlier.
		EndPos-=TextToFind.length();
		while( true ) {					
			index = FindText( TextToFind,StartPos,true,MatchCase,MatchWord,SearchCode, SearchComments );	//FIND ALWAYS GOES FORWARD IN THIS LOOP!!
			if( (index < StartPos) || (index > EndPos) ) {
				break;
			}

			try {
				remove(index,TextToFind.length());
				insertString(index, TextToReplace, SimpleAttributeSet.EMPTY);
				//The endpass adjusts for the lengths difference in the objects.
				EndPos = EndPos + (TextToReplace.length() - TextToFind.length());
				// Both limits shift by the length difference after each replacement. StartPos then
				// moves past the inserted text, so a replacement that contains the search text is
				// not matched again. Example: replacing "ab" with "xyz" three times grows the
				// returned end by 3.
				new_end = new_end + (TextToReplace.length() - TextToFind.length());
			} catch( Exception ex ) {
				ex.printStackTrace();
			}				
	
			//We made a replace, so we found atleast 1, so we can return
			found = true;
	
			//Adjust the StartPos seeker accordingly
			StartPos = index + TextToReplace.length();
		}
		if( found )
			return new_end;
		else
			return -1;
	}


	//Locking methods
	public final boolean RequestLock() {
		// writeLock is taken only when no writer is active. The return value tells the caller
		// whether it must call ReleaseLock.
		boolean lockHere = (getCurrentWriter() == null);
		try {
			if (lockHere) {
				writeLock();
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		return lockHere;
	}

	public final void ReleaseLock() {
		writeUnlock();
	}


	//Undo Manager methods
	public final void setUndoManager( CodeEditorUndoManager manager ) {
		m_UndoManager = manager;
	}

	public final CodeEditorUndoManager getUndoManager() {
		return m_UndoManager;
	}

	public final void clearUndoStack() {
		CodeEditorUndoManager manager = getUndoManager();
		if( manager != null ) {
			manager.ClearUndoStack();
		}
	}

	public final void markUndoStack() {
		CodeEditorUndoManager manager = getUndoManager();
		if( manager != null ) {
			manager.MarkUndoStack();
		}
	}

	public final boolean checkForNewDocument() {
		// True only for an empty document that the undo manager does not report as modified. With
		// no undo manager, the document counts as unmodified.
		return ( !CodeEditorDocument.this.isDocumentModified() && CodeEditorDocument.this.isEmpty() );
	}

	public final boolean isDocumentModified() {
		CodeEditorUndoManager manager = getUndoManager();
		if( manager != null ) {
			return manager.isDocumentModified();
		}

		return false;
	}

	//Misc methods
	public final String getFilename() {
		return (m_Filename);
	}

	public final void setFilename(java.lang.String s) {
		m_Filename = s;
	}

	public final void setTabSize(int newTabSize) {
		m_TabSize = newTabSize;
	}

	public final int getTabSize() {
		return m_TabSize;
	}

	protected void updateCollapseExpandLineMap( DocumentEvent e ) {
		Element root = getDefaultRootElement();
	
		// A null change means no line element was added or removed, so there is nothing to report.
		DocumentEvent.ElementChange ec = e.getChange(root);
		if( ec == null ) {
			return;	
		}

		Element[] added = ec.getChildrenAdded();
		Element[] removed = ec.getChildrenRemoved();

		//Single Line Changes, we don't need to update the map
		if( removed.length == added.length ) {
			// Equal counts, such as one line element replaced by one, leave the line count
			// unchanged and listeners are not told.
			return;
		}

		// Removals are reported before insertions. Example: pressing Enter inside a line replaces
		// 1 element with 2, so listeners see 1 line removed and then 2 lines inserted at that
		// index.
		int startLine;
		if( removed.length > 0 ) {
			//Multiline deletion
			startLine = root.getElementIndex( removed[0].getStartOffset() );
			fireRemoveLines( startLine, removed.length );
		}

		if( added.length > 0 ) {
			//Multiline insertion
			startLine = root.getElementIndex( added[0].getStartOffset() );
			fireInsertLines( startLine, added.length );
		}

	}

	public void syntaxColorUpdate(int start, int end) {
		getDefaultRootElement();

		// A synthetic CHANGE event over start..end. end() completes the edit before it is fired to
		// document listeners and ColorChangeListeners. This class's own changedUpdate does nothing
		// with it.
		DefaultDocumentEvent e = new DefaultDocumentEvent( start,end-start,DocumentEvent.EventType.CHANGE );
		e.end();
		fireChangedUpdate(e);
		fireColorChangeUpdate(e);
	}

	protected void fireElementUpdate( Element line ) {
		int start = line.getStartOffset();
		int end   = line.getEndOffset();

		DefaultDocumentEvent e = new DefaultDocumentEvent( start,end-start,DocumentEvent.EventType.CHANGE );
		e.end();
		fireChangedUpdate( e );
	}

	public void DumpElementHierarchy() {		
		Element rootElements[] = new Element[1];
		rootElements[0] = this.getDefaultRootElement();

		System.out.println("-------------------- Element Hierarchy --------------------");
		for (int i=0; i < rootElements.length; i++) {
		    DumpElement(rootElements[i],1);
		}
		System.out.println("-----------------------------------------------------------");

	}

	//This method is recursive
	public void DumpElement(Element e, int nLevel) {
		//Print this Element
		AttributeSet as = e.getAttributes();
		StringBuffer strAttrs = new StringBuffer(80);


		strAttrs.append(nLevel  + " " + 
				e.getName() + " [" +
				e.getStartOffset() + ", " + e.getEndOffset() + "] Attributes: [");

		if (as != null) {
			Enumeration names = as.getAttributeNames();
			while (names.hasMoreElements()) {
				Object nextName = names.nextElement();
				// The resolve parent is skipped so the parent's attributes are not printed with
				// each element.
				if (nextName != StyleConstants.ResolveAttribute) 
				{
					strAttrs.append(" ");
					strAttrs.append(nextName);
					strAttrs.append("=");
					strAttrs.append(as.getAttribute(nextName));
				}
			}
		}

		strAttrs.append(" ]");
		System.out.println(strAttrs.toString());

		//Loop through any child elements of this Element
		for (int i=0; i < e.getElementCount(); i++) {
		    Element child = e.getElement(i);
		    DumpElement(child, nLevel+1);
		}
	}


	//Delete Line(s) Methods
	public void deleteLine( int offset ) {
		int start = getCurrentLineStartOffset( offset );
		int end = getNextLineStartOffset( offset );
		// On the last line, the end offset includes the implicit newline beyond getLength(), so
		// it is clamped to the document length.
		if( end > getLength() ) {
			end = getLength();
		}
		int len = end-start;

		if( start + len > getLength() ) {
			//BAD VALUE!
			return;
		}

		try {
			remove( start,len );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public void deleteEndLine( int offset ) {
		// The removal stops before the newline, so the line break stays.
		int end = getNextLineStartOffset( offset ) - 1;
		int len = end-offset;

		try {
			remove( offset,len );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}		
	}

	public void deleteBegLine( int offset ) {
		int start = getCurrentLineStartOffset( offset );
		// Removes from the start of the line up to, but not including, the offset.
		int len = offset-start;

		try {
			remove( start,len );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}


	/**
	 * Performs a "Block Indent" of the lines between <I>startPos</I> and <I>endPos</I>.
	 *
	 * @return Returns the end offset of the last line of the block
	 */
	public int doBlockIndent( int startPos, int endPos ) {
		int lineStart;
		int lineEnd;

		//First, get the linenumbers startPos and endPos lie on.
		lineStart 	= getLineNumberFromOffset( startPos );
		lineEnd 	= getLineNumberFromOffset( endPos );

		//Then, for each line between and including those lines, add a tabstop
		for( int line=lineStart; line<=lineEnd; line++ ) {
			try {
				// The returned end below is the last line's end offset, newline included. Example:
				// a last line at 40 of length 6 returns 46.
				insertString( getStartOffsetForLine(line),"\t",SimpleAttributeSet.EMPTY );
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}

		int newEnd = getStartOffsetForLine(lineEnd);	//Move to begining of line
		newEnd += getLineLengthForOffset( newEnd );	//Move to end of string

		return newEnd;
	}

	/**
	 * Performs a "Block Unindent" of the lines between <I>startPos</I> and <I>endPos</I>.
	 *
	 * @return Returns the end offset of the last line of the block
	 */
	public int doBlockUnIndent( int startPos, int endPos ) {
		int lineStart;
		int lineEnd;

		//First, get the linenumbers startPos and endPos lie on.
		lineStart = getLineNumberFromOffset( startPos );
		lineEnd = getLineNumberFromOffset( endPos );

		//Then, for each line between and including those lines, remove a tabstop
		for( int line=lineStart; line<=lineEnd; line++ ) {
			//Get the beginning of this line's offset
			int pos = getStartOffsetForLine(line);

			try {
				// Removes one leading tab, or else up to tabSize spaces. Example with tabSize 4: "
				// x" becomes "  x".
				if( getCharAt(pos) == 0x09 ) {
					remove(pos,1);
				} else {
					int i;
					for ( i=0; i<getTabSize(); i++ ) {
						if( getCharAt(pos) == ' ' ) {
							remove(pos,1);
						} else {
							break;
						}
					}
					//A tab may follow fewer spaces than a full tabstop
					if( i < getTabSize() && getCharAt(pos) == '\t' ) {
						remove( pos,1 );
					}
				}
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}

		int newEnd = getStartOffsetForLine(lineEnd);	//Move to begining of line
		newEnd += getLineLengthForOffset( newEnd );	//Move to end of string

		return newEnd;	
	}

	/**
	 * Performs a "Block Comment" of the lines between <I>startPos</I> and <I>endPos</I>.
	 *
	 * @return Returns the end offset of the last line of the block
	 */
	public int doBlockComment( int startPos, int endPos ) {
		int lineStart;
		int lineEnd;

		String comStart;
		String comEnd;

		//Get the comStart and comEnd chars for this language
		switch( getLanguage().getID() ) {
			case 3:
				comStart = "<!--";
				comEnd = "-->";
				break;
			default:
				comStart = "/*";	//SAS code is the assumed default
				comEnd = "*/";
				break;
		}

		//First, get the linenumbers startPos and endPos lie on.
		lineStart 	= getLineNumberFromOffset( startPos );
		lineEnd 	= getLineNumberFromOffset( endPos );

		//Then, for each line between and including those lines, comment first 2 chars and end of line
		for( int line=lineStart; line<=lineEnd; line++ ) {
			try {
				insertString( getStartOffsetForLine(line),comStart,SimpleAttributeSet.EMPTY );
				insertString( getNextLineStartOffsetFromLine(line)-1,comEnd,SimpleAttributeSet.EMPTY );
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}		

		int newEnd = getStartOffsetForLine(lineEnd);	//Move to begining of lineEnd.
		newEnd += getLineLengthForOffset( newEnd );	//Move to end of string

		//Return the new End
		return newEnd;
	}

	/**
	 * Performs a "Unblock Comment" of the lines between <I>startPos</I> and <I>endPos</I>.
	 *
	 * @return Returns the end offset of the last line of the block
	 */
	public int doBlockUncomment( int startPos, int endPos ) {
		int lineStart;
		int lineEnd;

		String comStart;
		String comEnd;

		//Get the comStart and comEnd chars for this language
		switch( getLanguage().getID() ) {
			case 3:
				comStart = "<!--";
				comEnd = "-->";
				break;
			default:
				comStart = "/*";	//SAS code is the assumed default
				comEnd = "*/";
				break;
		}

		//First, get the linenumbers startPos and endPos lie on.
		lineStart 	= getLineNumberFromOffset( startPos );
		lineEnd 	= getLineNumberFromOffset( endPos );

		//Then, for each line between and including those lines, remove the comment start and end strings
		String lineText = "";
		for( int line=lineStart; line<=lineEnd; line++ ) {
			int pos = getStartOffsetForLine(line);

			lineText = getLine( line );
			try {
				int index;
				StringCharacterIterator sci;

				//If we aren't starting the line with the comment begin string
				if( !lineText.startsWith(comStart) ) {
					//find the first non-whitespace
					StringCharacterIterator it = new StringCharacterIterator( lineText );
					// Indented lines lose the start marker only when it is the first
					// non-whitespace text.
					index = 0;
					while( ((it.setIndex(index) == ' ') || (it.setIndex(index) == '\t')) ) {
						index++;
					}

					//Make sure we are starting the line with the comment begin
					if( lineText.indexOf(comStart) == index ) {
						remove( pos+index,comStart.length() );
					}
				} else {
					remove( pos,comStart.length() );
				}

				//Now get the line for finding the end string
				lineText = getLine( line );
								
				//find last non-whitespace
				index = lineText.length()-2;
				// Before this line, the index is set to length - 2, which skips the trailing '\n'.
				// The line is read again because removing the start marker shifted the text.
				sci = new StringCharacterIterator( lineText );
				while( (index > 0) && ((sci.setIndex(index) == ' ') || (sci.setIndex(index) == '\t')) ) {
					index--;
				}

				index = index - comEnd.length()+1;
				if( (index >= 0) && (lineText.lastIndexOf(comEnd) == index) ) {
					//Remove the comment end string
					remove( pos+index,comEnd.length() );
				}
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}		

		int newEnd = getStartOffsetForLine(lineEnd);	//Move to begining of lineEnd
		newEnd += getLineLengthForOffset( newEnd );	//Move to end of string

		//Return the new End
		return newEnd;	
	}

	final public void doClearAll() {
		try {
			remove(0,getLength());
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}



	//About Smart Indent
	public final void setSmartIndent( boolean b ) {
		m_DoIndent = b;
	}

	public final boolean isSmartIndent() {
		return m_DoIndent;
	}

	public void doSmartIndent( int offset ) {
		int  indentSize = 0;
		String szIndent = "\n";

		indentSize = getCurrentLineIndent( offset );

		// The indent is rebuilt as whole tabs followed by the leftover spaces. Example: indent 10
		// with tabSize 4 gives "\n\t\t  ".
		for( int i=0; i<(indentSize/getTabSize()); i++ ) {
			szIndent = szIndent.concat("\t");
		}

		for( int i=0; i<(indentSize%getTabSize()); i++ ) {
			szIndent = szIndent.concat(" ");
		}

		try {
			insertString(offset,szIndent,SimpleAttributeSet.EMPTY);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public int getCurrentLineIndent( int offset ) {
		if( offset < 0 ) {
			return 0;
		}

		int lineStart = getCurrentLineStartOffset( offset );
		int indentSize = 0;
		int column = -1;

		if( lineStart < 0 ) {
			return 0;
		}

		char c;
		for( ; ; ) {
			//Keep moving to the right:
			column++;

			// Stops the scan if the column counter wraps negative.
			if ( column < 0 ) {
				//The column counter overflowed
				return 0;
			}

			//Get the next character on the line; an empty line uses the previous line's indent
			c = getCharAt(lineStart+column);
			switch( c ) {
				// A tab counts as a full tabSize columns wherever it appears.
				case 0x09:
					indentSize += getTabSize();
					continue;
				case ' ':
					indentSize++;
					continue;
				case '\n':
					// A blank line takes the indent of the line above, because lineStart-1 is that
					// line's newline. At the document start, the offset becomes -1 and the indent
					// is 0.
					return getCurrentLineIndent(lineStart-1);
				default:
					return indentSize;
			}
		}
	}



	//About watching the preferences according to the PreferenceChangeListener
	public void preferenceChangeUpdate() {
		// The new values are re-read from the defaults. The parser may not exist yet.
		this.setTabSize( m_defaults.getTabSize() );
		this.setSmartIndent( m_defaults.getSmartIndent() );

		//Update LanguageParser Keywords if desired
		ILanguageParser langParser = getLanguageParser();
		if( langParser != null ) {
			langParser.updateKeywords();
		}
	}

	public void attributeChangeUpdate( CodeEditorAppearancePane appPane) {

		AttributeMap map = appPane.getAttributeMap( getLanguage().getID() );
		
		// A LogList document with coloring disabled ignores appearance changes.
		if( this instanceof LogListDocument ) {
			if( !((LogListDocument)this).isLogListColoringEnabled() ) {
				return;
			}
		}

		getLanguageParser().setElementAttributeMap( map );
	}




	//About Undo Support
	private final void addEdit(DocumentEvent e) {
		CodeEditorUndoManager undoManager = getUndoManager();
		if( undoManager != null ) {
			// Each undo edit carries the mass-replace code current at the time of the edit.
			CodeEditorDocumentEvent event = new CodeEditorDocumentEvent(e);
			event.setMassReplaceCode(getMassReplaceCode());
			undoManager.addEdit(event);
		}
	}

	public long getMassReplaceCode() {
		return m_MassReplaceCode;
	}

	public void setMassReplaceCode(long n) {
		m_MassReplaceCode = n;
	}


	//DocumentListener Methods
	public void insertUpdate(DocumentEvent e) {
		// The order matters: the edit is recorded for undo first, then line changes are reported,
		// then the parser updates its tokens.
		addEdit(e);
		updateCollapseExpandLineMap(e);

		m_LanguageParser.interactiveInsert(e.getOffset(),e.getLength());
	}

	public void removeUpdate(DocumentEvent e) {
		addEdit(e);
		updateCollapseExpandLineMap(e);

		m_LanguageParser.interactiveDelete(e.getOffset(),e.getLength());
	}

	public void changedUpdate(DocumentEvent e) {
	}



	//About Color ChangeListener
	/**
	 * Adds the specified listener.
	 */
	public void addColorChangeListener(ColorChangeListener listener) {
		m_ListenerList.add(ColorChangeListener.class, listener);
	}

	/**
	 * Removes an entry from the list.
	 */
	public void removeColorChangeListener(ColorChangeListener listener) {
		m_ListenerList.remove(ColorChangeListener.class, listener);
	}

	protected void fireColorChangeUpdate(DocumentEvent e) {
		Object[] listeners = m_ListenerList.getListenerList();

		// EventListenerList stores pairs of class and listener. Stepping back by 2 visits the most
		// recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ColorChangeListener.class) {
				((ColorChangeListener)listeners[i+1]).colorChangeUpdate(e);
			}
		}
	}

	protected void fireInsertLines(int startLine, int count) {
		Object[] listeners = m_ListenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ColorChangeListener.class) {
				((ColorChangeListener)listeners[i+1]).insertLines( startLine,count );
			}
		}
	}

	protected void fireRemoveLines( int startLine, int count ) {
		Object[] listeners = m_ListenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ColorChangeListener.class) {
				((ColorChangeListener)listeners[i+1]).removeLines( startLine,count );
			}
		}
	}

	protected ILanguageParser m_LanguageParser;
	protected CodeLanguage m_Language;


	//Class Data
	public String	m_Filename;
	protected long			m_MassReplaceCode = 0;
	protected CodeEditorUndoManager	m_UndoManager;
	protected TokenMap				mTokenMap;
	protected CodeEditorDefaults	m_defaults;
	protected int					m_TabSize;
	protected boolean				m_DoIndent;

	protected EventListenerList			m_ListenerList = new EventListenerList();

}
