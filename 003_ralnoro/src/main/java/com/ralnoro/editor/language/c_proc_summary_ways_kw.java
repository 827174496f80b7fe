/*
 * Two-entry sub-list, TO and BY, held by the WAYS entry of c_proc_summary_kw.
 */
package com.ralnoro.editor.language;

class c_proc_summary_ways_kw {
public static SasKeywordInfo proc_summary_ways_kw[] =
{
	new SasKeywordInfo("TO", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("BY", null, 3, 0, null, 4, 0)
};

}
