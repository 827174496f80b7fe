package com.ralnoro.editor.language;

/**
 * Keywords of PROC NPAR1WAY. No table of its statements or options exists, so it holds none.
 */
class c_proc_npar1way_kw
{
	public static SasKeywordInfo[] proc_npar1way_kw =
	{
	};
}
