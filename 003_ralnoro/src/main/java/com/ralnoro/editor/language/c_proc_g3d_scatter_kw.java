/*
 * Holds a static table of 21 SasKeywordInfo records with no child tables, with 3, 0 and null as
 * the third to fifth arguments and 0 as the last. The sixth argument is 4 for GRID, NOAXIS,
 * NOAXES, NOLABEL and NONEEDLE, and 516 for the other 16.
 */
package com.ralnoro.editor.language;

class c_proc_g3d_scatter_kw{
  /**
   * This table differs from proc_g3d_plot_kw only by COLOR, NONEEDLE, SHAPE and SIZE in place of
   * CBOTTOM, CTOP, SIDE and XYTYPE. The 17 shared names keep the same argument values in both
   * arrays, with DES placed last in each.
   */
  public static SasKeywordInfo proc_g3d_scatter_kw[] = {
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("GRID", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOAXIS", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOAXES", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOLABEL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NONEEDLE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("ROTATE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SHAPE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SIZE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("TILT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("XTICKNUM", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("YTICKNUM", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ZMAX", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ZMIN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ZTICKNUM", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("DES", null, 3, 0, null, 516, 0) 
  };
}
