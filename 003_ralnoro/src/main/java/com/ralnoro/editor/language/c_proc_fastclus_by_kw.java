/*
 * Holds DESCENDING and NOTSORTED, in the reverse order of the discrim and factor BY tables, with
 * no nested table.
 */
package com.ralnoro.editor.language;

class c_proc_fastclus_by_kw {
    public static SasKeywordInfo proc_fastclus_by_kw[] = {
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
    };
}
