/*
 * Defines ten three-letter keywords for the CALIS COSAN statement; every entry has identical
 * arguments, so the entries differ only by name.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calis cosan statement
 */

class c_proc_calis_cosan_kw
{
    /**
     * No entry links a nested table, and every sixth argument is 4, unlike tables where 516 also
     * appears.
     */
    public static SasKeywordInfo[] proc_calis_cosan_kw = {
        new SasKeywordInfo("IDE", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("ZID", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("DIA", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("ZDI", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("LOW", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("UPP", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("SYM", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("GEN", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("INV", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("IMI", null, 3, 0, null, 4, 0)
    };

    c_proc_calis_cosan_kw()
    {
    }
}
