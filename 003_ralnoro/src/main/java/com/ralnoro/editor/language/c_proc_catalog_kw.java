package com.ralnoro.editor.language;

/**
 * Keywords of PROC CATALOG. No table of its statements or options exists, so it holds none.
 */
class c_proc_catalog_kw
{
	public static SasKeywordInfo[] proc_catalog_kw =
	{
	};
}
