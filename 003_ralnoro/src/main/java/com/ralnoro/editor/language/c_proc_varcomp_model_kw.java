/*
 * One-entry FIXED table nested under MODEL in c_proc_varcomp_kw.
 */
package com.ralnoro.editor.language;

class c_proc_varcomp_model_kw
{
	public static SasKeywordInfo[] proc_varcomp_model_kw =
		{
				new SasKeywordInfo("FIXED", null, 3, 0, null, 516, 0),
		};
}
