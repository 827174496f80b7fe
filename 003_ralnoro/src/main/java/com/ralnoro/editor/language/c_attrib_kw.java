/*
 * Supplies a shared static table of SasKeywordInfo entries for four upper-case keyword names, all
 * built with identical arguments apart from the name.
 */
package com.ralnoro.editor.language;

class c_attrib_kw
{
	public static SasKeywordInfo attrib_kw[] =
	{
		new SasKeywordInfo("FORMAT",null,3,0,null,516,0),
		new SasKeywordInfo("INFORMAT",null,3,0,null,516,0),
		new SasKeywordInfo("LABEL",null,3,0,null,516,0),
		new SasKeywordInfo("LENGTH",null,3,0,null,516,0),
	};
}
