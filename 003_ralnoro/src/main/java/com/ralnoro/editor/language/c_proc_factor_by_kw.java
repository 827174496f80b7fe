/*
 * Same two entries as the discrim BY table, NOTSORTED then DESCENDING, each without a nested
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_factor_by_kw {
    public static SasKeywordInfo proc_factor_by_kw[] = {
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
    };
}
