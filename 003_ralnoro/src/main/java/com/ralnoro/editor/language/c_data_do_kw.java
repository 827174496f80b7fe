/*
 * Provides a static table of five SasKeywordInfo entries, all built with the same arguments apart
 * from the keyword name.
 */
package com.ralnoro.editor.language;

class c_data_do_kw
{
	public static SasKeywordInfo data_do_kw[] =
	{
		new SasKeywordInfo("UNTIL",null,3,0,null,4,0),
		new SasKeywordInfo("WHILE",null,3,0,null,4,0),
		new SasKeywordInfo("OVER",null,3,0,null,4,0),
		new SasKeywordInfo("TO",null,3,0,null,4,0),
		new SasKeywordInfo("BY",null,3,0,null,4,0),
	};
}
