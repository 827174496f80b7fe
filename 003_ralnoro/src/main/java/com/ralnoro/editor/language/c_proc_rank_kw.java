/*
 * Keyword table for the rank procedure, built once at class initialization. Fourteen entries with
 * fourth argument 0 are followed by six with 9999, and of those six, BY and ATTRIB pull in nested
 * tables from other classes.
 */
package com.ralnoro.editor.language;

class c_proc_rank_kw
{
	public static SasKeywordInfo proc_rank_kw[];
	static
	{
		// DESCENDING appears here as a top-level entry and again inside the nested BY table, with
		// the same arguments in both places. The 516 entries are DATA, OUT, GROUPS, NORMAL and
		// TIES.
		proc_rank_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("DATA",           null, 3, 0, null, 516, 0),
			new SasKeywordInfo("OUT",           null, 3, 0, null, 516, 0),
			new SasKeywordInfo("FRACTION",      null, 3, 0, null, 4, 0),
			new SasKeywordInfo("NPLUS1",        null, 3, 0, null, 4, 0),
			new SasKeywordInfo("GROUPS",        null, 3, 0, null, 516, 0),
			new SasKeywordInfo("NORMAL",        null, 3, 0, null, 516, 0),
			new SasKeywordInfo("PERCENT",       null, 3, 0, null, 4, 0),
			new SasKeywordInfo("SAVAGE",        null, 3, 0, null, 4, 0),
			new SasKeywordInfo("DESCENDING",    null, 3, 0, null, 4, 0),
			new SasKeywordInfo("TIES",          null, 3, 0, null, 516, 0),
			new SasKeywordInfo("F",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("FN1",           null, 3, 0, null, 4, 0),
			new SasKeywordInfo("N1",            null, 3, 0, null, 4, 0),
			new SasKeywordInfo("P",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("BY",           c_proc_rank_by_kw.proc_rank_by_kw, 3, 9999, null, 4, 0),
			new SasKeywordInfo("VAR",           null, 3, 9999, null, 4, 0),
			new SasKeywordInfo("RANKS",           null, 3, 9999, null, 4, 0),
			new SasKeywordInfo("WHERE",          null, 3, 9999, null, 4, 0),
			new SasKeywordInfo("ATTRIB",          c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
			new SasKeywordInfo("INFORMAT",          null, 3, 9999,null, 4, 0)
	      
	    };
}
}
