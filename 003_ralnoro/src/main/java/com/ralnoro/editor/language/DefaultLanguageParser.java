package com.ralnoro.editor.language;

import com.ralnoro.editor.AttributeMap;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.TokenInfo;
import com.ralnoro.editor.TokenMap;

import javax.swing.text.Element;

/**
 * Base of the language parsers: holds the document and the attribute map, and gives the
 * behaviour a parser does not define itself. The int forms of the isXxxType tests take a token
 * type; a parser without such a type answers false.
 */
public abstract class DefaultLanguageParser implements ILanguageParser
{
	protected CodeEditorDocument m_Doc;
	protected AttributeMap m_AttrMap;
	protected boolean m_bColoringEnabled = true;

	public DefaultLanguageParser(CodeEditorDocument doc)
	{
		m_Doc = doc;
	}

	/** Builds the parser's own attribute map in m_AttrMap. */
	public abstract void initAttributes();

	public void color(int nStartOffset, int nLength)
	{
		color();
	}

	/** Keeps the tokens after the insertion on their text. */
	public void interactiveInsert(int nStartOffset, int nLength)
	{
		m_Doc.getTokenMap().shiftPositionsForInsert(nStartOffset, nLength);
	}

	public boolean isCommentType(int dispType) { return false; }

	public boolean isCharacterLiteralType(int dispType) { return false; }

	public boolean isCodeType(int dispType) { return false; }

	public boolean isReservedWordType(int dispType) { return false; }

	public boolean isLineCommentType(int dispType) { return false; }

	public boolean isCommentType(Element elem) { return intersectsComment(elem.getStartOffset(), elem.getEndOffset()); }

	public boolean isCharacterLiteralType(Element elem) { return intersectsCharacterLiteral(elem.getStartOffset(), elem.getEndOffset()); }

	public boolean isCodeType(Element elem) { return intersectsCode(elem.getStartOffset(), elem.getEndOffset()); }

	public boolean isReservedWordType(Element elem) { return intersects(elem.getStartOffset(), elem.getEndOffset(), 3); }

	public boolean isLineCommentType(Element elem) { return intersects(elem.getStartOffset(), elem.getEndOffset(), 4); }

	public boolean intersectsComment(int nStartOffset, int nEndOffset) { return intersects(nStartOffset, nEndOffset, 0); }

	public boolean intersectsCharacterLiteral(int nStartOffset, int nEndOffset) { return intersects(nStartOffset, nEndOffset, 1); }

	public boolean intersectsCode(int nStartOffset, int nEndOffset) { return intersects(nStartOffset, nEndOffset, 2); }

	/** True if a token overlapping [start, end) has a type of the given kind. */
	protected boolean intersects(int nStartOffset, int nEndOffset, int kind)
	{
		TokenMap map = m_Doc.getTokenMap();
		for (TokenInfo t = map.seek(nStartOffset); t != null && t.getStartOffset() < nEndOffset; t = map.next()) {
			int type = t.getTokenType();
			boolean hit = kind == 0 ? isCommentType(type) : kind == 1 ? isCharacterLiteralType(type)
				: kind == 2 ? isCodeType(type) : kind == 3 ? isReservedWordType(type) : isLineCommentType(type);
			if (hit) {
				return true;
			}
		}
		return false;
	}

	public void EnableDocumentColoring(boolean enable)
	{
		if (m_bColoringEnabled != enable) {
			m_bColoringEnabled = enable;
			if (enable) {
				color();
			}
		}
	}

	public boolean IsDocumentColoringEnabled()
	{
		return m_bColoringEnabled;
	}

	public void updateKeywords()
	{
	}

	public AttributeMap getElementAttributeMap()
	{
		return m_AttrMap;
	}

	/** Takes the new map and has the views repaint the whole text. */
	public void setElementAttributeMap(AttributeMap attrMap)
	{
		m_AttrMap = attrMap;
		m_Doc.syntaxColorUpdate(0, m_Doc.getLength());
	}
}
