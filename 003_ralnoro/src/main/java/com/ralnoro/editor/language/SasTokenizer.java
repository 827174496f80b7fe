package com.ralnoro.editor.language;

import javax.swing.text.Document;

/**
 * Splits program text into SasTokens (see SasToken for the types). Two modes change the result: in a
 * star comment the text up to the next ";" is one comment token; inside a macro quoting function
 * ";" and quotes are plain characters.
 */
public class SasTokenizer
{
	protected static final String[] OPERATORS = { "**", "*/", "||", "<=", ">=", "^=", "~=", "<>", "><" };

	protected String m_Text = "";
	protected int m_nPosition = 0;
	protected SasToken m_Current = null;
	protected boolean m_bInStarComment = false;
	protected boolean m_bInMacroQuotingFunction = false;

	/** Takes the text of the document and starts at its beginning in the normal mode. */
	public void Initialize(Document doc)
	{
		try {
			m_Text = doc.getText(0, doc.getLength());
		} catch (Exception ex) {
			m_Text = "";
		}
		m_nPosition = 0;
		m_Current = null;
		m_bInStarComment = false;
		m_bInMacroQuotingFunction = false;
	}

	/** The offset at which the next token starts. */
	public int GetPosition()
	{
		return m_nPosition;
	}

	public void SetPosition(int offset)
	{
		m_nPosition = Math.max(0, Math.min(offset, m_Text.length()));
		m_Current = null;
	}

	public SasToken NextToken()
	{
		m_Current = scan(m_nPosition);
		m_nPosition = m_Current.GetEndOffset();
		return m_Current;
	}

	/** The current token read again in the present mode. */
	public SasToken CurrentToken()
	{
		if (m_Current == null) {
			return NextToken();
		}
		m_Current = scan(m_Current.GetStartOffset());
		m_nPosition = m_Current.GetEndOffset();
		return m_Current;
	}

	public SasToken PeekNextToken()
	{
		return scan(m_nPosition);
	}

	public SasToken PeekNextNonWhitespaceToken()
	{
		SasToken t = scan(m_nPosition);
		while (t.GetType() == 0) {
			t = scan(t.GetEndOffset());
		}
		return t;
	}

	/** True if the token's text equals s, ignoring case. */
	public boolean tokenEqualsString(SasToken token, String s)
	{
		return token != null && token.GetValue().equalsIgnoreCase(s);
	}

	public boolean GetInStarComment()
	{
		return m_bInStarComment;
	}

	public void SetInStarComment(boolean b)
	{
		m_bInStarComment = b;
	}

	public void SetInMacroQuotingFunction(boolean b)
	{
		m_bInMacroQuotingFunction = b;
	}

	protected SasToken token(int type, int subType, int start, int end)
	{
		return new SasToken(type, subType, start, end, m_Text.substring(start, end));
	}

	protected char at(int i)
	{
		return i < m_Text.length() ? m_Text.charAt(i) : 0;
	}

	protected static boolean isWordStart(char c)
	{
		return Character.isLetter(c) || c == '_';
	}

	protected static boolean isWordPart(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_';
	}

	/** Reads the token that starts at pos. */
	protected SasToken scan(int pos)
	{
		int len = m_Text.length();
		if (pos >= len) {
			return token(-1, 0, len, len);
		}
		char c = m_Text.charAt(pos);
		int i = pos;
		if (Character.isWhitespace(c)) {
			while (i < len && Character.isWhitespace(m_Text.charAt(i))) {
				i++;
			}
			return token(0, 0, pos, i);
		}
		if (m_bInStarComment && c != ';') {
			int end = m_Text.indexOf(';', pos);
			return token(21, 2, pos, end < 0 ? len : end);
		}
		if (c == '/' && at(pos + 1) == '*') {
			int end = m_Text.indexOf("*/", pos + 2);
			return token(21, 1, pos, end < 0 ? len : end + 2);
		}
		if (c == ';') {
			return token(m_bInMacroQuotingFunction ? 1 : 30, 0, pos, pos + 1);
		}
		if ((c == '\'' || c == '"') && !m_bInMacroQuotingFunction) {
			return quoted(pos, c);
		}
		if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(pos + 1)))) {
			return number(pos);
		}
		if (isWordStart(c) || (c == '$' && isWordStart(at(pos + 1)))) {
			i = pos + 1;
			while (i < len && isWordPart(m_Text.charAt(i))) {
				i++;
			}
			// name.name is one two-level name; name. or name12.3 (no letter or dot after the dot) a format
			while (at(i) == '.' && isWordStart(at(i + 1)) && c != '$') {
				i += 2;
				while (i < len && isWordPart(m_Text.charAt(i))) {
					i++;
				}
			}
			if (at(i) == '.' && at(i + 1) != '.') {
				i++;
				while (i < len && Character.isDigit(m_Text.charAt(i))) {
					i++;
				}
				return token(7, 0, pos, i);
			}
			return token(2, 0, pos, i);
		}
		for (int k = 0; k < OPERATORS.length; k++) {
			if (m_Text.startsWith(OPERATORS[k], pos)) {
				return token(1, 0, pos, pos + 2);
			}
		}
		return token(1, 0, pos, pos + 1);
	}

	/** A quoted string, with doubled quotes inside; a d, t, dt, x, n or b suffix makes a literal. */
	protected SasToken quoted(int pos, char q)
	{
		int len = m_Text.length();
		int i = pos + 1;
		while (i < len) {
			if (m_Text.charAt(i) == q) {
				if (at(i + 1) == q) {
					i += 2;
					continue;
				}
				i++;
				break;
			}
			i++;
		}
		if (i >= len || m_Text.charAt(i - 1) != q || i == pos + 1) {
			return token(3, 0, pos, i);
		}
		char suffix1 = Character.toLowerCase(at(i));
		char suffix2 = Character.toLowerCase(at(i + 1));
		if (suffix1 == 'd' && suffix2 == 't' && !isWordPart(at(i + 2))) {
			return token(10, 0, pos, i + 2);
		}
		if (!isWordPart(suffix2)) {
			if (suffix1 == 'd') {
				return token(8, 0, pos, i + 1);
			}
			if (suffix1 == 't') {
				return token(9, 0, pos, i + 1);
			}
			if (suffix1 == 'x' || suffix1 == 'n' || suffix1 == 'b') {
				return token(12, 0, pos, i + 1);
			}
		}
		return token(3, 0, pos, i);
	}

	/** 12, 1.5, .5, 1e3 and 1.5E-2; a digit run ending in x with hex digits is hexadecimal. */
	protected SasToken number(int pos)
	{
		int len = m_Text.length();
		int i = pos;
		while (i < len && Character.digit(m_Text.charAt(i), 16) >= 0) {
			i++;
		}
		if (Character.toLowerCase(at(i)) == 'x' && !isWordPart(at(i + 1))) {
			return token(11, 0, pos, i + 1);
		}
		i = pos;
		while (i < len && Character.isDigit(m_Text.charAt(i))) {
			i++;
		}
		int type = 4;
		if (at(i) == '.') {
			type = 5;
			i++;
			while (i < len && Character.isDigit(m_Text.charAt(i))) {
				i++;
			}
		}
		char e = Character.toLowerCase(at(i));
		int j = (at(i + 1) == '+' || at(i + 1) == '-') ? i + 2 : i + 1;
		if (e == 'e' && Character.isDigit(at(j))) {
			type = 5;
			i = j;
			while (i < len && Character.isDigit(m_Text.charAt(i))) {
				i++;
			}
		}
		return token(type, 0, pos, i);
	}
}
