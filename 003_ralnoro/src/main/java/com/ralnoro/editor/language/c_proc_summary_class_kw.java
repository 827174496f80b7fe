/*
 * Holds the ten-entry sub-list carried by the CLASS entry of c_proc_summary_kw. It includes both
 * long and short spellings, such as ASCENDING and ASCEND, or DESCENDING and DESCEND.
 */
package com.ralnoro.editor.language;

class c_proc_summary_class_kw {
/**
 * Only ORDER passes 516 as its sixth argument; the other nine pass 4.
 */
public static SasKeywordInfo proc_summary_class_kw[] =
{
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
