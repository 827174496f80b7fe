/*
 * Defines the top-level keyword table for the timeplot procedure. Three entries pass 0x00 in the
 * fourth argument, then seven pass 0x270f. Of those seven, BY, PLOT and ATTRIB link to nested
 * arrays.
 */
package com.ralnoro.editor.language;

class c_proc_timeplot_kw
{

  /**
   * ATTRIB reuses the shared c_attrib_kw array, the same one that the tabulate and transpose
   * tables link to.
   */
  public static SasKeywordInfo proc_timeplot_kw[] = {
    new SasKeywordInfo("DATA", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("MAXDEC", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("UNIFORM", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("BY", c_proc_timeplot_by_kw.proc_timeplot_by_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("CLASS", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("ID", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("PLOT", c_proc_timeplot_plot_kw.proc_timeplot_plot_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("WHERE", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("INFORMAT", null, 3, 0x270f, null, 4, 0)
  };
}
