/*
 * Same two names and arguments as c_proc_lifetest_by_kw, but held in a separate array.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_by_kw  {
	public static SasKeywordInfo proc_logistic_by_kw[] = {
		new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
	};
}
