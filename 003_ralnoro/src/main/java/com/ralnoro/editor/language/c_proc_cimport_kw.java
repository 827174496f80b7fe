/*
 * Top-level keyword table for the CIMPORT procedure, split by its comments into statement
 * keywords, procedure options and two statement entries. Only EXCLUDE and SELECT pass a nested
 * array and 9999; every other entry passes null and 0. Java initializes c_proc_cimport_exclude_kw
 * and c_proc_cimport_select_kw when this initializer reads their fields, so both arrays exist
 * before this one is filled.
 */
package com.ralnoro.editor.language;

class c_proc_cimport_kw
{
	public static SasKeywordInfo[] proc_cimport_kw = {
		// Statement keywords
		new SasKeywordInfo("DESTINATION",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("INFILE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TAPE",  null, 3, 0, null, 4, 0),

		// proc cimport level keywords
		new SasKeywordInfo("EET",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ET",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("EXTENDSN",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MEMTYPE",  null, 3, 0, null, 516, 0),

		new SasKeywordInfo("FORCE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NEW",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOEDIT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOSRC",  null, 3, 0, null, 4, 0),

		new SasKeywordInfo("FILE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MT",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NEDIT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NSRC",  null, 3, 0, null, 4, 0),

		// Statement level keywords
		new SasKeywordInfo("EXCLUDE",  c_proc_cimport_exclude_kw.proc_cimport_exclude_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("SELECT",  c_proc_cimport_select_kw.proc_cimport_select_kw, 3, 9999, null, 4, 0),
	};
}
