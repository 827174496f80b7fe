/*
 * Defines options for the CALIS FACTOR statement, listing abbreviations such as COMP and HEY as
 * entries of their own.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calis factor statement
 */

class c_proc_calis_factor_kw
{
    /**
     * Only N and R carry 516 as their sixth argument; the other six entries carry 4.
     */
    public static SasKeywordInfo[] proc_calis_factor_kw = {
        new SasKeywordInfo("COMPONENT", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("COMP", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("HEYWOOD", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("HEY", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("N", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("NORM", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("ROTATE", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("R", null, 3, 0, null, 516, 0)
    };

    c_proc_calis_factor_kw()
    {
    }
}
