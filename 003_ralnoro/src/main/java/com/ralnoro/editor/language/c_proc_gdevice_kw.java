/*
 * Top-level keyword table for the gdevice procedure, built of SasKeywordInfo entries. Five entries
 * (ADD, MODIFY, COPY, LIST, RENAME) pass a nested table as the second argument, and the others
 * pass null.
 */
package com.ralnoro.editor.language;

class c_proc_gdevice_kw
{
	/**
	 * The first four entries pass 0 as the fourth argument and the rest pass 9999. CATALOG and CAT
	 * also set bit 0x200 in the flags (0x204 rather than 0x004). Naming a nested array here
	 * initializes that array's class first, so the reference is not null when it is stored.
	 */
	public static SasKeywordInfo proc_gdevice_kw[] =
	{
	   new SasKeywordInfo("CATALOG",             null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("BROWSE",              null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("NOFS",                null,	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("CAT",                 null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("ADD",                 c_proc_gdevice_add_kw.proc_gdevice_add_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("MODIFY",              c_proc_gdevice_modify_kw.proc_gdevice_modify_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("COPY",                c_proc_gdevice_copy_kw.proc_gdevice_copy_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("DELETE",              null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("FS",                  null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("LIST",                c_proc_gdevice_list_kw.proc_gdevice_list_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("END",                 null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("STOP",                null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("RENAME",              c_proc_gdevice_rename_kw.proc_gdevice_rename_kw,	 3,
	      9999, null, 0x004, 0),
	};
}
