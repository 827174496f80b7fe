/*
 * Defines the top keyword table for the FORMS procedure as 32 SasKeywordInfo entries. BY and LINE
 * link to the sibling arrays in c_proc_forms_by_kw and c_proc_forms_line_kw, and ATTRIB links to
 * c_attrib_kw.attrib_kw. Reading each linked field initializes its class first, so the entry holds
 * the finished child array. As in the other tables, every entry passes 3, null and 0 in the third,
 * fifth and seventh positions.
 */
package com.ralnoro.editor.language;

class c_proc_forms_kw {

    /**
     * The 26 entries with fourth value 0 come before the six with 9999, and among the first 26
     * only CC uses sixth value 4. One- and two-letter names such as A, I, ND and W are entries in
     * their own right, so changing a long name's values does not carry over to them.
     */
    public static SasKeywordInfo[]	proc_forms_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DATA",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "FILE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "LINES",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "WIDTH",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "ACROSS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "BETWEEN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DOWN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "INDENT",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NDOWN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "PAGESIZE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "SKIP",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "COPIES",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "SETS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "CC",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "ALIGN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "A",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "B",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "C",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "D",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DDNAME",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "I",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "L",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "ND",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "PS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "S",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "W",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "BY",	c_proc_forms_by_kw.proc_forms_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "FREQ",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "LINE",	c_proc_forms_line_kw.proc_forms_line_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "WHERE",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "ATTRIB",	c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "INFORMAT",	null, 3, 9999, null, 4, 0), };
}
