/*
 * Lists the six keywords nested under the VALUE entry of c_proc_format_kw.proc_format_kw.
 */
package com.ralnoro.editor.language;

class c_proc_format_value_kw {

    /**
     * DEFAULT, FUZZ, MAX and MIN use sixth value 516, while MULTILABEL and NOTSORTED use 4.
     */
    public static SasKeywordInfo[]	proc_format_value_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DEFAULT",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "FUZZ",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAX",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MIN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MULTILABEL",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "NOTSORTED",	null, 3, 0, null, 4, 0), };
}
