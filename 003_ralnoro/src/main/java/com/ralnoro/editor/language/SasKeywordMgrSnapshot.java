package com.ralnoro.editor.language;

/**
 * The state of a SasKeywordManager and the scanner at one point of the text.
 */
public class SasKeywordMgrSnapshot
{
	public SasKeywordMap m_LookupContext;
	public SasKeywordMap m_BaseContext;
	public SasKeywordMap m_ProcContext;
	public boolean m_bInInteractiveProc;
	public boolean m_bSOS;
	public int m_nInMacroDefinition;

	public boolean InMacroDefinition()
	{
		return m_nInMacroDefinition > 0;
	}

	public boolean InInteractiveProc()
	{
		return m_bInInteractiveProc;
	}
}
