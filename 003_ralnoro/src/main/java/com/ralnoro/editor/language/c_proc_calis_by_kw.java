/*
 * Defines DESCENDING and NOTSORTED for the CALIS BY statement, with the same arguments as the
 * calendar BY table.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calis by statement
 */

class c_proc_calis_by_kw
{
    public static SasKeywordInfo[] proc_calis_by_kw = {
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
    };

    c_proc_calis_by_kw()
    {
    }
}
