package com.ralnoro.editor.language;

/**
 * Keywords of PROC CORRESP. No table of its statements or options exists, so it holds none.
 */
class c_proc_corresp_kw
{
	public static SasKeywordInfo[] proc_corresp_kw =
	{
	};
}
