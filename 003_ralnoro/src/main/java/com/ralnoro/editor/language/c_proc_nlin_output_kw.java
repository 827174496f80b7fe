package com.ralnoro.editor.language;

/**
 * Keywords of PROC NLIN OUTPUT. No table of its statements or options exists, so it holds none.
 */
class c_proc_nlin_output_kw
{
	public static SasKeywordInfo[] proc_nlin_output_kw =
	{
	};
}
