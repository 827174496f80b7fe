package com.ralnoro.editor.language;

/**
 * One token of program text. Types: -1 end of text, 0 white space, 1 operator or other character,
 * 2 word, 3 quoted string, 4 integer, 5 decimal number, 7 format, 8/9/10 date, time and datetime
 * literals, 11 hexadecimal number, 12 string with a suffix (x, n or b), 21 comment (sub type 1
 * for a slash-star comment, 2 for the text of a star comment statement), 30 ";".
 */
public class SasToken
{
	protected int m_nType;
	protected int m_nSubType;
	protected int m_nStartOffset;
	protected int m_nEndOffset;
	protected String m_strValue;

	public SasToken(int type, int subType, int start, int end, String value)
	{
		m_nType = type;
		m_nSubType = subType;
		m_nStartOffset = start;
		m_nEndOffset = end;
		m_strValue = value;
	}

	public int GetType() { return m_nType; }

	public int GetSubType() { return m_nSubType; }

	public String GetValue() { return m_strValue; }

	public int GetStartOffset() { return m_nStartOffset; }

	public int GetEndOffset() { return m_nEndOffset; }
}
