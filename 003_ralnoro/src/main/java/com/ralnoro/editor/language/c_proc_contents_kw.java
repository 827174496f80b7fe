package com.ralnoro.editor.language;

/**
 * Keywords of PROC CONTENTS. No table of its statements or options exists, so it holds none.
 */
class c_proc_contents_kw
{
	public static SasKeywordInfo[] proc_contents_kw =
	{
	};
}
