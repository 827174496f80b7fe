/*
 * Lists the eight keywords nested under the LINE entry of c_proc_forms_kw.proc_forms_kw, and none
 * of them has a child table.
 */
package com.ralnoro.editor.language;

class c_proc_forms_line_kw {

    public static SasKeywordInfo[]	proc_forms_line_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "INDENT",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "LASTNAME",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "PACK",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "REMOVE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "I",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "L",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "P",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "R",	null, 3, 0, null, 4, 0), };
}
