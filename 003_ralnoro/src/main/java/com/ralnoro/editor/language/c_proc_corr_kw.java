package com.ralnoro.editor.language;

/**
 * Keywords of PROC CORR. No table of its statements or options exists, so it holds none.
 */
class c_proc_corr_kw
{
	public static SasKeywordInfo[] proc_corr_kw =
	{
	};
}
