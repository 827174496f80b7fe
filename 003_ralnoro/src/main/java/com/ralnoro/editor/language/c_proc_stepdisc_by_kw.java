/*
 * Two-entry sub-list held by the BY entry of c_proc_stepdisc_kw.
 */
package com.ralnoro.editor.language;

class c_proc_stepdisc_by_kw {
public static SasKeywordInfo proc_stepdisc_by_kw[] =
{
	new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
};

}
