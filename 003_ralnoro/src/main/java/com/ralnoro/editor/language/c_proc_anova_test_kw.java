/*
 * Holds two entries, H and E, built with identical remaining arguments and no nested table.
 */
package com.ralnoro.editor.language;

class c_proc_anova_test_kw
{
    public static SasKeywordInfo proc_anova_test_kw[] =
    {
	new SasKeywordInfo("H", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("E", null, 3, 0, null, 516, 0)
    };

}
