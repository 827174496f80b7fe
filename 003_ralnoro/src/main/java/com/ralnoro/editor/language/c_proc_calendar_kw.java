/*
 * Builds the top-level keyword table for PROC CALENDAR and links some of its entries to smaller
 * tables held in sibling classes. BY, CALID, MEAN and SUM point to calendar-specific tables, and
 * ATTRIB points to the shared attrib table. Reading those static fields makes Java initialize the
 * sibling classes first, so each linked array already exists when this one is filled.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_calendar statement
 */

class c_proc_calendar_kw
{
    /**
     * The entries fall into two runs. The first fourteen, from CALEDATA to FC, pass 0 as the
     * fourth argument; every entry from START onward passes 0x270f there. Only entries in this
     * later run link a nested table. Short and long spellings, such as STA and START or DUR and
     * DURATION, are separate entries with identical arguments, so each accepted spelling needs a
     * line of its own. The linked arrays are stored by reference and are the same instances the
     * sibling classes hold.
     */
    public static SasKeywordInfo[] proc_calendar_kw = {
        new SasKeywordInfo("CALEDATA", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HOLIDATA", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("WORKDATA", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("FILL", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("FORMCHAR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HEADER", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("WEEKDAYS", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("DATETIME", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("DAYLENGTH", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("INTERVAL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("MEANTYPE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("FC", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("START", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("STA", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("ID", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("DATE", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("DURATION", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("BY", c_proc_calendar_by_kw.proc_calendar_by_kw, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("CALID", c_proc_calendar_calid_kw.proc_calendar_calid_kw, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("DUR", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("FIN", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("FINISH", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLISTART", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIDUR", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIFIN", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIVAR", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("MEAN", c_proc_calendar_mean_kw.proc_calendar_mean_kw, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTSTART", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTDUR", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTFIN", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("SUM", c_proc_calendar_sum_kw.proc_calendar_sum_kw, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("VAR", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("VARIABLES", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("VARIABLE", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLISTA", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIDAY", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIDAYS", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIDURATION", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIFINISH", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIVARIABLES", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLIVARIABLE", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("HOLINAME", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTSTA", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTDURATION", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("OUTFINISH", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("WHERE", null, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 0x270f, null, 4, 0), 
        new SasKeywordInfo("INFORMAT", null, 3, 0x270f, null, 4, 0)
    };

    /**
     * Holds no instance state; the table lives only in the static field.
     */
    c_proc_calendar_kw()
    {
    }
}
