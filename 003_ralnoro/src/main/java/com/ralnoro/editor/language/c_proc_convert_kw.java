package com.ralnoro.editor.language;

/**
 * Keywords of PROC CONVERT. No table of its statements or options exists, so it holds none.
 */
class c_proc_convert_kw
{
	public static SasKeywordInfo[] proc_convert_kw =
	{
	};
}
