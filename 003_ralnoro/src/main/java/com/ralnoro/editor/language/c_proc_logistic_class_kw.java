/*
 * Lists seven options, none of which links a further table. DESCENDING and DESC take 4 as the
 * sixth argument, and the other five take 516.
 */
package com.ralnoro.editor.language;

class c_proc_logistic_class_kw  {
	public static SasKeywordInfo proc_logistic_class_kw[] = {
		new SasKeywordInfo("CPREFIX", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LPREFIX", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ORDER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PARAM", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("REF", null, 3, 0, null, 516, 0)
	};
}
