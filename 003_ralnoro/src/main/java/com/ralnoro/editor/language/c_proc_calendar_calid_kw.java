package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calendar calid statement
 */

class c_proc_calendar_calid_kw
{
    /**
     * Nested table, reached through the CALID entry in proc_calendar_kw.
     */
    public static SasKeywordInfo[] proc_calendar_calid_kw = {
        new SasKeywordInfo("OUTPUT", null, 3, 0, null, 516, 0)
    };

    c_proc_calendar_calid_kw()
    {
    }
}
