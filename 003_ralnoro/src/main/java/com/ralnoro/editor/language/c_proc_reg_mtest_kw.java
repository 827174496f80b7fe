/*
 * Builds a three-entry array, each entry taking 4; the trailing comma adds no fourth element.
 */
package com.ralnoro.editor.language;

class c_proc_reg_mtest_kw 
{
	public static SasKeywordInfo[] proc_reg_mtest_kw =
	{
		new SasKeywordInfo("CANPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DETAILS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0),
	};
}
