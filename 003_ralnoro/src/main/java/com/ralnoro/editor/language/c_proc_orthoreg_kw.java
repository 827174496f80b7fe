package com.ralnoro.editor.language;

/**
 * Keywords of PROC ORTHOREG. No table of its statements or options exists, so it holds none.
 */
class c_proc_orthoreg_kw
{
	public static SasKeywordInfo[] proc_orthoreg_kw =
	{
	};
}
