/*
 * Supplies the one-entry nested table, OUT with 0x204, that the MAKE entry of c_proc_mixed_kw
 * links to.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_make_kw
{
	public static SasKeywordInfo[] proc_mixed_make_kw =
	{
		new SasKeywordInfo ( "OUT", null, 0x3, 0, null, 0x204, 0)
	};

}
