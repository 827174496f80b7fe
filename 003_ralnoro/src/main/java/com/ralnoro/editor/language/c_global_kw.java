/*
 * Builds the top-level keyword table for SAS source in the editor, with one SasKeywordInfo per
 * statement name. An entry's second argument points at a further table of the same type, such as
 * LEGEND pointing at c_global_legend_kw.global_legend_kw, or is null when the keyword has nothing
 * beneath it. Linked this way, the tables form a tree rooted here, and each table is filled when
 * its class is initialised.
 */
package com.ralnoro.editor.language;

class c_global_kw{

/**
 * Holds no state: the table is static, so no instance is needed to reach it.
 */
public c_global_kw(){}

/**
 * Rows are not in name order (CATNAME follows SASFILE, and ODS comes last), and OPTION/OPTIONS and
 * GOPTION/GOPTIONS are separate rows, so each spelling needs its own entry. Only DATA, FOOTNOTE,
 * PROC, QUIT and TITLE have a fourth argument other than 9999, using the distinct values 100 to
 * 104. Only DATA and PROC take 9 as the third argument and only RUN takes 10; every other row
 * takes 3.
 */
static public SasKeywordInfo global_kw[] = {
	new SasKeywordInfo("AXIS",c_global_axis_kw.global_axis_kw,3,9999,null,20,0),
	new SasKeywordInfo("CANCEL",null,3,9999,null,4,0),
	new SasKeywordInfo("CLEAR",null,3,9999,null,4,0),
	new SasKeywordInfo("DATA",c_data_kw.data_kw,9,100,null,20,0),
	new SasKeywordInfo("DM",null,3,9999,null,4,0),
	new SasKeywordInfo("ENDRSUBMIT",null,3,9999,null,4,0),
	new SasKeywordInfo("END",null,3,9999,null,4,0),
	new SasKeywordInfo("ENDSAS",null,3,9999,null,4,0),
	new SasKeywordInfo("FILENAME",c_global_filename_kw.global_filename_kw,3,9999,null,4,0),
	new SasKeywordInfo("FOOTNOTE",null,3,101,null,20,0),
	new SasKeywordInfo("FORMAT",null,3,9999,null,4,0),
	new SasKeywordInfo("GOPTION",c_global_goption_kw.global_goption_kw,3,9999,null,12,0),
	new SasKeywordInfo("GOPTIONS",c_global_goptions_kw.global_goptions_kw,3,9999,null,12,0),
	new SasKeywordInfo("LABEL",null,3,9999,null,4,0),
	new SasKeywordInfo("LEGEND",c_global_legend_kw.global_legend_kw,3,9999,null,20,0),
	new SasKeywordInfo("LIBNAME",c_global_libname_kw.global_libname_kw,3,9999,null,12,0),
	new SasKeywordInfo("MISSING",null,3,9999,null,4,0),
	new SasKeywordInfo("NOLEGEND",null,3,9999,null,20,0),
	new SasKeywordInfo("NOLABEL",null,3,9999,null,4,0),
	new SasKeywordInfo("OPTION",null,3,9999,null,12,0),
	new SasKeywordInfo("OPTIONS",null,3,9999,null,12,0),
	new SasKeywordInfo("SASFILE",null,3,9999,null,12,0),
	new SasKeywordInfo("CATNAME",c_global_catname_kw.global_catname_kw,3,9999,null,12,0),
	new SasKeywordInfo("PATTERN",null,3,9999,null,20,0),
	new SasKeywordInfo("PAGE",null,3,9999,null,4,0),
	new SasKeywordInfo("PROC",c_proc_kw.proc_kw,9,102,null,4,0),
	new SasKeywordInfo("QUIT",null,3,103,null,4,0),
	new SasKeywordInfo("RSUBMIT",null,3,9999,null,4,0),
	new SasKeywordInfo("RUN",null,10,9999,null,4,0),
	new SasKeywordInfo("SIGNOFF",null,3,9999,null,4,0),
	new SasKeywordInfo("SIGNON",null,3,9999,null,4,0),
	new SasKeywordInfo("STOP",null,3,9999,null,4,0),
	new SasKeywordInfo("SYMBOL",c_global_symbol_kw.global_symbol_kw,3,9999,null,20,0),
	new SasKeywordInfo("SYSTASK",c_global_systask_kw.global_systask_kw,3,9999,null,4,0),
	new SasKeywordInfo("TITLE",null,3,104,null,28,0),
	new SasKeywordInfo("WAITFOR",c_global_waitfor_kw.global_waitfor_kw,3,9999,null,4,0),
	new SasKeywordInfo("X",null,3,9999,null,4,0),
	new SasKeywordInfo("ODS",c_global_ods_kw.global_ods_kw,3,9999,null,4,0),
};

}
