/*
 * Holds the one-entry keyword table that c_proc_logistic_kw attaches to TEST.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_test_kw {
	public static SasKeywordInfo[] 	proc_logistic_test_kw={
		new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0)

	};
	
}
