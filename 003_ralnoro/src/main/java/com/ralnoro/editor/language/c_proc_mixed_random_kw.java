/*
 * Supplies the nested table that the RANDOM entry of c_proc_mixed_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_random_kw
{
	/**
	 * Rows are alphabetical. ALPHA, GDATA, GROUP, LDATA, SUBJECT and TYPE pass 0x204 as the sixth
	 * argument, and the rest pass 0x4. GROUP and SUBJECT get 0x204 here and in the REPEATED table
	 * but 0x4 in the CONTRAST and ESTIMATE tables, so a flag change for one word has to be made in
	 * each table that lists it.
	 */
	public static SasKeywordInfo[] proc_mixed_random_kw =
	{
		new SasKeywordInfo ( "ALPHA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "CL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "G", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GC", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GCI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GCORR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "GI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GROUP", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "LDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "NOFULLZ", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RATIOS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SOLUTION", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SUBJECT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "TYPE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "V", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "VC", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "VCI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "VCORR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "VI", null, 0x3, 0, null, 0x4, 0)
	};

}
