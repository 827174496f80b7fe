/*
 * Builds the top-level table for this keyword set, wiring eight entries to nested tables. Those
 * eight are BUBBLE, BUBBLE2, PLOT, PLOT2, BY, NOTE, FORMAT and ATTRIB. The ATTRIB entry reuses
 * c_attrib_kw.attrib_kw, the same array object that the GMAP table holds, so a change to that
 * array shows up under both.
 */
package com.ralnoro.editor.language;

/**
 * Referencing the nested arrays inside the static initializer makes Java initialize each of those
 * classes before this array is stored.
 */
class c_proc_gplot_kw
{
  /**
   * DATA, ANNOTATE, GOUT, IMAGEMAP and UNIFORM pass 0 as the fourth argument, and the remaining
   * twelve pass 9999. Among the first five, UNIFORM alone passes 4 rather than 516. The trailing
   * comma adds no element, leaving seventeen entries.
   */
  public static SasKeywordInfo[] proc_gplot_kw = {
    new SasKeywordInfo("DATA", null,  3, 0, null,
            516, 0),
    new SasKeywordInfo("ANNOTATE", null,  3, 0,
            null, 516, 0),
    new SasKeywordInfo("GOUT", null,  3, 0, null,
            516, 0),
    new SasKeywordInfo("IMAGEMAP", null,  3, 0,
            null, 516, 0),
    new SasKeywordInfo("UNIFORM", null,  3, 0,
            null, 4, 0),
    new SasKeywordInfo("BUBBLE", c_proc_gplot_bubble_kw.proc_gplot_bubble_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("BUBBLE2",
            c_proc_gplot_bubble2_kw.proc_gplot_bubble2_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("PLOT", c_proc_gplot_plot_kw.proc_gplot_plot_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("PLOT2", c_proc_gplot_plot2_kw.proc_gplot_plot2_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("BY", c_proc_gplot_by_kw.proc_gplot_by_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("NOTE", c_proc_gplot_note_kw.proc_gplot_note_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("LABEL", null, 3, 9999, null,
            4, 0),
    new SasKeywordInfo("FORMAT",
            c_proc_gplot_format_kw.proc_gplot_format_kw,
            3, 9999, null, 4, 0),
    new SasKeywordInfo("WHERE", null, 3, 9999, null,
            4, 0),
    new SasKeywordInfo("WHERE", null, 3, 9999, null,
            4, 0),
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3,
            9999, null, 4, 0),
    new SasKeywordInfo("INFORMAT", null, 3, 9999, null,
            4, 0),
  };
}
