/*
 * Holds one static table of 34 SasKeywordInfo entries. Each has third argument 3, fourth argument
 * 0 and no nested table, so an entry is set apart only by its keyword and by the sixth argument,
 * 0x0204 or 0x0004.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private, so only code inside com.ralnoro.editor.language can reach this
 * table by the class name.
 */
class c_proc_gplot_plot_kw
{
  /**
   * LEGEND appears twice, once with each sixth-argument value. DES comes last, after VZERO, rather
   * than beside DESCRIPTION, so the order is not alphabetical. Compared with proc_gplot_plot2_kw,
   * this table adds the H-prefixed names (AUTOHREF, CHREF, HAXIS, HMINOR, HREF, HZERO, LHREF) plus
   * DESCRIPTION, HTML, HTML_LEGEND, NAME and DES.
   */
  public static SasKeywordInfo[] proc_gplot_plot_kw =
  {
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("AREAS", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("AUTOHREF", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("AUTOVREF", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("CAXIS", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CFRAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CHREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CTEXT", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("CVREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("FRAME", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("GRID", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("HAXIS", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("HMINOR", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("HREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("HTML", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("HTML_LEGEND", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("HZERO", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LEGEND", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LEGEND", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("LHREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LVREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NOAXIS", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("NOAXES", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("OVERLAY", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("REGEQN", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("VAXIS", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("VMINOR", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("VREF", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("VREVERSE", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("VZERO", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("DES", null, 3, 0, null, 0x0204, 0)
  };
}
