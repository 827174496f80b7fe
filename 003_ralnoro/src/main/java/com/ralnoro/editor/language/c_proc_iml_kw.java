/*
 * Supplies the table that the IML entry of c_proc_kw links to. It holds twenty-one names in
 * alphabetical order, each with a null second argument, so none links further, and each with 3,
 * 9999, null, 4 and 0 as its remaining arguments.
 */
package com.ralnoro.editor.language;

class c_proc_iml_kw  {
	/**
	 * APPEND, PRINT, SORT and SUMMARY are also the names of top-level entries in c_proc_kw. Those
	 * entries are distinct objects with different arguments, so an edit here changes only this
	 * table.
	 */
	public static SasKeywordInfo proc_iml_kw[] = {
		new SasKeywordInfo("APPEND", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CLOSE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CLOSEFILE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CREATE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("EDIT", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FIND", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FINISH", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FREE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("LOAD", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("MATTRIB", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PAUSE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PRINT", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PURGE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("READ", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("RESET", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("SHOW", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("SORT", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("START", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("STORE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("SUMMARY", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("USE", null, 3, 9999, null, 4, 0)
	};
}
