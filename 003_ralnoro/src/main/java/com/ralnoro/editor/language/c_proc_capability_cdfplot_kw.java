/*
 * Builds a flat array of 51 SasKeywordInfo records once, at class initialization. Every record
 * passes null as nested array and 0 as fourth argument, so unlike the procedure-level tables it
 * has no second group and reads no other table.
 */
package com.ralnoro.editor.language;

/**
 * Package-private like the other tables, so only code in com.ralnoro.editor.language can reach the
 * array.
 */
class c_proc_capability_cdfplot_kw
{

  /**
   * BETA appears twice, first with 4 and later with 516 as sixth argument, and the two are
   * separate elements. A scan from the front by name meets the 4 record first, and deleting or
   * reordering either one changes which record is met. The sixth argument is 4 for the first six
   * records and for the five names beginning with NO, and 516 for the other 40. Names shared with
   * c_proc_capability_comphistogram_kw, such as COLOR, C, FONT, VSCALE and NOFRAME, carry the same
   * sixth argument in both tables, and an edit to one table keeps that match only if the other is
   * changed too.
   */
  public static SasKeywordInfo proc_capability_cdfplot_kw[] = {
    new SasKeywordInfo("BETA", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("EXPONENTIAL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("GAMMA", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("LOGNORMAL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NORMAL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WEIBULL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("L", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SYMBOL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("W", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("BETA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SIGMA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("THETA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ALPHADELTA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ALPHAINITIAL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ZETA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("MU", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("C", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CDELTA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CINITIAL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CFRAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CHREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CVREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HMINOR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("LEGEND", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("LHREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("LVREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VAXIS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VMINOR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("CDFSYMBOL", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREFCHAR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREFCHAR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("HREFLABELS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOCDFLEGEND", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOECDF", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOFRAME", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOSPECLEGEND", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREFLABELS", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VSCALE", null, 3, 0, null, 516, 0)
  };

}
