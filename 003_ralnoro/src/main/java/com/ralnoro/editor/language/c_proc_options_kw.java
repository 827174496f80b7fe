package com.ralnoro.editor.language;

/**
 * Keywords of PROC OPTIONS. No table of its statements or options exists, so it holds none.
 */
class c_proc_options_kw
{
	public static SasKeywordInfo[] proc_options_kw =
	{
	};
}
