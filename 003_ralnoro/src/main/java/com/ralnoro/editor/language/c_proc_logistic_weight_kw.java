/*
 * Holds the WEIGHT table, listing NORMALIZE and the shorter NORM with identical arguments.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_weight_kw {
	public static SasKeywordInfo[] 	proc_logistic_weight_kw={
		new SasKeywordInfo("NORMALIZE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NORM", null, 3, 0, null, 4, 0)
	};
	
}
