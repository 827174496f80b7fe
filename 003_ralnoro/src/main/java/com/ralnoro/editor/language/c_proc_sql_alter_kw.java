/*
 * Lists the keywords of the PROC SQL ALTER statement as one flat SasKeywordInfo array with no
 * nested tables, each entry passing 3 and 0 as its third and fourth arguments.
 */
package com.ralnoro.editor.language;

/**
 * Has package-private access, so only classes in this package can name it and reach its table.
 */
class c_proc_sql_alter_kw
{

	/**
	 * KEY appears twice, after PRIMARY and after FOREIGN, so the array holds 21 entries for 20
	 * distinct words; LABEL, READ, ENCRYPT, PW and FORMAT pass 516 rather than 4 as the sixth
	 * argument.
	 */
	public static SasKeywordInfo proc_sql_alter_kw[] =
	{
		new SasKeywordInfo("TABLE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ADD", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DROP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MODIFY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRIMARY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("KEY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FOREIGN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("KEY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CHAR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("READ", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ENCRYPT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PW", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NUM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FORMAT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("AND", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CONSTRAINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ON", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DELETE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("UPDATE", null, 3, 0, null, 4, 0),
	};
}
