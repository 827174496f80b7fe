/*
 * Builds the proc_reg_print_kw array of 28 entries, and all of them take 4 as the sixth argument.
 */
package com.ralnoro.editor.language;

class c_proc_reg_print_kw 
{
	/**
	 * The first 26 names run alphabetically, and each also appears in the model table with the
	 * same value, 4. ANOVA and MODELDATA follow out of order and appear only in this table. Some
	 * lines separate arguments with tabs rather than spaces, which makes no difference when the
	 * code runs.
	 */
	public static SasKeywordInfo[] proc_reg_print_kw =
	{
		new SasKeywordInfo("ACOV", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ALL", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("CLI", null, 3, 0, null, 4, 0), 
		new SasKeywordInfo("CLM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("COLLIN", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("COLLINOINT", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("CORRB", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("COVB", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("DW", null,	3, 0, null, 4, 0),
		new SasKeywordInfo("I", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("INFLUENCE", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("P",	null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PARTIAL", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("PCORR1", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("PCORR2", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("R",	null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SCORR1", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SCORR2", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SEQB", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("SPEC", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SS1", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("SS2", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("STB", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("TOL", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("VIF", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("XPX", null, 3, 0, null,	4, 0),
		new SasKeywordInfo("ANOVA", null, 3, 0, null,	4, 0),	
		new SasKeywordInfo("MODELDATA", null, 3, 0, null,	4, 0) 
	};
}
