package com.ralnoro.editor.language;

/**
 * Keywords of PROC CATMOD: the statements that have their own tables (MODEL, REPEATED, RESPONSE).
 */
class c_proc_catmod_kw
{
	public static SasKeywordInfo[] proc_catmod_kw =
	{
		new SasKeywordInfo("MODEL", c_proc_catmod_model_kw.proc_catmod_model_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("REPEATED", c_proc_catmod_repeated_kw.proc_catmod_repeated_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("RESPONSE", c_proc_catmod_response_kw.proc_catmod_response_kw, 3, 9999, null, 4, 0),
	};
}
