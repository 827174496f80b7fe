package com.ralnoro.editor.language;

/**
 * Keywords of PROC COMPARE. No table of its statements or options exists, so it holds none.
 */
class c_proc_compare_kw
{
	public static SasKeywordInfo[] proc_compare_kw =
	{
	};
}
