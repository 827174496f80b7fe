/*
 * Builds the proc_reg_output_kw array of 19 entries, and every one takes 516 as its sixth
 * argument, unlike the model and print tables, where most or all entries take 4.
 */
package com.ralnoro.editor.language;

class c_proc_reg_output_kw 
{
	/**
	 * OUT comes first and the rest are not alphabetical (PREDICTED precedes P, RESIDUAL precedes
	 * R), so no reader can assume sorted order. P, R and PRESS also sit in the model table with 4,
	 * so changing one table leaves the other untouched.
	 */
	public static SasKeywordInfo[] proc_reg_output_kw =
	{
		new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("COOKD", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("COVRATIO", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DFFITS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("H", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LCL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LCLM", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PREDICTED", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("P", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PRESS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RESIDUAL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("R", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RSTUDENT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STDI", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STDP", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STDR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STUDENT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("UCL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("UCLM", null, 3, 0, null, 516, 0)
	};
}
