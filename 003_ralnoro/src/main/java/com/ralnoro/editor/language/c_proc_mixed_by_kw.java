/*
 * Supplies the nested two-word table, NOTSORTED and DESCENDING, that the BY entry of
 * c_proc_mixed_kw links to as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_by_kw
{
	public static SasKeywordInfo[] proc_mixed_by_kw =
	{
		new SasKeywordInfo ( "NOTSORTED", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DESCENDING", null, 0x3, 0, null, 0x4, 0)
	};

}
