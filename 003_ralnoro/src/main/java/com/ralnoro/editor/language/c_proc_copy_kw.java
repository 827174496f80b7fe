package com.ralnoro.editor.language;

/**
 * Keywords of PROC COPY. No table of its statements or options exists, so it holds none.
 */
class c_proc_copy_kw
{
	public static SasKeywordInfo[] proc_copy_kw =
	{
	};
}
