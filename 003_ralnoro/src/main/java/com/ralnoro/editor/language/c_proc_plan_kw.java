package com.ralnoro.editor.language;

/**
 * Keywords of PROC PLAN. No table of its statements or options exists, so it holds none.
 */
class c_proc_plan_kw
{
	public static SasKeywordInfo[] proc_plan_kw =
	{
	};
}
