/*
 * Builds a 12-entry array in alphabetical order. Only COLOR and STYLE take 516 as the sixth
 * argument, and the other ten take 4. Nothing sorts the array, so a new entry must be placed by
 * hand.
 */
package com.ralnoro.editor.language;

class c_proc_report_break_kw 
{
	public static SasKeywordInfo[] proc_report_break_kw =
	{
		new SasKeywordInfo("AFTER", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("BEFORE", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("COLOR", null, 3, 0, null,	516, 0),
		new SasKeywordInfo("DOL", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("DUL", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("OL", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("PAGE", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SKIP", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("STYLE", null, 3, 0, null,	516, 0),
		new SasKeywordInfo("SUMMARIZE", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SUPPRESS", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("UL", null, 3, 0, null,	4, 0)
	};
}
