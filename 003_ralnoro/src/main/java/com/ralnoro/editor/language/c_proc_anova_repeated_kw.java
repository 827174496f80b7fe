/*
 * Holds the child array linked from the REPEATED entry of c_proc_anova_kw. All fourteen entries
 * share the same arguments, with 0 in the fourth place and 4 in the sixth, and none links onward.
 * Only the names tell them apart.
 */
package com.ralnoro.editor.language;

class c_proc_anova_repeated_kw {
	public static SasKeywordInfo proc_anova_repeated_kw[] = {
		new SasKeywordInfo("CANONICAL", null, 3,0,null,4,0),
		new SasKeywordInfo("NOM", null, 3,0,null,4,0),
		new SasKeywordInfo("NOU", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTE", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTH", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTM", null, 3,0,null,4,0),
		new SasKeywordInfo("PRINTRV", null, 3,0,null,4,0),
		new SasKeywordInfo("SUMMARY", null, 3,0,null,4,0),
		new SasKeywordInfo("CONTRAST", null, 3,0,null,4,0),
		new SasKeywordInfo("HELMERT", null, 3,0,null,4,0),
		new SasKeywordInfo("IDENTITY", null, 3,0,null,4,0),
		new SasKeywordInfo("MEAN", null, 3,0,null,4,0),
		new SasKeywordInfo("POLYNOMIAL", null, 3,0,null,4,0),
		new SasKeywordInfo("PROFILE", null, 3,0,null,4,0)
	};
}
