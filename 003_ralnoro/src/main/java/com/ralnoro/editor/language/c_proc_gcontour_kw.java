/*
 * Builds the top-level keyword table for PROC GCONTOUR as one SasKeywordInfo per keyword. Each
 * entry gives a name, an optional nested keyword array and five further arguments. The BY, NOTE,
 * FORMAT, PLOT and ATTRIB entries take the static arrays of other classes as their nested table,
 * so each of those names is tied to its own statement's keyword list. The other entries pass null.
 * Reading those static fields during this array's construction initializes the referenced classes
 * first, so their arrays are built before they are stored here.
 */
package com.ralnoro.editor.language;

/**
 * Keywords for proc gcontour.
 */
class c_proc_gcontour_kw {
  /**
   * The entries fall into three groups by their numeric arguments. DATA, ANNO, ANNOTATE and GOUT
   * carry 516 in the sixth position. INCOMPLETE carries 4 there, with 0 in the fourth position
   * like the first four. Every entry from BY onward pairs 9999 in the fourth position with 4 in
   * the sixth. The names follow listing order, not alphabetical order, so a binary search over
   * them would not find entries reliably. New statement keywords that take their own options need
   * a separate class whose static array is passed as the second argument, as BY and NOTE do.
   */
  public static SasKeywordInfo[] proc_gcontour_kw =
          {
            new SasKeywordInfo(
                               "DATA",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo(
                               "ANNO",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo(
                               "ANNOTATE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo(
                               "GOUT",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo(
                               "INCOMPLETE",
                               null,
                               3,
                               0,
                               null,
                               4,
                               0),

            new SasKeywordInfo(
                               "BY",
                               c_proc_gcontour_by_kw.proc_gcontour_by_kw,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("NOTE",
                               c_proc_gcontour_note_kw.proc_gcontour_note_kw,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("LABEL",
                               null,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("FORMAT",
                               c_proc_gcontour_format_kw.proc_gcontour_format_kw,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("WHERE",
                               null,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("PLOT",
                               c_proc_gcontour_plot_kw.proc_gcontour_plot_kw,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("WHERE",
                               null,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("ATTRIB",
                               c_attrib_kw.attrib_kw,
                               3,
                               9999,
                               null,
                               4,
                               0),

            new SasKeywordInfo("INFORMAT",
                               null,
                               3,
                               9999,
                               null,
                               4,
                               0),

          };
}
