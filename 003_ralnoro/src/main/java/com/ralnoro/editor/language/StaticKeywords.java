package com.ralnoro.editor.language;

/**
 * Keyword tables that are not generated: the macro statements (reached after a "%") and the
 * table of an unknown procedure.
 */
public class StaticKeywords
{
	private StaticKeywords()
	{
	}

	/**
	 * One entry per macro statement id in Sas (KWS_M...), display type 6, or 20 for the statements
	 * that open and close a definition. Statements whose text is a macro value (LET, PUT, GLOBAL,
	 * LOCAL) set KWF_MACROCOLLECT; ELSE and THEN are followed by a new statement (KWF_FORCESOS). The
	 * words of the out-state tables in Sas (kws_m...) are colored inside their statements.
	 */
	public static SasKeywordInfo[] macro_kw =
	{
		new SasKeywordInfo("CMS", null, 6, Sas.KWS_MCMS, null, 0x4, 0),
		new SasKeywordInfo("DISPLAY", null, 6, Sas.KWS_MDISPLAY, null, 0x4, 0),
		new SasKeywordInfo("DO", null, 6, Sas.KWS_MDO, null, 0x4, Sas.INDENTFLAG_DO),
		new SasKeywordInfo("ELSE", null, 6, Sas.KWS_MELSE, null, 0x5, Sas.INDENTFLAG_ELSE),
		new SasKeywordInfo("END", null, 6, Sas.KWS_MEND, null, 0x4, Sas.INDENTFLAG_END),
		new SasKeywordInfo("GLOBAL", null, 6, Sas.KWS_MGLOBAL, null, 0x104, 0),
		new SasKeywordInfo("GO", null, 6, Sas.KWS_MGO, null, 0x4, 0),
		new SasKeywordInfo("GOTO", null, 6, Sas.KWS_MGOTO, null, 0x4, 0),
		new SasKeywordInfo("IF", null, 6, Sas.KWS_MIF, null, 0x4, Sas.INDENTFLAG_IF),
		new SasKeywordInfo("INPUT", null, 6, Sas.KWS_MINPUT, null, 0x4, 0),
		new SasKeywordInfo("INCLUDE", null, 6, Sas.KWS_MINCLUDE, null, 0x4, 0),
		new SasKeywordInfo("KEYDEF", null, 6, Sas.KWS_MKEYDEF, null, 0x4, 0),
		new SasKeywordInfo("LET", null, 6, Sas.KWS_MLET, null, 0x104, 0),
		new SasKeywordInfo("LOCAL", null, 6, Sas.KWS_MLOCAL, null, 0x104, 0),
		new SasKeywordInfo("MACRO", null, 20, Sas.KWS_MMACRO, null, 0x4, Sas.INDENTFLAG_MACRO),
		new SasKeywordInfo("MEND", null, 20, Sas.KWS_MMEND, null, 0x4, Sas.INDENTFLAG_MEND),
		new SasKeywordInfo("PUT", null, 6, Sas.KWS_MPUT, null, 0x104, 0),
		new SasKeywordInfo("SYSCALL", null, 6, Sas.KWS_MSYSCALL, null, 0x4, 0),
		new SasKeywordInfo("SYSEXEC", null, 6, Sas.KWS_MSYSEXEC, null, 0x4, 0),
		new SasKeywordInfo("SYSRPUT", null, 6, Sas.KWS_MSYSRPUT, null, 0x4, 0),
		new SasKeywordInfo("TSO", null, 6, Sas.KWS_MTSO, null, 0x4, 0),
		new SasKeywordInfo("WINDOW", null, 6, Sas.KWS_MWINDOW, null, 0x4, 0),
		new SasKeywordInfo("TO", null, 6, 0, Sas.kws_mto, 0x0, 0),
		new SasKeywordInfo("BY", null, 6, 0, Sas.kws_mby, 0x0, 0),
		new SasKeywordInfo("THEN", null, 6, 0, Sas.kws_mthen, 0x1, 0),
		new SasKeywordInfo("UNTIL", null, 6, 0, Sas.kws_muntil, 0x0, 0),
		new SasKeywordInfo("WHILE", null, 6, 0, Sas.kws_mwhile, 0x0, 0),
	};

	/**
	 * Statements of a procedure without a table: none of its own, so only the global statements
	 * (the base context) are found.
	 */
	public static SasKeywordInfo[] slough_kw = {};
}
