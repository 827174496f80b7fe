/*
 * Builds a one-element array holding only PRINT, with value 4.
 */
package com.ralnoro.editor.language;

class c_proc_reg_test_kw 
{
	public static SasKeywordInfo[] proc_reg_test_kw =
	{
		new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0)
	};
}
