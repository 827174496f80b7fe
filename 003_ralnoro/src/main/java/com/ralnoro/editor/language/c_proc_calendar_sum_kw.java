/*
 * Defines the same FORMAT and F pair as the MEAN table, as a separate array linked under SUM.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calendar sum statement
 */

class c_proc_calendar_sum_kw
{
    public static SasKeywordInfo[] proc_calendar_sum_kw = {
        new SasKeywordInfo("FORMAT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("F", null, 3, 0, null, 516, 0)
    };

    c_proc_calendar_sum_kw()
    {
    }
}
