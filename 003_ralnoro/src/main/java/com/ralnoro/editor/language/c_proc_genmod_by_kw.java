/*
 * Holds two entries nested under BY in c_proc_genmod_kw. DESCENDING also appears in that parent
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_by_kw
{    
	public static SasKeywordInfo proc_genmod_by_kw[] =
	{
	   new SasKeywordInfo("NOTSORTED",           null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("DESCENDING",          null,	 3, 0, null, 0x004, 0),
	};
}
