/*
 * Holds the child array linked from the second MANOVA entry of c_proc_anova_kw. H, E, M, MNAMES
 * and PREFIX pass 516 as the sixth argument, and the other five entries pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_anova_manova_kw {
	public static SasKeywordInfo proc_anova_manova_kw[] = {
		new SasKeywordInfo("H", null, 3,0,null,516,0),
		new SasKeywordInfo("E", null, 3,0,null,516,0),
		new SasKeywordInfo("M", null, 3,0,null,516,0),
		new SasKeywordInfo("MNAMES", null, 3,0,null,516,0),
		new SasKeywordInfo("PREFIX", null, 3,0,null,516,0),
		new SasKeywordInfo("CANONICAL", null, 3,0,null,4,0),
		new SasKeywordInfo("ORTH", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTE", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTH", null, 3,0,null,4,0),
		new SasKeywordInfo("SUMMARY", null, 3,0,null,4,0)
	};
}
