/*
 * Two-entry table nested under BY in the probit table; it holds the same entries as the print BY
 * table, with NOTSORTED first.
 */
package com.ralnoro.editor.language;

class c_proc_probit_by_kw
{
	public static SasKeywordInfo proc_probit_by_kw[];
	static
	{
		proc_probit_by_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("NOTSORTED", null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("DESCENDING", null, 3, 0,  null, 4, 0)
	    };
	}
}
