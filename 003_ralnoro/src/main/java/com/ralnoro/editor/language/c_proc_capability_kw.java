package com.ralnoro.editor.language;

/**
 * Keywords of PROC CAPABILITY: the statements that have their own tables (BY, CDFPLOT, COMPHISTOGRAM).
 */
class c_proc_capability_kw
{
	public static SasKeywordInfo[] proc_capability_kw =
	{
		new SasKeywordInfo("BY", c_proc_capability_by_kw.proc_capability_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CDFPLOT", c_proc_capability_cdfplot_kw.proc_capability_cdfplot_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("COMPHISTOGRAM", c_proc_capability_comphistogram_kw.proc_capability_comphistogram_kw, 3, 9999, null, 4, 0),
	};
}
