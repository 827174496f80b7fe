/*
 * Supplies the nested table that the CONTRAST entry of c_proc_mixed_kw links to. DF and SINGULAR
 * pass 0x204 as the sixth argument, while SUBJECT, GROUP, CHISQ and E pass 0x4.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_contrast_kw
{
	public static SasKeywordInfo[] proc_mixed_contrast_kw =
	{
		new SasKeywordInfo ( "SUBJECT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "GROUP", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DF", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "CHISQ", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "E", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "SINGULAR", null, 0x3, 0, null, 0x204, 0)
	};

}
