/*
 * Repeats the princomp BY table as a separate array, reached from BY in c_proc_prinqual_kw.
 */
package com.ralnoro.editor.language;

class c_proc_prinqual_by_kw {
    public static SasKeywordInfo[] proc_prinqual_by_kw =
    {
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
    };
}
