/*
 * Holds the keyword table that c_proc_means_kw attaches to CLASS, with the shorter spellings
 * ASCEND and DESCEND listed beside their longer forms.
 */
package com.ralnoro.editor.language;

class c_proc_means_class_kw {
	/**
	 * ORDER is the only entry here passing 516 rather than 4.
	 */
	public static SasKeywordInfo[] 	proc_means_class_kw={
		new SasKeywordInfo("ASCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ASCEND", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCEND", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXCLUSIVE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("GROUPINTERNAL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MLF", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ORDER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PRELOADFMT", null, 3, 0, null, 4, 0)

	};
	
}
