/*
 * Holds the keyword table for the PROC SORT statement as a static SasKeywordInfo array, with the
 * sort options first and then the sub-statements BY, WHERE, ATTRIB and INFORMAT. BY and ATTRIB
 * pass tables held in other classes as their second argument, so the keywords form a two-level
 * tree, and initializing this class first initializes those classes to read their arrays.
 */
package com.ralnoro.editor.language;

/**
 * Keywords recognized in the PROC SORT statment
 */
class c_proc_sort_kw
{

	/**
	 * Options with 516 as the sixth argument (DATA, OUT, SORTSEQ, SORTSIZE) are set apart from the
	 * others, which pass 4; only the four sub-statement entries pass 9999 as the fourth argument.
	 */
	public static SasKeywordInfo[] proc_sort_kw =
	{
		/* PROC SORT DATA= input-data-set option(s) option(s)... */
		new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),

		new SasKeywordInfo("ASCII", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EBCDIC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DANISH", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FINNISH", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NORWEGIAN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SWEDISH", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NATIONAL", null, 3, 0, null, 4, 0),

		new SasKeywordInfo("SORTSEQ", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("REVERSE", null, 3, 0, null, 4, 0),

		new SasKeywordInfo("EQUALS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOEQUALS", null, 3, 0, null, 4, 0),

		new SasKeywordInfo("NODUPKEY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODUPRECS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SORTSIZE", null, 3, 0, null, 516, 0),

		new SasKeywordInfo("FORCE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("TAGSORT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODUP", null, 3, 0, null, 4, 0),

		/* sub-statments and their keywords */
		new SasKeywordInfo("BY", c_proc_sort_by_kw.proc_sort_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0), };

}
