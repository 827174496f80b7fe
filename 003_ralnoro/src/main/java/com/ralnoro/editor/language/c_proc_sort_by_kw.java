package com.ralnoro.editor.language;

/**
 * This array is linked from the BY entry in c_proc_sort_kw. Its only entry, DESCENDING, uses flag
 * 4 and has no nested array.
 */
class c_proc_sort_by_kw
{

	/** keywords to be recgnized for the BY statement */
	public static SasKeywordInfo[] proc_sort_by_kw =
	{
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0) };

}
