/*
 * Holds the two-entry child array that the BY entry of c_proc_anova_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_anova_by_kw {
	public static SasKeywordInfo proc_anova_by_kw[] = {
		new SasKeywordInfo("DESCENDING", null, 3,0,null,4,0),
		new SasKeywordInfo("NOTSORTED", null, 3,0,null,4,0)
	};
}
