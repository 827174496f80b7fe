/*
 * Provides a static table of three SasKeywordInfo entries sharing one argument pattern and
 * differing only by name.
 */
package com.ralnoro.editor.language;

class c_data_by_kw
{
	public static SasKeywordInfo data_by_kw[] =
	{
		new SasKeywordInfo("DESCENDING",null,3,0,null,4,0),
		new SasKeywordInfo("GROUPFORMAT",null,3,0,null,4,0),
		new SasKeywordInfo("NOTSORTED",null,3,0,null,4,0),
	};
}
