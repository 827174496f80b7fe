package com.ralnoro.editor.language;

import com.ralnoro.editor.AttributeMap;
import com.ralnoro.editor.LineTokenInfo;

import javax.swing.text.Element;

/**
 * Language-specific (SAS) parser interface
 */
public interface ILanguageParser
{
    /**
     * Color entire document
     */
    public void color();

    /**
     * Color portion of the document
     * @param nStartOffset Start offset
     * @param nLength Length of region to parse
     */
    public void color(int nStartOffset, int nLength);

    /**
     * Invoked when an insertion occurs
     * @param nStartOffset Starting location
     * @param nLength Length of the insertion
     */
    public void interactiveInsert(int nStartOffset, int nLength);

    /**
     * Invoked when a removal occurs
     * @param nStartOffset Starting location
     * @param nLength Length of the removal
     */
    public void interactiveDelete(int nStartOffset, int nLength);

    /**
     * Test if element is of comment type
     * @param elem Element
     * @return true if the element is a comment
     */
    public boolean isCommentType(Element elem);

    /**
     * Test if dispTyoe is of comment type
     * @param dispType Display Type value
     * @return true if the dispType is a comment
     */
    public boolean isCommentType(int dispType);

    /**
     * Test if element is of character literal type
     * @param elem Element
     * @return true if the element is a character literal
     */
    public boolean isCharacterLiteralType(Element elem);
  
    /**
     * Test if dispTyoe is of character literal type
     * @param dispType Display Type value
     * @return true if the dispType is a character literal
     */
    public boolean isCharacterLiteralType(int dispType);
  
    /**
     * Test if element is of code type; returns false if element is comment,
     * char literal, whitespace, etc
     * @param elem Element
     * @return true if the element is code
     */
    public boolean isCodeType(Element elem);

    /**
     * Test if dispType is of code type; returns false if dispType is comment,
     * char literal, whitespace, etc
     * @param dispType Display Type value
     * @return true if the dispType is code
     */
    public boolean isCodeType(int dispType);

    /**
     * Test if element is of reserved word type
     * @param elem Element
     * @return true if the element is reserved word
     */
    public boolean isReservedWordType(Element elem);

    /**
     * Test if dispType is of reserved word type
     * @param dispType Display Type value
     * @return true if the dispType is reserved word
     */
    public boolean isReservedWordType(int dispType);

    /**
     * Test if element is a line-comment (eg SAS '**', '*', etc)
     * @param elem Element
     * @return true if the element is a line comment
     */
    public boolean isLineCommentType(Element elem);

    /**
     * Test if dispType is a line-comment (eg SAS '*', '**', etc).
     * @param dispType Display Type value
     * @return true if the dispType is a line comment
     */
    public boolean isLineCommentType(int dispType);

    /**
     * Test if there is a comment within the arg logical location
     * @param nStartOffset Starting logical offset
     * @param nEndOffset Ending logical offset
     * @return true if there is a comment within the range
     */
    public boolean intersectsComment(int nStartOffset, int nEndOffset);

    /**
     * Test if there is a character literal within the arg logical location
     * @param nStartOffset Starting logical offset
     * @param nEndOffset Ending logical offset
     * @return true if there is a character literal within the range
     */
    public boolean intersectsCharacterLiteral(int nStartOffset, int nEndOffset);

    /**
     * Test if there is code (not comment or character literal) within the arg logical location
     * @param nStartOffset Starting logical offset
     * @param nEndOffset Ending logical offset
     * @return true if there is code within the range
     */
    public boolean intersectsCode(int nStartOffset, int nEndOffset);

    /**
     * Enable or disable document color encoding
     * @param enable TRUE if document color encoding should be enabled
     * */
    public void EnableDocumentColoring(boolean enable);

    /**
     * @return TRUE if document color encoding is enabled
     */
    public boolean IsDocumentColoringEnabled();

    /**
     * Update keywords
     */
    public void updateKeywords();


    /**
     * Initialize the LineTokenInfo descendant
     * @param newElement Element to use as base
     */
    public LineTokenInfo createLineTokenInfoObject(Element newElement);

    /**
     * Counterpart of setElementAttributeMap and updateElementAttributeMap. Its entries are keyed
     * by the short display type values that token info carries, so a parser's display types and
     * its map keys have to stay in step.
     */
    public AttributeMap getElementAttributeMap();

    /**
     * Used to temporarily turn off colorizing
     * @param attrMap
     */
    public void setElementAttributeMap(AttributeMap attrMap);

    /**
     * Update the AttrMap object - gets Colors and Attributes from
     * CodeEditorDocument
     */
    public void updateElementAttributeMap();
    
    /**
     * Update the foldInfo array for the set range
     * @param foldInfo ViewFoldInfo object to update
     * @param start Start offset to measure
     * @param end End offset to measure
     */
    public void updateFoldInfo(ViewFoldInfo foldInfo,
                                   int start, 
                                   int end);
}
