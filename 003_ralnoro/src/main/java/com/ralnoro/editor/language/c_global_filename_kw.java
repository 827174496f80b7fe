package com.ralnoro.editor.language;

/**
 * Keywords of GLOBAL FILENAME. No table of its statements or options exists, so it holds none.
 */
class c_global_filename_kw
{
	public static SasKeywordInfo[] global_filename_kw =
	{
	};
}
