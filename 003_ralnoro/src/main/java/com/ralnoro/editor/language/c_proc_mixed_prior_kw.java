/*
 * Supplies the nested table that the PRIOR entry of c_proc_mixed_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_prior_kw
{
	/**
	 * Most rows here pass 0x204 as the sixth argument; only JEFFREYS, FLAT, PSEARCH and PTRANS
	 * pass 0x4. UPDATE and LOGNOTE carry 0x204 here but 0x4 in the top-level c_proc_mixed_kw
	 * table, because each table holds its own entry objects and flags. Changing a flag in one
	 * table therefore leaves the same word in other tables untouched.
	 */
	public static SasKeywordInfo[] proc_mixed_prior_kw =
	{
		new SasKeywordInfo ( "DATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "JEFFREYS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "FLAT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ALG", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "BDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "GRIDT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "IFACTOR", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "LOGRBOUND", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "NSAMPLE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "OUT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "OUTG", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "PSEARCH", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "PTRANS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SFACTOR", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "TDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "UPDATE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "GRID", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "LOGNOTE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "NSEARCH", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "OUTGT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SEED", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "TRANS", null, 0x3, 0, null, 0x204, 0)
	};

}
