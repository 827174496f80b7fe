/*
 * Builds a keyword table in two runs: nineteen entries that pass 0 as the fourth argument, then
 * seven that pass 9999. Only BY and ATTRIB link to child arrays, taken from c_proc_aceclus_by_kw
 * and c_attrib_kw. Reading those fields during construction initializes those classes first.
 */
package com.ralnoro.editor.language;

class c_proc_aceclus_kw {
	/**
	 * Within the first run the sixth argument varies by keyword: 516 for names like DATA or OUT,
	 * and 4 for names like NOPRINT or PP. Every entry of the second run passes 4.
	 */
	public static SasKeywordInfo proc_aceclus_kw[] = {
		new SasKeywordInfo("PROPORTION", null, 3,0,null,516,0),
		new SasKeywordInfo("THRESHOLD", null, 3,0,null,516,0),
		new SasKeywordInfo("ABSOLUTE", null, 3,0,null,4,0),
		new SasKeywordInfo("CONVERGE", null, 3,0,null,516,0),
		new SasKeywordInfo("DATA", null, 3,0,null,516,0),
		new SasKeywordInfo("INITIAL", null, 3,0,null,516,0),
		new SasKeywordInfo("MAXITER", null, 3,0,null,516,0),
		new SasKeywordInfo("METHOD", null, 3,0,null,516,0),
		new SasKeywordInfo("METRIC", null, 3,0,null,516,0),
		new SasKeywordInfo("MPAIRS", null, 3,0,null,516,0),
		new SasKeywordInfo("N", null, 3,0,null,516,0),
		new SasKeywordInfo("NOPRINT", null, 3,0,null,4,0),
		new SasKeywordInfo("OUT", null, 3,0,null,516,0),
		new SasKeywordInfo("OUTSTAT", null, 3,0,null,516,0),
		new SasKeywordInfo("PP", null, 3,0,null,4,0),
		new SasKeywordInfo("PREFIX", null, 3,0,null,516,0),
		new SasKeywordInfo("QQ", null, 3,0,null,4,0),
		new SasKeywordInfo("SHORT", null, 3,0,null,4,0),
		new SasKeywordInfo("SINGULAR", null, 3,0,null,4,0),
		new SasKeywordInfo("BY", c_proc_aceclus_by_kw.proc_aceclus_by_kw, 3,9999,null,4,0),
		new SasKeywordInfo("FREQ", null, 3,9999,null,4,0),
		new SasKeywordInfo("VAR", null, 3,9999,null,4,0),
		new SasKeywordInfo("WEIGHT", null, 3,9999,null,4,0),
		new SasKeywordInfo("WHERE", null, 3,9999,null,4,0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3,9999,null,4,0),
		new SasKeywordInfo("INFORMAT", null, 3,9999,null,4,0)
	};
}
