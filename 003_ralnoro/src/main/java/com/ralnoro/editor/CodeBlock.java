package com.ralnoro.editor;

/**
 * A fold block: first line, last line and signature line (0-based).
 */
public class CodeBlock
{
	public int m_Start;
	public int m_End;
	public int m_Sig;

	public CodeBlock()
	{
	}

	public CodeBlock(int start, int end, int sig)
	{
		m_Start = start;
		m_End = end;
		m_Sig = sig;
	}

	public int start() { return m_Start; }

	public int end() { return m_End; }

	public int sigLine() { return m_Sig; }

	public void setStart(int start) { m_Start = start; }

	public void setEnd(int end) { m_End = end; }

	public void setSigLine(int sig) { m_Sig = sig; }
}
