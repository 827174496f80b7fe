/*
 * Supplies the nested table that the LSMEANS entry of c_proc_mixed_kw links to; like the other
 * nested tables, it has no further links.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_lsmeans_kw
{
	/**
	 * Rows are alphabetical. ADJUST, ALPHA, DF, SINGULAR and SLICE pass 0x204 as the sixth
	 * argument, and the rest pass 0x4. Flags are set per table, so a word such as DF carries its
	 * flag here independently of any other table that lists it.
	 */
	public static SasKeywordInfo[] proc_mixed_lsmeans_kw =
	{
		new SasKeywordInfo ( "ADJUST", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "ALPHA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "AT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "BYLEVEL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CORR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "COV", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DF", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "DIFF", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "E", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "OM", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "PDIFF", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SINGULAR", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SLICE", null, 0x3, 0, null, 0x204, 0)
	};

}
