/*
 * Defines a one-entry keyword table whose single word, WEIGHT, passes 0x204 as its sixth argument.
 */
package com.ralnoro.editor.language;

class c_proc_means_var_kw
{
	public static SasKeywordInfo[] proc_means_var_kw =
	{
		new SasKeywordInfo ( "WEIGHT", null, 0x3, 0, null, 0x204, 0)
	};

}
