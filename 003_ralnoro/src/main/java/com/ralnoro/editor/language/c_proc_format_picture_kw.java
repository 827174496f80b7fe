/*
 * Lists the fourteen keywords nested under the PICTURE entry of c_proc_format_kw.proc_format_kw,
 * and none of them has a child table.
 */
package com.ralnoro.editor.language;

class c_proc_format_picture_kw {

    /**
     * The first six entries repeat c_proc_format_value_kw.proc_format_value_kw with the same
     * values. Of the eight that follow, only ROUND and NOEDIT use 4 and the rest use 516.
     */
    public static SasKeywordInfo[]	proc_format_picture_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DEFAULT",	
        null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "FUZZ",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAX",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MIN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MULTILABEL",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "NOTSORTED",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "ROUND",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "FILL",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MULTIPLIER",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOEDIT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "PREFIX",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DATATYPE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DECSEP",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DIG3SEP",	null, 3, 0, null, 516, 0), };
}
