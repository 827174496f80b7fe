/*
 * Single-entry sub-list, WEIGHT with 516, held by the VAR statement entry of c_proc_summary_kw.
 */
package com.ralnoro.editor.language;

class c_proc_summary_var_kw {
public static SasKeywordInfo proc_summary_var_kw[] =
{
	new SasKeywordInfo("WEIGHT", null, 3, 0, null, 516, 0)
};

}
