/*
 * Builds a table of 11 keyword entries. The first four pass 0 and 516, and the next seven pass
 * 9999 and 4; MODEL, BY and ATTRIB among these pass nested tables.
 */
package com.ralnoro.editor.language;

class c_proc_varcomp_kw
{
	/**
	 * Reading the MODEL and BY fields initializes those classes first, so both arrays are filled
	 * when passed.
	 */
	public static SasKeywordInfo[] proc_varcomp_kw =
		{
				new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("EPSILON", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CLASS", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("CLASSES", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("MODEL", c_proc_varcomp_model_kw.proc_varcomp_model_kw, 3, 9999, null, 4, 0),
				new SasKeywordInfo("BY", c_proc_varcomp_by_kw.proc_varcomp_by_kw, 3, 9999, null, 4, 0),
				new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
				new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
		};
}
