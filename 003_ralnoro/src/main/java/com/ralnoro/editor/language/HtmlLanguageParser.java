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

import javax.swing.text.Element;
import javax.swing.text.Segment;

/**
 * The <code>HtmlLanguageParser</code> class is used to analyze a document
 * containing HTML or XML code and schedule updates to the document attributes
 * depending on the scan result.
 */
public class HtmlLanguageParser extends DefaultLanguageParser
{
  /**
   * True disables scanning. The default false leaves coloring enabled.
   */
  protected boolean m_bNoEditScan;
  protected boolean m_XMLSpecific;
  protected CodeEditorDocument m_Doc;

  protected CodeEditorAttributeManager attrManager;
  
  /**
   * Side result of findMetaTagEnd, valid only right after that call.
   */
  protected boolean m_htmlComment;

  /**
   * Holds the tokens of the current scan between EditScan and patchRanges, and is null otherwise.
   */
  protected TokenMap mNewTokenMap = null;

  // HTML-specific syntax token types
  public static final short HTML_COMMENT = 25;
  public static final short HTML_STRING_LITERAL = 26;
  public static final short HTML_TAG_NAME = 27;
  public static final short HTML_PARAMETER_NAME = 28;
  public static final short HTML_MISCELLANEOUS = 29;
  public static final short HTML_TAG_BOUNDARY = 30;
  public static final short HTML_META_TAG = 31;
  public static final short HTML_PARAMETER_VALUE = 32;

  /**
   * Builds a new HTML language parser for a specified code editor. An additional
   * flag indicates if XML-style syntax highlighting should be done also.
   * 
   * @param doc   code editor that will use this parser
   * @param doXML true if XML highlighting should be done in addition to HTML
   */
  public HtmlLanguageParser(CodeEditorDocument doc, boolean doXML)
  {
    super(doc);
    m_Doc = doc;
    attrManager = new CodeEditorAttributeManager(m_Doc.getDefaults());
    m_XMLSpecific = doXML;
    m_htmlComment = false;
    updateElementAttributeMap();
  }

  /**
   * Builds a new HTML language parser for a specified code editor. By
   * default XML highlighting will be done in addition to HTML highlighting.
   * 
   * @param doc   code editor that will use this parser
   */
  public HtmlLanguageParser(CodeEditorDocument doc)
  {
    this(doc, true);
  }

  /**
   * The map is shared through the attribute manager under key 3. It is built from this class only
   * when the manager has none yet.
   */
  public void updateElementAttributeMap()
  {
    // load the attribute info from the global manager, or if not present,
    // initialize from this parser class and save to the global manager
    m_AttrMap =  attrManager.getAttributeMap(3);

    if (m_AttrMap == null)
    {
      initAttributes();
      attrManager.setAttributeMap(m_AttrMap, 3, true);
    }
  }

  /**
   * Initializes the local attribute map for this parser
   */
  public void initAttributes()
  {
    int nElements = 8;
    m_AttrMap = new AttributeMap(nElements);

    m_AttrMap.addElementAttributes(HTML_COMMENT, SasColor.green, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_STRING_LITERAL, SasColor.red, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_TAG_NAME, SasColor.blue, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_PARAMETER_NAME, SasColor.purple, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_MISCELLANEOUS, SasColor.black, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_TAG_BOUNDARY, SasColor.black, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_META_TAG, SasColor.purple, SasColor.white, false, false);
    m_AttrMap.addElementAttributes(HTML_PARAMETER_VALUE, SasColor.cyan, SasColor.white, false, false);
    Font f = attrManager.getFont(3);
    // Falls back to the predefined scheme font when the manager has none.
    if (f == null) f = CodeEditorSchemeManager.PREDEFINED_FONT;
    m_AttrMap.addFontAttributes(f);

  }

  /**
   * Interactively parses subsequent text after an insert.
   * 
   * @param changeStartOffset offset in the document of the insert
   * @param changeLength length of the inserted text
   */
  public void interactiveInsert(int changeStartOffset, int changeLength)
  {
    if (m_Doc.isEmpty())
    {
      m_Doc.getTokenMap().clear();
      return;
    }

    // With no ranges yet there is nothing to patch incrementally.
    if (m_Doc.getTokenMap().getRangeCount() == 0)
    {
      color();
      return;
    }

    try
    {
      // Existing tokens are shifted first so that areWeSittingOnTag, reached through
      // findPreviousSpotOutsideTag, reads offsets that match the edited text.
      m_Doc.getTokenMap().shiftPositionsForInsert(changeStartOffset, changeLength);
      // EditScan always starts with insideTag false, so the rescan must begin at a real tag
      // boundary before the change, not in the middle of a tag.
      int colorStart = findPreviousSpotOutsideTag(changeStartOffset);
      int colorEnd = m_Doc.getNextLineStartOffset(changeStartOffset+changeLength);
      color(colorStart,(colorEnd-colorStart));
    }
    catch (Exception e)
    {
      // Any failure during the incremental path falls back to a full recolor.
      color();  // just do it all
    }

  }  // end interactiveInsert()

  /**
   * Interactively parses subsequent text after a delete.
   * 
   * @param changeStartOffset offset in the document of the delete
   * @param changeLength length of the deleted text
   */
  public void interactiveDelete(int changeStartOffset, int changeLength)
  {

    if (m_Doc.isEmpty())
    {
      m_Doc.getTokenMap().clear();
      return;
    }

    if (m_Doc.getTokenMap().getRangeCount() == 0)
    {
      color();
      return;
    }

    try
    {
      // Takes an end offset, not a length.
      m_Doc.getTokenMap().shiftPositionsForDelete(changeStartOffset, changeStartOffset+changeLength);
      int colorStart = findPreviousSpotOutsideTag(changeStartOffset);
      // The deleted text no longer exists, so the end is taken from the line after the change
      // start.
      int colorEnd = m_Doc.getNextLineStartOffset(changeStartOffset);
      color(colorStart,(colorEnd-colorStart));
    }
    catch (Exception e)
    {
      color();  // just do it all
    }

  }  // end interactiveDelete()

  /**
   * Parses the code, applies the attributes to the color rectangles and marks
   * this document as having been colored.
   */
  public void color()
  {
    int colorEnd = m_Doc.getEndPosition().getOffset();

    EditScan(0, colorEnd);
    // Merges the ranges from this scan into the document map. The temporary map is dropped
    // afterwards because EditScan creates a fresh one every time.
    m_Doc.getTokenMap().patchRanges(mNewTokenMap);
    mNewTokenMap = null;

    m_Doc.syntaxColorUpdate(0, colorEnd);
  }

  /**
   * Parses only the code starting at a given offset for a given length into the
   * document. Applies the attributes to the color rectangles for that section
   * of code and marks this document area as having been colored.
   * 
   * @param offset document offset at which to start coloring
   * @param length number of characters after <code>offset</code> to color
   */
  public void color(int offset, int length)
  {
    int colorStart = 0, colorEnd = 0;
    int docLength = m_Doc.getLength();
    // Widening to whole token boundaries means partly edited tokens are rescanned completely. A
    // start outside every token stays at the offset, and an end outside every token maps to the
    // document length.
    TokenInfo info = m_Doc.getTokenMap().getTokenInfo(offset);
    if (info == null)
      colorStart = offset;
    else
      colorStart = info.getStartOffset();

    info = m_Doc.getTokenMap().getTokenInfo(offset + length);
    if (info == null)
      colorEnd = m_Doc.getLength();
    else
      colorEnd = info.getEndOffset();

    // The repaint range grows to wherever the scan actually stopped.
    colorEnd = EditScan(colorStart, colorEnd);
    m_Doc.getTokenMap().patchRanges(mNewTokenMap);
    mNewTokenMap = null;

    m_Doc.syntaxColorUpdate(colorStart, colorEnd);
  }

  /**
   * Returns true if this parser is performing syntax highlighting.
   * @return true if color scan is active, false otherwise
   */
  public boolean IsDocumentColoringEnabled()
  {
    return !m_bNoEditScan;
  }

  /**
   * Controls whether the background syntax highlighting scan will be done.
   *
   * If the current state matches the requested state, this function does nothing.
   * If the caller disables the scan, all attribute ranges in the document are
   * immediately replaced by a single miscellaneous range. If the caller enables
   * the scan, the document is immediately colored.
   *
   * @param Enable specifies whether document coloring should be turned on
   */
  public void EnableDocumentColoring(boolean Enable)
  {
    // m_bNoEditScan holds the inverse of the enabled state, so inequality means the requested
    // state is already in effect.
    if (m_bNoEditScan != Enable)
      return;

    m_bNoEditScan = !Enable;

    // Temporarily take the document lock if we don't already have it
    boolean isMyLock = m_Doc.RequestLock();

    try
    {
      if (m_bNoEditScan)
      {
        TokenMap tokenMap = m_Doc.getTokenMap();
        tokenMap.clear();

        // Add one big single range of miscellaneous "code"
        TokenInfo tokenInfo = new TokenInfo(0, m_Doc.getLength(), HTML_MISCELLANEOUS, null);

        tokenMap.append(tokenInfo, false);
      }
      else
      {
        color();
      }
    }
    finally
    {
      // The lock is released only if this call acquired it.
      if (isMyLock)
        m_Doc.ReleaseLock();
    }
  }

  public int lineOf(int offset)
  {
    return m_Doc.getLineNumberFromOffset(offset);
  }

  /**
   * Checks if the specified token type is a literal of some kind
   * @param rangeType the token type to look up
   * @return <code>true</code> if <code>rangeType</code> is the
   * string literal type, otherwise <code>false</code>
   */
  public boolean isCharacterLiteralType(int rangeType)
  {
    return (rangeType == HTML_STRING_LITERAL);
  }

  /**
   * Checks if the specified token type is a comment
   * @param rangeType the token type to look up
   * @return <code>true</code> if <code>rangeType</code> is the
   * comment type, otherwise <code>false</code>
   */
  public boolean isCommentType(int rangeType)
  {
    return (rangeType == HTML_COMMENT);
  }

  /**
   * Checks if the specified token type is code of some kind, i.e., not white
   * space, a literal or a comment
   * @param rangeType the token type to look up
   * @return <code>true</code> if <code>rangeType</code> is a tag, parameter
   * or other non-literal, non-comment code, otherwise
   * <code>false</code>
   */
  public boolean isCodeType(int rangeType)
  {
    return ((rangeType == HTML_TAG_NAME)  ||
            (rangeType == HTML_MISCELLANEOUS) ||
            (rangeType == HTML_TAG_BOUNDARY ) ||
            (rangeType == HTML_PARAMETER_NAME) ||
            (rangeType == HTML_PARAMETER_VALUE) ||
            (rangeType == HTML_META_TAG));
  }

  /**
   * Checks if the specified token type is a reserved word. Not used in HTML.
   * @param rangeType the token type to look up
   * @return <code>false</code>
   */
  public boolean isReservedWordType(int rangeType)
  {
    return false;
  }

  /**
   * Checks if the specified token type is a line comment. Not used in HTML.
   * @param rangeType the token type to look up
   * @return <code>false</code>
   */
  public boolean isLineCommentType(int rangeType)
  {
    return false;
  }

  //
  // Scans the document text from startOffset and builds the new token ranges
  //
  public int EditScan(int startOffset, int endOffset)
  {
    char cc;

    mNewTokenMap = new TokenMap(m_Doc);
    CodeEditorTextPosition currentPos = new CodeEditorTextPosition(); // The position where we are at at the moment in our testing
    CodeEditorTextPosition previousPos = new CodeEditorTextPosition();

    int documentEnd = m_Doc.getLength(); // the end of the document, and therefore our maximum iteration

    int searchEndBoundary = endOffset; // The point at which we can stop changing the rectangle colors of the miscellaneous text

    boolean insideTag = false;
    boolean exclamationPoint = false;
    boolean okayToQuit = false;
    boolean atStartOfTag = false;
    boolean equalsSeen = false;
    boolean atOpenTag = false;

    CodeEditorTextPosition foundPos = new CodeEditorTextPosition();
    CodeEditorTextPosition tempPos = new CodeEditorTextPosition();

    cc = ' ';

    Segment textSeg = new Segment(); // we use this to hold the text of an individual line
    int lineLength = 0;              // this holds the length of the line

    if (m_bNoEditScan)
      return startOffset;         // just go back if not scanning this document

    // Text positions use 1-based lines and columns, while root element indices are 0-based. For
    // startOffset 12 on a line starting at 10, the column is 3.
    currentPos.mLine = lineOf(startOffset)+1;
    Element rootElement = m_Doc.getDefaultRootElement();
    Element lineElement = rootElement.getElement(currentPos.mLine-1);
    currentPos.mColumn = startOffset-lineElement.getStartOffset()+1;
    previousPos.copyFrom(currentPos);

    // The scan may run past searchEndBoundary. It stops only once okayToQuit is set, meaning a
    // token just produced matches one already in the document map at or beyond the boundary. That
    // way an edit that opens or closes a quote or tag recolors everything it affects further down.
    while (currentPos.mLine <= m_Doc.getLineCount() && ( m_Doc.getOffset(currentPos) < searchEndBoundary || !okayToQuit ) && m_Doc.getOffset(currentPos) < documentEnd) // Go until the end of the document, or we've quit coloring miscellaneous
    {
      lineElement = rootElement.getElement(currentPos.mLine-1);
      // Elements include their trailing newline, so it is excluded. An element spanning offsets 10
      // to 16 has lineLength 5.
      lineLength = lineElement.getEndOffset()-lineElement.getStartOffset()-1;

      try
      {
        m_Doc.getText(lineElement.getStartOffset(),lineLength,textSeg);
      }
      catch (Exception ex)
      {
      }

      while ((!okayToQuit || m_Doc.getOffset(currentPos) < searchEndBoundary) && currentPos.mColumn <= lineLength)
      {
        // Columns are 1-based, hence the -1.
        cc = textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn-1];

        if (insideTag && (cc == '"' || cc == '\''))       //only inside tags
        {
          // Section out any non tag text
          if (previousPos.lessThan(currentPos))
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);

          equalsSeen = false;

          CodeEditorTextPosition stringEndPos = new CodeEditorTextPosition();
          int savedCurrentPos = m_Doc.getOffset(currentPos);
          // Steps past the opening quote so findEndOfString does not match it immediately.
          currentPos.mColumn ++;

          findEndOfString(cc,currentPos,stringEndPos);
          okayToQuit = ColorToken(searchEndBoundary,savedCurrentPos,m_Doc.getOffset(stringEndPos),HTML_STRING_LITERAL);
          // Must be computed before copyFrom overwrites currentPos.
          boolean crossesLineBoundary = (currentPos.mLine != stringEndPos.mLine);
          currentPos.copyFrom(stringEndPos);
          previousPos.copyFrom(stringEndPos);

          // The inner loop indexes textSeg with the new column, so the line text has to be
          // reloaded when the token ended on a later line.
          if (crossesLineBoundary)
          {
            lineElement = rootElement.getElement(currentPos.mLine-1);
            lineLength = lineElement.getEndOffset()-lineElement.getStartOffset()-1;

            try
            {
              m_Doc.getText(lineElement.getStartOffset(),lineLength,textSeg);
            }
            catch (Exception ex)
            {
            }
          }

          if (m_Doc.getOffset(currentPos) > searchEndBoundary && okayToQuit)
            break;

          continue;
        }
        else if (cc == '<')       // found a tag beginning
        {
          if (previousPos.lessThan(currentPos))           // section out any non-tag text
          {
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);
            previousPos.copyFrom(currentPos);
          }

          // mColumn is the 1-based column of '<', so array index mColumn is the character after
          // it. mColumn+3 <= lineLength keeps index mColumn+2 within the line.
          if ((currentPos.mColumn+3) <= lineLength &&
                   textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn] == '!' &&
                   textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn+1] == '-' &&
                   textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn+2] == '-')
          {
            // Section off the comment
            tempPos.copyFrom(currentPos);
            // Skips "<!--" so its own dashes cannot serve as the closing "-->", for example in
            // "<!-->".
            tempPos.mColumn += 4;

            int endCommentOffset = 0;

            findXMLCommentEnd(tempPos,foundPos);
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(currentPos),m_Doc.getOffset(foundPos),HTML_COMMENT);
            boolean crossesLineBoundary = (currentPos.mLine != foundPos.mLine);
            currentPos.copyFrom(foundPos);
            previousPos.copyFrom(foundPos);

            if (crossesLineBoundary)
            {
              lineElement = rootElement.getElement(currentPos.mLine-1);
              lineLength = lineElement.getEndOffset()-lineElement.getStartOffset()-1;

              try
              {
                m_Doc.getText(lineElement.getStartOffset(),lineLength,textSeg);
              }
              catch (Exception ex)
              {
              }
            }

            if (m_Doc.getOffset(currentPos) > searchEndBoundary && okayToQuit)
              break;

            continue;
          }
          else if ( (currentPos.mColumn+1) < lineLength &&
                 (textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn] == '!' ||
                  (m_XMLSpecific &&

                   textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn] == '?')) )
          {
            // Section off meta tag
            tempPos.copyFrom(currentPos);
            tempPos.mColumn += 2;

            boolean htmlComment = false;

            findMetaTagEnd(tempPos,foundPos);
            // findMetaTagEnd reports through m_htmlComment whether it saw "--" before the closing
            // '>'. The value must be read right after the call, and such a span is colored as a
            // comment.
            htmlComment = m_htmlComment;
            short rangeType = HTML_META_TAG;
            if (htmlComment)
              rangeType = HTML_COMMENT;

            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(currentPos),m_Doc.getOffset(foundPos),rangeType);
            boolean crossesLineBoundary = (currentPos.mLine != foundPos.mLine);
            currentPos.copyFrom(foundPos);
            previousPos.copyFrom(foundPos);

            if (crossesLineBoundary)
            {
              lineElement = rootElement.getElement(currentPos.mLine-1);
              lineLength = lineElement.getEndOffset()-lineElement.getStartOffset()-1;

              try
              {
                m_Doc.getText(lineElement.getStartOffset(),lineLength,textSeg);
              }
              catch (Exception ex)
              {
              }
            }

            if (m_Doc.getOffset(currentPos) > searchEndBoundary && okayToQuit)
              break;

            continue;
          }
          else
          {
            // Section off beginning tag
            tempPos.copyFrom(currentPos);
            insideTag = true;
            atStartOfTag = true;
            equalsSeen = false;
            atOpenTag = true;
            currentPos.mColumn ++;

            // For "</" both characters form the boundary token.
            if (currentPos.mColumn < lineLength && textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn-1] == '/')
            {
              currentPos.mColumn++;
              atOpenTag = false;
            }

            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(tempPos),m_Doc.getOffset(currentPos),HTML_TAG_BOUNDARY);
            previousPos.copyFrom(currentPos);
            continue;
          }
        }
        else if (cc == '>')
        {
          if (previousPos.lessThan(currentPos))           // section out any non-tag text
          {
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);
          }

          tempPos.copyFrom(currentPos);
          currentPos.mColumn ++;

          okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(tempPos),m_Doc.getOffset(currentPos),HTML_TAG_BOUNDARY);
          previousPos.copyFrom(currentPos);
          insideTag = false;
          exclamationPoint = false;
          equalsSeen = false;
          continue; // the column has already been advanced past the tag boundary
        }
        else if ((m_XMLSpecific && (cc == '/' || cc == '%')) && currentPos.mColumn < lineLength &&
                 textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn] == '>')
        {
          if (previousPos.lessThan(currentPos))           // section out any non-tag text
          {
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);
          }

          tempPos.copyFrom(currentPos);
          insideTag = false;
          exclamationPoint = false;
          equalsSeen = false;
          currentPos.mColumn += 2;

          okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(tempPos),m_Doc.getOffset(currentPos),HTML_TAG_BOUNDARY);
          previousPos.copyFrom(currentPos);
          continue; // the column has already been advanced past the tag boundary
        }
        else if (cc == '=' && insideTag)
        {
          equalsSeen = true;
          currentPos.mColumn++;
          if (currentPos.mColumn > lineLength)
            break;
          continue;
        }
        else if (cc == '!' && insideTag)
        {
          exclamationPoint = true;
          currentPos.mColumn++;
          if (currentPos.mColumn > lineLength)
            break;
          continue;
        }
        else if (insideTag && isIdentifierChar(cc))
        {
          if (previousPos.lessThan(currentPos))
          {
            // section out non-tag text
            okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);
          }

          char currentChar = textSeg.array[textSeg.getBeginIndex()+currentPos.mColumn-1];
          int column = currentPos.mColumn;

          // Ends with column at the first non-identifier character, or at lineLength+1. An
          // apostrophe inside a name is absorbed here, while one at the start of a token was
          // already taken as a string opener.
          while (isIdentifierChar(currentChar))
          {
            column++;
            if (column > lineLength)
              break;
            currentChar = textSeg.array[textSeg.getBeginIndex()+column-1];  // next character to test
          }

          short rangeType = 0;
          // Look for the ending point of the thing
          if (atStartOfTag)
          {
            rangeType = HTML_TAG_NAME;
            atStartOfTag = false;
          }
          else if (!equalsSeen)
          {
            rangeType = HTML_PARAMETER_NAME;
          }
          else
          {
            equalsSeen = false;
            rangeType = HTML_PARAMETER_VALUE;
          }

          tempPos.mLine = currentPos.mLine;
          tempPos.mColumn = column;
          okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(currentPos),m_Doc.getOffset(tempPos),rangeType);
          previousPos.copyFrom(tempPos);
          currentPos.copyFrom(tempPos);
          continue;
        }

        currentPos.mColumn++;
      }

      if (m_Doc.getOffset(currentPos) >= searchEndBoundary && okayToQuit)
        break;

      currentPos.mLine++;
      currentPos.mColumn = 1;
    }

    // Clamps a position that ran past the last line or the document length back to the document
    // end.
    if (currentPos.mLine > m_Doc.getLineCount() || m_Doc.getOffset(currentPos) > m_Doc.getLength())
      m_Doc.getDocumentEnd(currentPos);

    // Emits any trailing text after the last token as miscellaneous.
    if (previousPos.lessThan(currentPos))
      okayToQuit = ColorToken(searchEndBoundary,m_Doc.getOffset(previousPos),m_Doc.getOffset(currentPos),HTML_MISCELLANEOUS);

    // This can exceed endOffset when the changes propagated, and color(int, int) repaints up to
    // it.
    return (m_Doc.getOffset(currentPos));
  }

  /**
   * This method just checks to see if the token specified by the token type
   * and begin/end positions already exists.  If it doesn't, the space will be
   * added to the document appropriately.
   *
   * <p>NOTE: This routine does no additional lock
   * bookkeeping, so the caller must own the document lock already.</p>
   *
   * @param colorStopOffset
   * @param startOffset
   * @param endOffset
   * @param tokenType
   * @return true if the color token doesn't need to be added to the token array because it already exists
   */
  protected boolean ColorToken(int colorStopOffset, int startOffset, int endOffset, short tokenType)
  {
    TokenInfo newToken = new TokenInfo(startOffset, endOffset, tokenType, null);

    // Returning true without appending marks resynchronization: the token reaches the stop offset
    // and the old map already holds the identical range. Callers store the result in okayToQuit
    // after every token, so a later mismatch clears it again.
    if (endOffset >= colorStopOffset && m_Doc.getTokenMap().containsRange(newToken))
      return true;

    mNewTokenMap.append(newToken, false);
    return false;
  }

  protected boolean isIdentifierChar(char character)
  {
    return Character.isLetterOrDigit(character)||(character=='-')||(character=='\'')||(character == '.')||(character == '_');
  }

  protected boolean findEndOfString(char stringChar, CodeEditorTextPosition startPos, CodeEditorTextPosition foundPos)
  {
    Segment textSeg = new Segment();

    Element rootElement = m_Doc.getDefaultRootElement();

    int maxLine = m_Doc.getLineCount();
    int line = startPos.mLine;
    int column = startPos.mColumn;
    int lineLength = 0;

    while (line <= maxLine)
    {
      try
      {
        Element currentElement = rootElement.getElement(line-1);
        lineLength = currentElement.getEndOffset()-currentElement.getStartOffset()-1;
        m_Doc.getText(currentElement.getStartOffset(),lineLength,textSeg);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        return false;
      }

      while (column <= lineLength)
      {
        if (textSeg.array[textSeg.getBeginIndex()+column-1] == stringChar)
        {
          foundPos.mLine = line;
          // Points one past the closing quote, so the quote belongs to the string token.
          foundPos.mColumn=column+1;
          return true;
        }
        else if (textSeg.array[textSeg.getBeginIndex()+column-1] == '>' && !m_XMLSpecific)
        {
          foundPos.mLine = line;
          foundPos.mColumn = column;
          return true;
        }

        column++;
      }
      line++;
      column = 1;
    }

    // An unterminated string runs to the end of the document.
    m_Doc.getDocumentEnd(foundPos);
    return false;
  }

  protected boolean findXMLCommentEnd(CodeEditorTextPosition pos, CodeEditorTextPosition foundPos)
  {
    Segment textSeg = new Segment();
    Element rootElement = m_Doc.getDefaultRootElement();
    int maxLine = m_Doc.getLineCount();
    int line = pos.mLine;
    int column = pos.mColumn;
    int lineLength = 0;

    while (line <= maxLine)
    {
      try
      {
        Element currentElement = rootElement.getElement(line-1);
        lineLength = currentElement.getEndOffset()-currentElement.getStartOffset()-1;
        m_Doc.getText(currentElement.getStartOffset(),lineLength,textSeg);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        m_Doc.getDocumentEnd(foundPos);
        return false;
      }

      // The match needs columns column through column+2 on this line, so a "-->" split across
      // lines is not recognized.
      while ((column+1) < lineLength)
      {
        if (textSeg.array[textSeg.getBeginIndex()+column-1] == '-' && textSeg.array[textSeg.getBeginIndex()+column] == '-' &&
            textSeg.array[textSeg.getBeginIndex()+column+1] == '>')
        {
          foundPos.mLine = line;
          // For "-->" at columns 5 to 7 this gives column 8, just past the '>'.
          foundPos.mColumn = column+3;
          return true;
        }
        column++;
      }
      line++;
      column = 1;
    }
    m_Doc.getDocumentEnd(foundPos);
    return false;
  }

  public boolean findMetaTagEnd(CodeEditorTextPosition pos, CodeEditorTextPosition foundPos)
  {
    m_htmlComment = false;
    Segment textSeg = new Segment();
    Element rootElement = m_Doc.getDefaultRootElement();
    int maxLine = m_Doc.getLineCount();
    int line = pos.mLine;
    int column = pos.mColumn;
    int lineLength = 0;

    while (line <= maxLine)
    {
      try
      {
        Element currentElement = rootElement.getElement(line-1);
        lineLength = currentElement.getEndOffset()-currentElement.getStartOffset()-1;
        m_Doc.getText(currentElement.getStartOffset(),lineLength,textSeg);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        return false;
      }

      while (column <= lineLength)
      {
        if (textSeg.array[textSeg.getBeginIndex()+column-1] == '>')
        {
          foundPos.mLine = line;
          foundPos.mColumn = column+1;
          return true;
        }
        else if (!m_htmlComment && column < lineLength && (textSeg.array[textSeg.getBeginIndex()+column-1] == '-' && textSeg.array[textSeg.getBeginIndex()+column] == '-'))
          m_htmlComment = true;

        column++;
      }
      line++;
      column = 1;
    }
    m_Doc.getDocumentEnd(foundPos);
    return false;
  }

  protected int findPreviousSpotOutsideTag(int startOffset)
  {
    String docText = "";
    try
    {
      docText = m_Doc.getText(0, startOffset);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    int firstTagStart = docText.lastIndexOf('<');
    int firstTagClose = docText.lastIndexOf('>');

    int newOffset = 0;
    boolean atStart = false;


    // If the last '<' comes after the last '>', the offset may lie inside a tag, so the rescan
    // starts at that '<'. Otherwise it starts just past the '>'.
    if (firstTagStart > firstTagClose)
    {
      newOffset = firstTagStart;
      atStart = true;
    }
    else
    {
      newOffset = firstTagClose;
    }

    // lastIndexOf gives -1 when neither character occurs, and also when reading the text failed
    // and docText stayed empty. Both cases fall back to offset 0.
    if (newOffset < 0)
      newOffset = 0;

    // The token map confirms that the character is a real tag boundary, not a '<' or '>' inside a
    // string or comment. If it is not, the search steps back one character and repeats.
    if (areWeSittingOnTag(newOffset))
    {
      if (atStart)
        return newOffset;
      else
        return newOffset+1;
    }

    if (newOffset == 0)
      return 0; // cannot go back any further

    return findPreviousSpotOutsideTag(newOffset-1);
  }


  protected boolean areWeSittingOnTag(int offset)
  {
    TokenInfo ti = m_Doc.getTokenInfo(offset);
    if (ti == null)
      return false;
    int type = ti.getTokenType();
    return (type == HTML_META_TAG || type == HTML_TAG_BOUNDARY);
  }

  public LineTokenInfo createLineTokenInfoObject(Element elem)
  {
    return new HtmlLineTokenInfo(elem);
  }

  /**
   * HTML provides no folding regions.
   */
  public void updateFoldInfo(ViewFoldInfo foldInfo, int startOffset, int endOffset)
  {
  }


}
