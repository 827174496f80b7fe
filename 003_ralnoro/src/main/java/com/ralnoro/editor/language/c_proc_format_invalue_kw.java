/*
 * Lists the seven keywords nested under the INVALUE entry of c_proc_format_kw.proc_format_kw, and
 * none of them has a child table.
 */
package com.ralnoro.editor.language;

class c_proc_format_invalue_kw {

    /**
     * DEFAULT, FUZZ, MAX and MIN use sixth value 516, while NOTSORTED, JUST and UPCASE use 4.
     */
    public static SasKeywordInfo[]	proc_format_invalue_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DEFAULT",	
        null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "FUZZ",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAX",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MIN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOTSORTED",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "JUST",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "UPCASE",	null, 3, 0, null, 4, 0), };
}
