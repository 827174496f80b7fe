/*
 * Lists the keywords for the CALIS DO statement.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calis do statement
 */

class c_proc_calis_do_kw
{
    /**
     * BY appears twice, once with 4 and once with 5 as its sixth argument, so a match on the name
     * alone can hit two entries.
     */
    public static SasKeywordInfo[] proc_calis_do_kw = {
        new SasKeywordInfo("TO", null, 3, 0, null, 5, 0), 
        new SasKeywordInfo("BY", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("BY", null, 3, 0, null, 5, 0), 
        new SasKeywordInfo("UNTIL", null, 3, 0, null, 4, 0)
    };

    c_proc_calis_do_kw()
    {
    }
}
