/*
 * Holds a single entry, DEFAULT, flagged 4 | 512.
 */
package com.ralnoro.editor.language;

class c_proc_model_format_kw {
	public static SasKeywordInfo[] proc_model_format_kw =
	{
		new SasKeywordInfo("DEFAULT", null, 3, 0, null, 4 | 512, 0)
	};
}
