/*
 * Top-level completion table for the report procedure. The first thirty-two entries are procedure
 * options with 0 in the fourth slot, and the remaining eighteen are statements with 9999 there.
 * Nine statements pass another class's static array as their nested table, leading on to the lists
 * for BREAK, BY, COLUMN, COLUMNS, COMPUTE, DEFINE, RBREAK, IF and ATTRIB.
 */
package com.ralnoro.editor.language;

/**
 * Reading c_proc_report_columns_kw.proc_report_columns_kw and the other nested arrays here runs
 * those classes' static initializers first, so those arrays exist before this one is filled. A
 * nested table that referred back to this class during that initialization would read null
 * instead.
 */
class c_proc_report_kw
{
    /**
     * STYLE carries 4 here, though the compute, define and rbreak tables give STYLE 516. ELSE
     * carries 5, like THEN in the if table. ATTRIB points at the same c_attrib_kw.attrib_kw array
     * that the rsreg and score tables use.
     */
    public static SasKeywordInfo proc_report_kw[] = 
		{
		new SasKeywordInfo("DATA",null,3,0, null, 516, 0),
		new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WINDOWS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOWINDOWS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("VARDEF",null,3,0, null, 516, 0),
		new SasKeywordInfo("EXCLNPWGT",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOALIAS",null,3,0, null, 4, 0),
		new SasKeywordInfo("STYLE",null,3,0, null, 4, 0),
		new SasKeywordInfo("BOX",null,3,0, null, 4, 0),
		new SasKeywordInfo("CENTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOCENTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("COLWIDTH",null,3,0, null, 516, 0),
		new SasKeywordInfo("FORMCHAR",null,3,0, null, 516, 0),
		new SasKeywordInfo("LS",null,3,0, null, 516, 0),
		new SasKeywordInfo("MISSING",null,3,0, null, 4, 0),
		new SasKeywordInfo("PANELS",null,3,0, null, 516, 0),
		new SasKeywordInfo("PSPACE",null,3,0, null, 516, 0),
		new SasKeywordInfo("SHOWALL",null,3,0, null, 4, 0),
		new SasKeywordInfo("SPACING",null,3,0, null, 516, 0),
		new SasKeywordInfo("WRAP",null,3,0, null, 4, 0),
		new SasKeywordInfo("HEADLINE",null,3,0, null, 4, 0),
		new SasKeywordInfo("HEADSKIP",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOHEADER",null,3,0, null, 4, 0),
		new SasKeywordInfo("NAMED",null,3,0, null, 4, 0),
		new SasKeywordInfo("SPLIT",null,3,0, null, 516, 0),
		new SasKeywordInfo("LIST",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOEXEC",null,3,0, null, 4, 0),
		new SasKeywordInfo("OUTREPT",null,3,0, null, 516, 0),
		new SasKeywordInfo("PROFILE",null,3,0, null, 516, 0),
		new SasKeywordInfo("COMMAND",null,3,0, null, 4, 0),
		new SasKeywordInfo("HELP",null,3,0, null, 516, 0),
		new SasKeywordInfo("PROMPT",null,3,0, null, 4, 0),
		new SasKeywordInfo("BREAK",c_proc_report_break_kw.proc_report_break_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("BY",c_proc_report_by_kw.proc_report_by_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("COLUMN",c_proc_report_column_kw.proc_report_column_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("COLUMNS",c_proc_report_columns_kw.proc_report_columns_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("COMPUTE",c_proc_report_compute_kw.proc_report_compute_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("LINE",null,3,9999, null, 4, 0),
		new SasKeywordInfo("ENDCOMP",null,3,9999, null, 4, 0),
		new SasKeywordInfo("DEFINE",c_proc_report_define_kw.proc_report_define_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("FREQ",null,3,9999, null, 4, 0),
		new SasKeywordInfo("RBREAK",c_proc_report_rbreak_kw.proc_report_rbreak_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("WEIGHT",null,3,9999, null, 4, 0),
		new SasKeywordInfo("CALL",null,3,9999, null, 4, 0),
		new SasKeywordInfo("IF",c_proc_report_if_kw.proc_report_if_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("ELSE",null,3,9999, null, 5, 0),
		new SasKeywordInfo("DO",null,3,9999, null, 4, 0),
		new SasKeywordInfo("WHERE",null,3,9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB",c_attrib_kw.attrib_kw,3,9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT",null,3,9999, null, 4, 0)
		};

}
