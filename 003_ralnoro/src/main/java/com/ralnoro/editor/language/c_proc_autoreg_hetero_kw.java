/*
 * Word table linked from the HETERO entry of c_proc_autoreg_kw. NOCONST alone passes 4, while
 * LINK, COEF, STD and TEST pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_autoreg_hetero_kw
{
    public static SasKeywordInfo proc_autoreg_hetero_kw[] =
    {
	new SasKeywordInfo("LINK", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("COEF", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("STD", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("TEST", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOCONST", null, 3, 0, null, 4, 0)
    };

}
