/*
 * Lists four entries, TO, BY, WHILE and UNTIL, each with flag value 4 and no 512 bit.
 */
package com.ralnoro.editor.language;

class c_proc_model_do_kw {
	public static SasKeywordInfo[] proc_model_do_kw = {
		new SasKeywordInfo("TO", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("BY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("WHILE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("UNTIL", null, 3, 0, null, 4, 0)
	};
}
