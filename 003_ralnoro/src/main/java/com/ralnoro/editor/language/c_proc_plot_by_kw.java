package com.ralnoro.editor.language;

/**
 * Keywords of PROC PLOT BY. No table of its statements or options exists, so it holds none.
 */
class c_proc_plot_by_kw
{
	public static SasKeywordInfo[] proc_plot_by_kw =
	{
	};
}
