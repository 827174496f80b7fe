package com.ralnoro.editor.language;

/**
 * Keywords of PROC GCHART: the statements that have their own tables (BLOCK, BY, PIE, STAR, VBAR3D, VBAR).
 */
class c_proc_gchart_kw
{
	public static SasKeywordInfo[] proc_gchart_kw =
	{
		new SasKeywordInfo("BLOCK", c_proc_gchart_block_kw.proc_gchart_block_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("BY", c_proc_gchart_by_kw.proc_gchart_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PIE", c_proc_gchart_pie_kw.proc_gchart_pie_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("STAR", c_proc_gchart_star_kw.proc_gchart_star_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("VBAR3D", c_proc_gchart_vbar3d_kw.proc_gchart_vbar3d_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("VBAR", c_proc_gchart_vbar_kw.proc_gchart_vbar_kw, 3, 9999, null, 4, 0),
	};
}
