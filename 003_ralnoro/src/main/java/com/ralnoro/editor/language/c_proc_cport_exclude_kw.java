package com.ralnoro.editor.language;

/**
 * Keywords of PROC CPORT EXCLUDE. No table of its statements or options exists, so it holds none.
 */
class c_proc_cport_exclude_kw
{
	public static SasKeywordInfo[] proc_cport_exclude_kw =
	{
	};
}
