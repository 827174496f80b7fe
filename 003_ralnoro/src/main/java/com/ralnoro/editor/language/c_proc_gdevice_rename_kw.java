/*
 * Holds one NEWNAME entry nested under RENAME in c_proc_gdevice_kw, matching COPY's.
 */
package com.ralnoro.editor.language;

class c_proc_gdevice_rename_kw
{
	public static SasKeywordInfo proc_gdevice_rename_kw[] =
	{
	   new SasKeywordInfo("NEWNAME",             null,	 3, 0, null, 0x204, 0),
	};
}
