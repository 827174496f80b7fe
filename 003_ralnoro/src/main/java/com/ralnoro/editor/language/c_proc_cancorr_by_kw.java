/*
 * Defines a static two-entry keyword table, DESCENDING and NOTSORTED, with no nested tables.
 */
package com.ralnoro.editor.language;

class c_proc_cancorr_by_kw{
	public static SasKeywordInfo[] proc_cancorr_by_kw={
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
	};

}
