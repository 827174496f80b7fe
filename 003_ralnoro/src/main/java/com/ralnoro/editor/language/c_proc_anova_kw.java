/*
 * Defines a keyword table whose first seven entries pass 0 as the fourth argument and whose last
 * twelve pass 9999. MODEL, BY, MANOVA, MEANS, REPEATED, TEST and ATTRIB link to child arrays, and
 * the rest pass null.
 */
package com.ralnoro.editor.language;

class c_proc_anova_kw {
	/**
	 * MANOVA appears in both runs: first with 0 and no child array, then with 9999 and
	 * c_proc_anova_manova_kw. So the keyword text alone does not pick out one entry.
	 */
	public static SasKeywordInfo proc_anova_kw[] = {
		new SasKeywordInfo("DATA", null, 3,0,null,516,0),
		new SasKeywordInfo("MULTIPASS", null, 3,0,null,4,0),
		new SasKeywordInfo("NAMELEN", null, 3,0,null,516,0),
		new SasKeywordInfo("NOPRINT", null, 3,0,null,4,0),
		new SasKeywordInfo("ORDER", null, 3,0,null,516,0),
		new SasKeywordInfo("OUTSTAT", null, 3,0,null,516,0),
		new SasKeywordInfo("MANOVA",null,3,0,null,4,0),
		
		new SasKeywordInfo("CLASS", null, 3,9999,null,4,0),
		new SasKeywordInfo("MODEL", c_proc_anova_model_kw.proc_anova_model_kw, 3,9999,null,4,0),
		new SasKeywordInfo("ABSORB", null, 3,9999,null,4,0),
		new SasKeywordInfo("BY", c_proc_anova_by_kw.proc_anova_by_kw, 3,9999,null,4,0),
		new SasKeywordInfo("FREQ", null, 3,9999,null,4,0),
		new SasKeywordInfo("MANOVA", c_proc_anova_manova_kw.proc_anova_manova_kw, 3,9999,null,4,0),
		new SasKeywordInfo("MEANS", c_proc_anova_means_kw.proc_anova_means_kw, 3,9999,null,4,0),
		new SasKeywordInfo("REPEATED", c_proc_anova_repeated_kw.proc_anova_repeated_kw, 3,9999,null,4,0),
		new SasKeywordInfo("TEST", c_proc_anova_test_kw.proc_anova_test_kw, 3,9999,null,4,0),
		new SasKeywordInfo("WHERE", null, 3,9999,null,4,0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3,9999,null,4,0),
		new SasKeywordInfo("INFORMAT", null, 3,9999,null,4,0)

	};
}
