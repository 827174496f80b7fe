/*
 * Builds one keyword array at class initialization: first 25 records that pass 0 as fourth
 * argument, in name order, then 8 that pass 9999, from CLASS to INFORMAT. BY takes
 * c_proc_candisc_by_kw's array and ATTRIB takes c_attrib_kw's. Reading those fields initializes
 * those classes first, so both arrays exist before this one is built.
 */
package com.ralnoro.editor.language;

class c_proc_candisc_kw
{

  /**
   * As in every table here, each record passes 3, null and 0 as its third, fifth and seventh
   * arguments. Only six records pass 516 as sixth argument: DATA, NCAN, OUT, OUTSTAT, PREFIX and
   * SINGULAR. All the others, including the whole 9999 group, pass 4.
   */
  public static SasKeywordInfo proc_candisc_kw[] = {
    new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("ANOVA", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("BCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("BCOV", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("BSSCP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("DISTANCE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NCAN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("PCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("PCOV", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("PREFIX", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("PSSCP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SHORT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("STDMEAN", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("TCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("TCOV", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("TSSCP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WCOV", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WSSCP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("CLASS", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("BY", c_proc_candisc_by_kw.proc_candisc_by_kw, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
  };

}
