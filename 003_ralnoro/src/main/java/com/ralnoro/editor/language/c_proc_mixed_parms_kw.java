/*
 * Supplies the nested table that the PARMS entry of c_proc_mixed_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_parms_kw
{
	/**
	 * HOLD, LOWERB, PARMSDATA and UPPERB pass 0x204 as the sixth argument. The other six rows pass
	 * 0x4, and no row links to a deeper table.
	 */
	public static SasKeywordInfo[] proc_mixed_parms_kw =
	{
		new SasKeywordInfo ( "HOLD", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "LOGDETH", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "LOWERB", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "NOPROFILE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "RATIOS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOBOUND", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOITER", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "OLS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "PARMSDATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "UPPERB", null, 0x3, 0, null, 0x204, 0)
	};

}
