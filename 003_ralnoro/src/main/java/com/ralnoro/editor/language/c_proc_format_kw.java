/*
 * Defines the top keyword table for the FORMAT procedure and links four of its entries to the
 * child arrays declared beside it, so the tree for this procedure is rooted here. Reading each
 * child field initializes that class first, so each linked entry receives a fully built array.
 */
package com.ralnoro.editor.language;

class c_proc_format_kw {

    /**
     * The eight entries with fourth value 0 come first. EXCLUDE, PICTURE, VALUE and INVALUE, with
     * 9999, point to their tables, while SELECT, also 9999, has none.
     */
    public static SasKeywordInfo[]	proc_format_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "CNTLIN",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "CNTLOUT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "FMTLIB",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "LIBRARY",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAXLABLEN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAXSELEN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOREPLACE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "PAGE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "EXCLUDE",	c_proc_format_exclude_kw.proc_format_exclude_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "PICTURE",	c_proc_format_picture_kw.proc_format_picture_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "SELECT",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "VALUE",	c_proc_format_value_kw.proc_format_value_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "INVALUE",	c_proc_format_invalue_kw.proc_format_invalue_kw, 3, 9999, null, 4, 0), };
}
