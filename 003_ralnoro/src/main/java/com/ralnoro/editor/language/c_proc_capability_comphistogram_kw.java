/*
 * Builds a flat array of 74 SasKeywordInfo records once, at class initialization, and reads no
 * other table. Every record passes null as nested array, 0 as fourth argument, and 3, null and 0
 * as its third, fifth and seventh arguments. Each name occurs only once, unlike BETA in
 * c_proc_capability_cdfplot_kw. The records are not sorted by name.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so the array is reachable only from com.ralnoro.editor.language, even though
 * the field itself is public and static.
 */
class c_proc_capability_comphistogram_kw
{

  /**
   * Only 15 records pass 4 as sixth argument: FILL, ANNOKEY, MISSING1, MISSING2, NOBARS, NOFRAME,
   * NOKEYMOVE, NOPLOT, RTINCLUDE, TURNVLABELS, GRID, NLEGEND, NOHLABEL, NOVLABEL and NOVTICK. The
   * other 59 pass 516. Names that differ only by a suffix are distinct records and can differ in
   * that argument: NLEGEND passes 4 while NLEGENDPOS passes 516, and CLASS, CLASSKEY and CLASSSPEC
   * each have a record of their own. A name added here should also be checked against
   * c_proc_capability_cdfplot_kw, where shared names such as COLOR, L, W, MU and SIGMA pass the
   * same sixth argument.
   */
  public static SasKeywordInfo proc_capability_comphistogram_kw[] = {
    new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("FILL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("L", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MU", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SIGMA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("W", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("C", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("K", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ANNOKEY", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("BARWIDTH", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CLASS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CLASSKEY", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HOFFSET", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("INTERTILE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MAXNBIN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MAXSIGMAS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MIDPOINTS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MISSING1", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("MISSING2", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NCOLS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOBARS", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOFRAME", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOKEYMOVE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOPLOT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NROWS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ORDER1", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ORDER2", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("RTINCLUDE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("TILELEGLABEL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("TURNVLABELS", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WBARLINE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREFLABELS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREFLABPOS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("LHREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("LVREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREFLABELS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREFLABPOS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HEIGHT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("INFONT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("INHEIGHT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("GRID", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("LGRID", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NLEGEND", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NLEGENDPOS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOHLABEL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOVLABEL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOVTICK", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("VAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VAXISLABEL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VOFFSET", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VSCALE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WGRID", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CBARLINE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFILL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFRAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFRAMENLEG", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFRAMESIDE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFRAMETOP", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CGRID", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CHREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CPROP", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CVREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("PFILL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CLASSSPEC", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("OUTHISTOGRAM", null, 3, 0, null, 516, 0)
  };

}
