/*
 * Holds entries nested under ESTIMATE in c_proc_genmod_kw. ALPHA alone uses flags 0x204, and E
 * also appears in the separate CLASS table.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_estimate_kw
{
	public static SasKeywordInfo proc_genmod_estimate_kw[] =
	{
	   new SasKeywordInfo("ALPHA",               null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("E",                   null, 	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("EXP",                 null, 	 3, 0, null, 0x004, 0),
	};
}
