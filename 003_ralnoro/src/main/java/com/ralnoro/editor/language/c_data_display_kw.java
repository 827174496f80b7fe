/*
 * Provides a static table of four SasKeywordInfo entries; each passes the same arguments apart
 * from its keyword name.
 */
package com.ralnoro.editor.language;

class c_data_display_kw
{
	public static SasKeywordInfo data_display_kw[] =
	{
		new SasKeywordInfo("NOINPUT",null,3,0,null,4,0),
		new SasKeywordInfo("BLANK",null,3,0,null,4,0),
		new SasKeywordInfo("BELL",null,3,0,null,4,0),
		new SasKeywordInfo("DELETE",null,3,0,null,4,0),
	};
}
