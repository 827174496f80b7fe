/*
 * Holds the child keyword array that the MEANS entry of c_proc_anova_kw links to, filled once when
 * the class initializes.
 */
package com.ralnoro.editor.language;

class c_proc_anova_means_kw {
	/**
	 * All twenty-five entries pass 0 as the fourth argument and null as the second, so none leads
	 * to a further table. Only ALPHA, E and KRATIO pass 516 as the sixth argument; all the others
	 * pass 4.
	 */
	public static SasKeywordInfo proc_anova_means_kw[] = {
		new SasKeywordInfo("ALPHA", null, 3,0,null,516,0),
		new SasKeywordInfo("BON", null, 3,0,null,4,0),
		new SasKeywordInfo("CLDIFF", null, 3,0,null,4,0),
		new SasKeywordInfo("CLM", null, 3,0,null,4,0),
		new SasKeywordInfo("DUNCAN", null, 3,0,null,4,0),
		new SasKeywordInfo("DUNNETT", null, 3,0,null,4,0),
		new SasKeywordInfo("DUNNETTL", null, 3,0,null,4,0),
		new SasKeywordInfo("DUNNETTU", null, 3,0,null,4,0),
		new SasKeywordInfo("E", null, 3,0,null,516,0),
		new SasKeywordInfo("GABRIEL", null, 3,0,null,4,0),
		new SasKeywordInfo("GT2", null, 3,0,null,4,0),
		new SasKeywordInfo("HOVTEST", null, 3,0,null,4,0),
		new SasKeywordInfo("KRATIO", null, 3,0,null,516,0),
		new SasKeywordInfo("LINES", null, 3,0,null,4,0),
		new SasKeywordInfo("LSD", null, 3,0,null,4,0),
		new SasKeywordInfo("NOSORT", null, 3,0,null,4,0),
		new SasKeywordInfo("REGWQ", null, 3,0,null,4,0),
		new SasKeywordInfo("SCHEFFE", null, 3,0,null,4,0),
		new SasKeywordInfo("SIDAK", null, 3,0,null,4,0),
		new SasKeywordInfo("SMM", null, 3,0,null,4,0),
		new SasKeywordInfo("SNK", null, 3,0,null,4,0),
		new SasKeywordInfo("T", null, 3,0,null,4,0),
		new SasKeywordInfo("TUKEY", null, 3,0,null,4,0),
		new SasKeywordInfo("WALLER", null, 3,0,null,4,0),
		new SasKeywordInfo("WELCH", null, 3,0,null,4,0)
	};
}
