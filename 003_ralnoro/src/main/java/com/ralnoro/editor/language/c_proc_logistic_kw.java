/*
 * Defines the top-level keyword table for proc_logistic_kw. Its entries either stand alone or
 * point at the nested tables held by the sibling c_proc_logistic_*_kw classes. Reading those
 * nested static fields makes Java initialize their classes first, so each nested array is built
 * before this array stores a reference to it.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_kw {
	/**
	 * Every entry passing 0 in the fourth argument comes before every entry passing 9999. Nine of
	 * the 9999 entries carry a nested table, while FREQ, WHERE and INFORMAT pass null instead.
	 */
	public static SasKeywordInfo[] 	proc_logistic_kw={
		new SasKeywordInfo("COVOUT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NAMELEN", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ORDER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("INEST", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RORDER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTEST", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BY", c_proc_logistic_by_kw.proc_logistic_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CLASS", c_proc_logistic_class_kw.proc_logistic_class_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CONTRAST", c_proc_logistic_contrast_kw.proc_logistic_contrast_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("MODEL", c_proc_logistic_model_kw.proc_logistic_model_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("OUTPUT", c_proc_logistic_output_kw.proc_logistic_output_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("TEST", c_proc_logistic_test_kw.proc_logistic_test_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("UNITS", c_proc_logistic_units_kw.proc_logistic_units_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WEIGHT", c_proc_logistic_weight_kw.proc_logistic_weight_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
	};
}
