/*
 * Four options: E and SINGULAR take 4 as the sixth argument, while ALPHA and ESTIMATE take 516.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_contrast_kw  {
	public static SasKeywordInfo proc_logistic_contrast_kw[] = {
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("E", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ESTIMATE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SINGULAR", null, 3, 0, null, 4, 0)
	};
}
