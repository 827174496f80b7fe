/*
 * Defines a two-entry keyword table, TO and BY, both with the plain 0x4 flag and no nested table.
 */
package com.ralnoro.editor.language;

class c_proc_means_ways_kw
{
	public static SasKeywordInfo[] proc_means_ways_kw =
	{
		new SasKeywordInfo ( "TO", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "BY", null, 0x3, 0, null, 0x4, 0)
	};

}
