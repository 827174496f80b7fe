/*
 * Holds four entries, including the underscore-wrapped _EXOG_; only EXCLUDE adds the 512 bit to
 * flag value 4.
 */
package com.ralnoro.editor.language;

class c_proc_model_instruments_kw {
	public static SasKeywordInfo[] proc_model_instruments_kw = {
		new SasKeywordInfo("_EXOG_", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXCLUDE", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("NOINTERCEPT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0)
	};
}
