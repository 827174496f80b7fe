/*
 * Holds four entries nested under LIST in c_proc_gdevice_kw. They all pass the same arguments, 0
 * and flags 0x004, and none nests further.
 */
package com.ralnoro.editor.language;

class c_proc_gdevice_list_kw
{    
	public static SasKeywordInfo proc_gdevice_list_kw[] =
	{
	   new SasKeywordInfo("_ALL_",               null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("_NEXT_",              null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("_PREV_",              null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("DUMP",                null,	 3, 0, null, 0x004, 0),
	};
}
