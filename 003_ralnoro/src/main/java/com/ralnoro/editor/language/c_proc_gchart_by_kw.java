/*
 * Holds two entries, DESCENDING and NOTSORTED, each without a child table and with identical
 * arguments.
 */
package com.ralnoro.editor.language;

class c_proc_gchart_by_kw{
    public static SasKeywordInfo proc_gchart_by_kw[] = {
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
    };
}
