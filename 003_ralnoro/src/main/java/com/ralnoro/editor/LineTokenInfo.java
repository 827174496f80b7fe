package com.ralnoro.editor;

import javax.swing.text.Element;

/**
 * Per-line parser state, kept in the line element's attributes under "LineTokenInfo".
 */
public class LineTokenInfo
{
	protected Element m_Element;
	protected short m_DefaultType;

	public LineTokenInfo(Element elem, short defaultType)
	{
		m_Element = elem;
		m_DefaultType = defaultType;
	}

	public Element getElement()
	{
		return m_Element;
	}
}
