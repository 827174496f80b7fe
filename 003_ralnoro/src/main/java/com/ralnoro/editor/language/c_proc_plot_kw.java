/*
 * Builds fifteen keyword entries once, when the class initializes. The first nine pass 0 as the
 * fourth argument and no nested table. The last six pass 9999. Four of those six (BY, PLOT, FORMAT
 * and ATTRIB) hand over another class's array, so reading those fields makes each of those classes
 * initialize before this array is complete.
 */
package com.ralnoro.editor.language;

class c_proc_plot_kw {
    public static SasKeywordInfo[] proc_plot_kw =
    {
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOMISS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("UNIFORM", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("FORMCHAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("VTOH", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HPERCENT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VPERCENT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BY", c_proc_plot_by_kw.proc_plot_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("PLOT", c_proc_plot_plot_kw.proc_plot_plot_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("FORMAT", c_proc_plot_format_kw.proc_plot_format_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
