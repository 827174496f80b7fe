/*
 * Holds four entries, and only OUTEST sets 4 | 512; all four share their flag values with the fit
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_model_estimate_kw {
	public static SasKeywordInfo[] proc_model_estimate_kw =
	{
		new SasKeywordInfo("OUTEST", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("OUTCOV", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("COVB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0)
	};
}
