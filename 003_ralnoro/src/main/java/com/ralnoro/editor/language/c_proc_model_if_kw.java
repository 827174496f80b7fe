/*
 * Holds only THEN, the one entry in these tables whose flag value is 5 rather than 4 or 516.
 */
package com.ralnoro.editor.language;

class c_proc_model_if_kw {
	public static SasKeywordInfo[] proc_model_if_kw =
	{
		new SasKeywordInfo("THEN", null, 3, 0, null, 5, 0)
	};
}
