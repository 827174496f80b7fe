/*
 * Holds the UNITS table; its trailing comma is legal Java and adds no element.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_units_kw {
	public static SasKeywordInfo[] 	proc_logistic_units_kw={
		new SasKeywordInfo("DEFAULT", null, 3, 0, null, 516, 0),

	};
	
}
