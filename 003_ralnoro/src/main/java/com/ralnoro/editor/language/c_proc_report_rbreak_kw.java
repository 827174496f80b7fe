/*
 * Lists the eleven options offered after RBREAK in the report procedure; the RBREAK entry of the
 * report table passes this array as its nested table.
 */
package com.ralnoro.editor.language;

class c_proc_report_rbreak_kw
{
    /**
     * COLOR and STYLE carry 516 and the other nine carry 4. AFTER and BEFORE also appear, as
     * separate objects, in the compute table.
     */
    public static SasKeywordInfo proc_report_rbreak_kw[] = 
		{
		new SasKeywordInfo("COLOR",null,3,0, null, 516, 0),
		new SasKeywordInfo("DOL",null,3,0, null, 4, 0),
		new SasKeywordInfo("DUL",null,3,0, null, 4, 0),
		new SasKeywordInfo("OL",null,3,0, null, 4, 0),
		new SasKeywordInfo("PAGE",null,3,0, null, 4, 0),
		new SasKeywordInfo("SKIP",null,3,0, null, 4, 0),
		new SasKeywordInfo("STYLE",null,3,0, null, 516, 0),
		new SasKeywordInfo("SUMMARIZE",null,3,0, null, 4, 0),
		new SasKeywordInfo("UL",null,3,0, null, 4, 0),
		new SasKeywordInfo("AFTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("BEFORE",null,3,0, null, 4, 0)
		};

}
