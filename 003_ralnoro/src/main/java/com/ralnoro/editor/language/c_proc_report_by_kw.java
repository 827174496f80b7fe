/*
 * Builds a two-entry array, DESCENDING and NOTSORTED, both taking 4.
 */
package com.ralnoro.editor.language;

class c_proc_report_by_kw 
{
	public static SasKeywordInfo[] proc_report_by_kw =
	{
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
	};
}
