/*
 * Holds 29 SasKeywordInfo entries in the keyword list proc_sql_select_kw. None of them has a
 * sub-list. Multi-word phrases are stored as separate words, such as GROUP and BY, or CASE, WHEN,
 * THEN, ELSE and END.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so only code in com.ralnoro.editor.language can name this class and reach its
 * public field.
 */
class c_proc_sql_select_kw {
/**
 * After the name, every entry passes null, 3, 0, null, 4 and 0, except LABEL, whose sixth argument
 * is 516. A word added with the common pattern matches the other 28 entries.
 */
public static SasKeywordInfo proc_sql_select_kw[] =
{
	new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("INTO", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("GROUP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("BY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("UNION", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("INTERSECT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("EXCEPT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("OUTER", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("HAVING", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("AS", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("SELECT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("AND", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("ORDER", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("EXISTS", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("CASE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WHEN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("THEN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ELSE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("END", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("IN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ASC", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("USER", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("TO", null, 3, 0, null, 4, 0)
};

}
