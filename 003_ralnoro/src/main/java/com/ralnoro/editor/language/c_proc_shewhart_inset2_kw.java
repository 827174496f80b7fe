package com.ralnoro.editor.language;

/**
 * Keywords of PROC SHEWHART INSET2. No table of its statements or options exists, so it holds none.
 */
class c_proc_shewhart_inset2_kw
{
	public static SasKeywordInfo[] proc_shewhart_inset2_kw =
	{
	};
}
