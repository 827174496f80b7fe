/*
 * Defines FORMAT and its short form F, which the calendar table links under its MEAN entry.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calendar mean statement
 */

class c_proc_calendar_mean_kw
{
    public static SasKeywordInfo[] proc_calendar_mean_kw = {
        new SasKeywordInfo("FORMAT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("F", null, 3, 0, null, 516, 0)
    };

    c_proc_calendar_mean_kw()
    {
    }
}
