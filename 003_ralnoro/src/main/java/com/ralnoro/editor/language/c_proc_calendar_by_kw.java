/*
 * Defines the two-entry keyword table that the PROC CALENDAR table links under its BY entry.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calendar by statement
 */

class c_proc_calendar_by_kw
{
    public static SasKeywordInfo[] proc_calendar_by_kw = {
        new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0)
    };

    c_proc_calendar_by_kw()
    {
    }
}
