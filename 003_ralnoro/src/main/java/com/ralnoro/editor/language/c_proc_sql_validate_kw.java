/*
 * Holds six SasKeywordInfo entries in proc_sql_validate_kw, each with no sub-list and with the
 * same arguments after its name.
 */
package com.ralnoro.editor.language;

class c_proc_sql_validate_kw {
public static SasKeywordInfo proc_sql_validate_kw[] =
{
	new SasKeywordInfo("ORDER", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("EMPTY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ASC", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ASCENDING", null, 3, 0, null, 4, 0)
};

}
