/*
 * Holds one static table of 24 SasKeywordInfo entries, from ANNOTATE to VZERO. Every entry has
 * third argument 3, fourth argument 0 and no nested table, so the entries differ only by keyword
 * and by the sixth argument, which is either 0x0204 or 0x0004.
 */
package com.ralnoro.editor.language;

class c_proc_gplot_plot2_kw
{
  /**
   * LEGEND is listed twice, once with 0x0004 and once with 0x0204; these two values differ only in
   * bit 0x0200. Compared with proc_gplot_plot_kw, this table adds NOFRAME and SKIPMISS but has
   * none of the H-prefixed names such as HAXIS or HREF.
   */
  public static SasKeywordInfo[] proc_gplot_plot2_kw =
  {
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("AREAS", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("AUTOVREF", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("CAXIS", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("CFRAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CTEXT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CVREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("FRAME", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("NOFRAME", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("GRID", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LEGEND", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LEGEND", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("LVREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NOAXIS", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOAXES", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("OVERLAY", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("REGEQN", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("SKIPMISS", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("VAXIS", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("VMINOR", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("VREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("VREVERSE", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("VZERO", null, 3, 0, null, 0x0004, 0)
  };
}
