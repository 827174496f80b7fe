/*
 * Holds the keyword table that c_proc_means_kw attaches to BY; both entries pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_means_by_kw {
	public static SasKeywordInfo[] 	proc_means_by_kw={
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
	};
	
}
