/*
 * Lists THEN and ELSE for the CALIS IF statement; THEN carries 5 and ELSE carries 4 as its sixth
 * argument.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calis if statement
 */

class c_proc_calis_if_kw
{
    public static SasKeywordInfo[] proc_calis_if_kw = {
        new SasKeywordInfo("THEN", null, 3, 0, null, 5, 0), 
        new SasKeywordInfo("ELSE", null, 3, 0, null, 4, 0)
    };

    c_proc_calis_if_kw()
    {
    }
}
