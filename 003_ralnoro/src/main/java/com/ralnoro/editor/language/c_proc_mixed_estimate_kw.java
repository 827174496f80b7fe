/*
 * Supplies the nested table that the ESTIMATE entry of c_proc_mixed_kw links to, and no entry in
 * it links any further.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_estimate_kw
{
	/**
	 * Rows are kept in alphabetical order. ALPHA, DF, DIVISOR and SINGULAR pass 0x204 as the sixth
	 * argument, and the others pass 0x4.
	 */
	public static SasKeywordInfo[] proc_mixed_estimate_kw =
	{
		new SasKeywordInfo ( "ALPHA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "CL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DF", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "DIVISOR", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "E", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GROUP", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "LOWER", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SINGULAR", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SUBJECT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "UPPER", null, 0x3, 0, null, 0x4, 0)
	};

}
