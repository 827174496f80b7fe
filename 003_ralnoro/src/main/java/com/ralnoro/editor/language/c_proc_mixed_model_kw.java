/*
 * Supplies the nested table that the MODEL entry of c_proc_mixed_kw links to. Every row passes
 * null as the second argument, so no word here leads to a deeper table.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_model_kw
{
	/**
	 * ALPHA, ALPHAP, DDF, OUTPM, SINGRES, DDFM, HTYPE, OUTP and ZETA pass 0x204 as the sixth
	 * argument, and the rest pass 0x4. SINGULAR passes 0x4 here, while the CONTRAST, ESTIMATE and
	 * LSMEANS tables give it 0x204, because each table sets its own flags for its own entry
	 * objects.
	 */
	public static SasKeywordInfo[] proc_mixed_model_kw =
	{
		new SasKeywordInfo ( "ALPHA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "ALPHAP", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "CHISQ", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CORRB", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DDF", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "E1", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "FULLX", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOINT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "OUTPM", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SINGRES", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "XPVIXI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CONTAIN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "VOCV", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "COVBI", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DDFM", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "E", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "E2", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "E3", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "HTYPE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "NOCONTAIN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOTEST", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "OUTP", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SINGULAR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SINGCHOL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SOLUTION", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "XPVIX", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ZETA", null, 0x3, 0, null, 0x204, 0)
	};

}
