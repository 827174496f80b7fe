/*
 * Holds the keyword entries reached through the COPY entry of c_proc_gdevice_kw.
 */
package com.ralnoro.editor.language;

class c_proc_gdevice_copy_kw
{    
	public static SasKeywordInfo proc_gdevice_copy_kw[] =
	{
	   new SasKeywordInfo("FROM",                null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("NEWNAME",             null,	 3, 0, null, 0x204, 0),
	};
}
