/*
 * Holds four SasKeywordInfo entries whose names and arguments match those in c_attrib_kw one for
 * one.
 */
package com.ralnoro.editor.language;

class c_data_attrib_kw
{
	public static SasKeywordInfo data_attrib_kw[] =
	{
		new SasKeywordInfo("FORMAT",null,3,0,null,516,0),
		new SasKeywordInfo("INFORMAT",null,3,0,null,516,0),
		new SasKeywordInfo("LABEL",null,3,0,null,516,0),
		new SasKeywordInfo("LENGTH",null,3,0,null,516,0),
	};
}
