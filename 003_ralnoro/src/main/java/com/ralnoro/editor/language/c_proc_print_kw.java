/*
 * Keyword table for the print procedure, built once at class initialization. The fourteen entries
 * with fourth argument 0 come first, and those with 9999 follow from BY onward. Two of the later
 * entries, BY and ATTRIB, carry nested tables taken from other classes.
 */
package com.ralnoro.editor.language;

class  c_proc_print_kw
{
	public static SasKeywordInfo proc_print_kw[];
	static
	{
		// Reading c_proc_print_by_kw.proc_print_by_kw and c_attrib_kw.attrib_kw here triggers
		// their static initializers, so each nested array is already built when it is captured; a
		// class whose initializer read this field back during that time would get null. D and L
		// carry the same arguments as DOUBLE and LABEL.
		proc_print_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("DATA",        null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("DOUBLE",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("D",           null, 3, 0,  null, 4, 0), 
			new SasKeywordInfo("HEADING",     null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("LABEL",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("L",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("N",           null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("NOOBS",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OBS",         null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("ROUND",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("ROWS",        null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("SPLIT",       null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("UNIFORM",     null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("WIDTH",       null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("BY",          c_proc_print_by_kw.proc_print_by_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("PAGEBY",      null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("SUMBY",       null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("ID",          null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("SUM",         null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("VAR",         null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("WHERE",       null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("ATTRIB",      c_attrib_kw.attrib_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("INFORMAT",    null, 3, 9999,  null, 4, 0)
	    };
	}
}
