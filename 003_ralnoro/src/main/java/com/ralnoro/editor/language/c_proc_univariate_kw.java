/*
 * Holds one static table of keyword entries, each built from a name string, an optional nested
 * keyword array and five further values. The first run of entries passes 0 as the fourth argument
 * and null for the nested array. The second run passes 9999 as the fourth argument, and several of
 * those entries point at other classes' keyword arrays, so the table forms a tree that callers can
 * walk from a keyword into its own sub-keywords. The class itself has no methods, so all lookup
 * and matching over these entries happens in code that reads the field.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, with no constructor declared, so it exists only to carry the static array
 * below.
 */
class c_proc_univariate_kw {
  /**
   * Entry order is kept as written, and FREQ appears twice, once with fourth argument 0 and once
   * with 9999, so any search that stops at the first name match finds the earlier one. Entries
   * such as BY, CLASS, HISTOGRAM and ATTRIB read another class's static array while this one is
   * built, which under Java's rules makes that class initialize first unless it is already being
   * initialized. The field is public, static and not final, so any code in the program may replace
   * the array or change its slots.
   */
  public static SasKeywordInfo[] proc_univariate_kw = {
  new SasKeywordInfo("ALL", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("ALPHA", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("ANNOTATE", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("ANNO", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("CIBASIC", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("CIPCTLDF", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("CIQUANTDF", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("CIPCTLNORMAL", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("CIQUANTNORMAL", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("DATA", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("EXCLNPWGT", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("FREQ", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("GOUT", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("LOCCOUNT", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("MODE", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("MODES", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("MU0", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("LOCATION", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("NEXTROBS", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("NEXTRVAL", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("NOBYPLOT", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("NOPRINT", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("NORMAL", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("NORMALTEST", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("PCTLDEF", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("DEF", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("PLOTS", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("PLOT", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("PLOTSIZE", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("ROBUSTSCALE", (SasKeywordInfo[])null, 3, 0, null, 4, 0),
  new SasKeywordInfo("ROUND", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("TRIMMED", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("TRIM", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("TYPE", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("VARDEF", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("WINSORIZED", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("WINSOR", (SasKeywordInfo[])null, 3, 0, null, 516, 0),
  new SasKeywordInfo("BY", c_proc_univariate_by_kw.proc_univariate_by_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("CLASS", c_proc_univariate_class_kw.proc_univariate_class_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("FREQ", (SasKeywordInfo[])null, 3, 9999, null, 4, 0),
  new SasKeywordInfo("HISTOGRAM", c_proc_univariate_histogram_kw.proc_univariate_histogram_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("ID", (SasKeywordInfo[])null, 3, 9999, null, 4, 0),
  new SasKeywordInfo("INSET", c_proc_univariate_inset_kw.proc_univariate_inset_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("OUTPUT", c_proc_univariate_output_kw.proc_univariate_output_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("PROBPLOT", c_proc_univariate_probplot_kw.proc_univariate_probplot_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("QQPLOT", c_proc_univariate_qqplot_kw.proc_univariate_qqplot_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("VAR", (SasKeywordInfo[])null, 3, 9999, null, 4, 0),
  new SasKeywordInfo("WEIGHT", (SasKeywordInfo[])null, 3, 9999, null, 4, 0),
  new SasKeywordInfo("WHERE", (SasKeywordInfo[])null, 3, 9999, null, 4, 0),
  new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
  new SasKeywordInfo("INFORMAT", (SasKeywordInfo[])null, 3, 9999, null, 4, 0)
  };
}
