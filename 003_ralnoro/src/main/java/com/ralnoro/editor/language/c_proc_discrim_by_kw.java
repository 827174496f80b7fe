/*
 * Two-entry table of NOTSORTED and DESCENDING, with identical numeric fields and no nested table.
 */
package com.ralnoro.editor.language;

class c_proc_discrim_by_kw {
    public static SasKeywordInfo proc_discrim_by_kw[] = {
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
    };
}
