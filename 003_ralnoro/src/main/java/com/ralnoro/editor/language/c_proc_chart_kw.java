/*
 * Top-level keyword table for the CHART procedure. Its first three options pass null and 0. Every
 * later entry passes 9999 as fourth argument, and most also pass another class's array as the
 * nested table; WHERE and INFORMAT pass null there instead. Reading each referenced field makes
 * Java initialize that class first, so every nested array already exists when this array is built.
 */
package com.ralnoro.editor.language;

class c_proc_chart_kw
{
	public static SasKeywordInfo[] proc_chart_kw = {
		// general keywords available with chart proc
		new SasKeywordInfo("DATA",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FORMCHAR",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LPI",  null, 3, 0, null, 516, 0),

		new SasKeywordInfo("BY",  c_proc_chart_by_kw.proc_chart_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("BLOCK",  c_proc_chart_block_kw.proc_chart_block_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("HBAR",  c_proc_chart_hbar_kw.proc_chart_hbar_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PIE",  c_proc_chart_pie_kw.proc_chart_pie_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("STAR",  c_proc_chart_star_kw.proc_chart_star_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("VBAR",  c_proc_chart_vbar_kw.proc_chart_vbar_kw, 3, 9999, null, 4, 0),

		new SasKeywordInfo("WHERE",  null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB",  c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT",  null, 3, 9999, null, 4, 0)
	};
}
