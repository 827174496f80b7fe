/*
 * Supplies the nested table that the REPEATED entry of c_proc_mixed_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_repeated_kw
{
	/**
	 * Rows are alphabetical. GROUP, LDATA, SUBJECT and TYPE pass 0x204 as the sixth argument and
	 * the rest pass 0x4, which matches the flags the RANDOM table gives the same four words.
	 */
	public static SasKeywordInfo[] proc_mixed_repeated_kw =
	{
		new SasKeywordInfo ( "GROUP", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "HLM", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "HLPS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "LDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "LOCAL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "LOCALW", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NONLOCALW", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "R", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RC", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RCI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RCORR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SSCP", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SUBJECT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "TYPE", null, 0x3, 0, null, 0x204, 0)
	};

}
