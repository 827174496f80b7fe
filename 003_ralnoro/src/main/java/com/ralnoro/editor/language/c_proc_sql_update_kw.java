/*
 * Holds 13 SasKeywordInfo entries in proc_sql_update_kw. The entries differ only in their names,
 * and none of them points to a sub-list.
 */
package com.ralnoro.editor.language;

class c_proc_sql_update_kw {
/**
 * Declared C-style, so the type is SasKeywordInfo[]. Entries are not in alphabetical order.
 */
public static SasKeywordInfo proc_sql_update_kw[] =
{
	new SasKeywordInfo("SET", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("USER", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("IS", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("LEFT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("RIGHT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("FULL", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("JOIN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ON", null, 3, 0, null, 4, 0)
};

}
