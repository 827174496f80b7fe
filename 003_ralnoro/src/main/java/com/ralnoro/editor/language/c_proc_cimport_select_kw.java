/*
 * SELECT statement keyword table referenced by c_proc_cimport_kw, with entries in the same order
 * as the EXCLUDE table. MTYPE passes 4 as sixth argument and the other five pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_cimport_select_kw
{
	public static SasKeywordInfo[] proc_cimport_select_kw = {
		// keywords available under the SELECT statement
		new SasKeywordInfo("MEMTYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ENTRYTYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ETYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ET",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MTYPE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MT",  null, 3, 0, null, 516, 0),
	};
}
