/*
 * Holds the table that the PLOT entry of c_proc_timeplot_kw links to; none of its eleven entries
 * links to a nested table.
 */
package com.ralnoro.editor.language;

class c_proc_timeplot_plot_kw
{

  /**
   * AXIS, REVERSE, POS, REF, REFCHAR and OVPCHAR pass 516 in the sixth argument, and the other
   * five entries pass 4.
   */
  public static SasKeywordInfo proc_timeplot_plot_kw[] = {
    new SasKeywordInfo("AXIS", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("REVERSE", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("HILOC", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("JOINREF", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NOSYMNAME", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NPP", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("POS", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("REF", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("REFCHAR", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("OVERLAY", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("OVPCHAR", null, 3, 0x00, null, 516, 0)
  };
}
