/*
 * Holds entries nested under CLASS in c_proc_genmod_kw. Only SINGULAR sets bit 0x200 in its flags
 * (0x204).
 */
package com.ralnoro.editor.language;

class c_proc_genmod_class_kw
{
	public static SasKeywordInfo proc_genmod_class_kw[] =
	{
	   new SasKeywordInfo("E",                   null, 	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("SINGULAR",            null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("WALD",                null, 	 3, 0, null, 0x004, 0),
	};
}
