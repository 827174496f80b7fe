package com.ralnoro.editor;

/**
 * One colored range [start, end) of the document with its display type and parser data.
 */
public class TokenInfo
{
	protected int m_Start;
	protected int m_End;
	protected short m_Type;
	protected Object m_UserData;

	public TokenInfo(int start, int end, short type, Object userData)
	{
		m_Start = start;
		m_End = end;
		m_Type = type;
		m_UserData = userData;
	}

	public int getStartOffset() { return m_Start; }

	public void setStartOffset(int start) { m_Start = start; }

	public int getEndOffset() { return m_End; }

	public void setEndOffset(int end) { m_End = end; }

	public short getTokenType() { return m_Type; }

	public Object getUserData() { return m_UserData; }

	/**
	 * Two ranges merge when they have the same type, touch or overlap, and carry the same parser
	 * data (a merge keeps only this token's data).
	 */
	public boolean canMerge(TokenInfo other)
	{
		return other != null && other.m_Type == m_Type && other.m_Start <= m_End && other.m_End >= m_Start
			&& (m_UserData == null ? other.m_UserData == null : m_UserData.equals(other.m_UserData));
	}

	/** Equal ranges have the same start, end and type. */
	public boolean equals(Object o)
	{
		if (!(o instanceof TokenInfo)) {
			return false;
		}
		TokenInfo t = (TokenInfo) o;
		return t.m_Start == m_Start && t.m_End == m_End && t.m_Type == m_Type;
	}

	public int hashCode()
	{
		return (m_Start * 31 + m_End) * 31 + m_Type;
	}
}
