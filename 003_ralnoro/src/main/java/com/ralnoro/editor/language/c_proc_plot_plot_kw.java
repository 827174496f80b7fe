/*
 * Lists twenty-six keyword entries, reached from the PLOT entry of c_proc_plot_kw. None has a
 * nested table and all pass 0 as the fourth argument, so no nested lookup goes further from here.
 */
package com.ralnoro.editor.language;

class c_proc_plot_plot_kw {
    /**
     * The PLOT entry of c_proc_plot_kw receives this field's value when that class initializes, so
     * reassigning the field later does not reach that entry. Entries mostly come in H and V pairs
     * with matching last arguments, e.g. HAXIS and VAXIS both pass 516 and HEXPAND and VEXPAND
     * both pass 4, followed by BOX through STATE.
     */
    public static SasKeywordInfo[] proc_plot_plot_kw =
    {
        new SasKeywordInfo("HAXIS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VAXIS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HEXPAND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("VEXPAND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("HPOS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VPOS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HREVERSE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("VREVERSE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("HSPACE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VSPACE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HZERO", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("VZERO", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HREFCHAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VREFCHAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BOX", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OVERLAY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CONTOUR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SLIST", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("LIST", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUTWARD", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("PENALTIES", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("PLACEMENT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SPLIT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("STATE", null, 3, 0, null, 4, 0)
    };
}
