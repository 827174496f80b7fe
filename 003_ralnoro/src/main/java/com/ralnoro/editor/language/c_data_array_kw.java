/*
 * Provides a static two-entry SasKeywordInfo table for underscore-wrapped keyword names.
 */
package com.ralnoro.editor.language;

class c_data_array_kw
{
	public static SasKeywordInfo data_array_kw[] =
	{
		new SasKeywordInfo("_TEMPORARY_",null,3,0,null,4,0),
		new SasKeywordInfo("_NUMERIC_",null,3,0,null,4,0),
	};
}
