/*
 * Holds the keyword table that c_proc_logistic_kw attaches to its OUTPUT entry. Every entry passes
 * 516 as its sixth argument and null and 0 as its second and fourth, so the entries differ only in
 * their names.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_output_kw {
	/**
	 * The single-letter names L, P and U each directly follow a longer name with identical
	 * arguments (LOWER, PROB, UPPER), while C and H have no such partner.
	 */
	public static SasKeywordInfo[] 	proc_logistic_output_kw={
		new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LOWER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("L", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PREDICTED", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PRED", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PROB", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("P", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PREDPROBS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STDXBETA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("UPPER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("U", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("XBETA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("C", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CBAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DFBETAS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DIFCHISQ", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DIFDEV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("H", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RESCHI", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RESDEV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0)
	};
	
}
