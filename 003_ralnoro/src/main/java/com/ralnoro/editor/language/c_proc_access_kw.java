/*
 * Defines a keyword table whose entries form the top level of a small tree. The LIST, RESET and
 * SELECT entries pass the arrays from c_proc_access_list_kw, c_proc_access_reset_kw and
 * c_proc_access_select_kw as their second argument, and all the others pass null. Reading those
 * static fields while this array is built makes Java initialize the child classes first, so the
 * child arrays already exist when they are stored. The fourth argument splits the entries into
 * groups: the first four pass 0 and the rest pass 9999.
 */
package com.ralnoro.editor.language;

class c_proc_access_kw {
	/**
	 * The blank line after UN only separates groups in the source. The array continues without a
	 * gap, so indexes run straight across it. Entries on both sides of it use both 4 and 516 as
	 * the sixth argument.
	 */
	public static SasKeywordInfo proc_access_kw[] = {
		new SasKeywordInfo("DBMS", null, 3,0,null,516,0),
		new SasKeywordInfo("ACCESC", null, 3,0,null,516,0),
		new SasKeywordInfo("VIEWDESC", null, 3,0,null,516,0),
		new SasKeywordInfo("OUT", null, 3,0,null,516,0),
		new SasKeywordInfo("CREATE", null, 3,9999,null,4,0),
		new SasKeywordInfo("UPDATE", null, 3,9999,null,4,0),
		new SasKeywordInfo("AN", null, 3,9999,null,516,0),
		new SasKeywordInfo("DROP", null, 3,9999,null,4,0),
		new SasKeywordInfo("FORMAT", null, 3,9999,null,4,0),
		new SasKeywordInfo("FMT", null, 3,9999,null,4,0),
		new SasKeywordInfo("LIST", c_proc_access_list_kw.proc_access_list_kw, 3,9999,null,4,0),
		new SasKeywordInfo("RENAME", null, 3,9999,null,4,0),
		new SasKeywordInfo("RESET", c_proc_access_reset_kw.proc_access_reset_kw, 3,9999,null,4,0),
		new SasKeywordInfo("SELECT", c_proc_access_select_kw.proc_access_select_kw, 3,9999,null,4,0),
		new SasKeywordInfo("SUBSET", null, 3,9999,null,4,0),
		new SasKeywordInfo("UN", null, 3,9999,null,516,0),

		new SasKeywordInfo("DATABASE", null, 3,9999,null,516,0),
		new SasKeywordInfo("TABLE", null, 3,9999,null,516,0),
		new SasKeywordInfo("SSID", null, 3,9999,null,516,0),
		new SasKeywordInfo("DB2SSID", null, 3,9999,null,516,0),
		new SasKeywordInfo("SERVER", null, 3,9999,null,516,0),
		new SasKeywordInfo("ASSIGN", null, 3,9999,null,516,0),
		new SasKeywordInfo("IN", null, 3,9999,null,516,0),
		new SasKeywordInfo("DSN", null, 3,9999,null,516,0),
		new SasKeywordInfo("PASSWORD", null, 3,9999,null,516,0),
		new SasKeywordInfo("UNIQUE", null, 3,9999,null,516,0),
		new SasKeywordInfo("UPDATE", null, 3,9999,null,4,0),
		new SasKeywordInfo("USER", null, 3,9999,null,516,0),
		new SasKeywordInfo("PATH", null, 3,9999,null,516,0),
		new SasKeywordInfo("DIFLABEL", null, 3,9999,null,4,0),
		new SasKeywordInfo("SKIPROWS", null, 3,9999,null,516,0),
		new SasKeywordInfo("TYPE", null, 3,9999,null,4,0),
		new SasKeywordInfo("GETNAMES", null, 3,9999,null,516,0),
		new SasKeywordInfo("MIXED", null, 3,9999,null,516,0),
		new SasKeywordInfo("RANGE", null, 3,9999,null,516,0),
		new SasKeywordInfo("WORKSHEET", null, 3,9999,null,516,0),
		new SasKeywordInfo("ORACLEPW", null, 3,9999,null,516,0),
		new SasKeywordInfo("DB", null, 3,9999,null,516,0),
		new SasKeywordInfo("INTERFACE", null, 3,9999,null,516,0),
		new SasKeywordInfo("INTER", null, 3,9999,null,516,0),
		new SasKeywordInfo("PASS", null, 3,9999,null,516,0),
		new SasKeywordInfo("SYBPW", null, 3,9999,null,516,0),
		new SasKeywordInfo("SYBBUFZ", null, 3,9999,null,516,0),
		new SasKeywordInfo("SYBBUF", null, 3,9999,null,516,0),
		new SasKeywordInfo("SCANTYPE", null, 3,9999,null,516,0)

   };
}
