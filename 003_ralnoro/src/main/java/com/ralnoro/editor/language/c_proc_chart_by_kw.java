package com.ralnoro.editor.language;

class c_proc_chart_by_kw
{
	/**
	 * Both BY options carry 4 as the sixth argument and have no nested table.
	 */
	public static SasKeywordInfo proc_chart_by_kw[] = {
			// keywords available under the by statement
			new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
			new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
		};
}
