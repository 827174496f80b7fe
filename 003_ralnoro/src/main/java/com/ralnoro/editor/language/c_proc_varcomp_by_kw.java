/*
 * Two-entry keyword table passed as the BY entry's nested table in c_proc_varcomp_kw.
 */
package com.ralnoro.editor.language;

class c_proc_varcomp_by_kw
{
	public static SasKeywordInfo[] proc_varcomp_by_kw =
		{
				new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
		};
}
