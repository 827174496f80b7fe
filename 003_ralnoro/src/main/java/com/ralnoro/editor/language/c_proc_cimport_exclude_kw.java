/*
 * EXCLUDE statement keyword table referenced by c_proc_cimport_kw. It has six entries and no
 * nested tables; MTYPE passes 4 as sixth argument and the other five pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_cimport_exclude_kw
{
	public static SasKeywordInfo[] proc_cimport_exclude_kw = {
		// keywords available under the EXCLUDE statement
		new SasKeywordInfo("MEMTYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ENTRYTYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ETYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ET",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MTYPE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MT",  null, 3, 0, null, 516, 0),
		};
}
