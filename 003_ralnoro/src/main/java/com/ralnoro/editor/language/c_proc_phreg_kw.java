package com.ralnoro.editor.language;

/**
 * Keywords of PROC PHREG. No table of its statements or options exists, so it holds none.
 */
class c_proc_phreg_kw
{
	public static SasKeywordInfo[] proc_phreg_kw =
	{
	};
}
