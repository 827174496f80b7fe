/*
 * Single-entry table, TYPE with 516, linked from the TEST entry of c_proc_autoreg_kw.
 */
package com.ralnoro.editor.language;

class c_proc_autoreg_test_kw
{
    public static SasKeywordInfo proc_autoreg_test_kw[] =
    {
	new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0)
    };

}
