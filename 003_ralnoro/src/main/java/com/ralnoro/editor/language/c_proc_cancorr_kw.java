/*
 * Builds one static array of SasKeywordInfo records when the class is first initialized, and no
 * methods run afterwards. Two records, BY and ATTRIB, receive another table's array as their
 * second argument, so the data forms a tree rooted here. Reading
 * c_proc_cancorr_by_kw.proc_cancorr_by_kw and c_attrib_kw.attrib_kw initializes those classes
 * first, so their arrays already exist when these records are built.
 */
package com.ralnoro.editor.language;

/**
 * Keyword table for PROC CANCORR. The class is package-private, so only code in
 * com.ralnoro.editor.language can reach this array.
 */
class c_proc_cancorr_kw
{

  /**
   * The 43 records that pass 0 as fourth argument come first, in name order, and the 9 that pass
   * 9999 follow from WITH to INFORMAT, not sorted. In that second group only BY and ATTRIB pass a
   * nested array, and every other record passes null. In all 52 records the third argument is 3,
   * the fifth is null and the seventh is 0, while the sixth is 4 or 516, so a new record should
   * copy the arguments of an existing record in the same group. The field is public and not final,
   * so any class in this package can replace the array or its elements.
   */
  public static SasKeywordInfo proc_cancorr_kw[] = {
    new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("B", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("C", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("CLB", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("CORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("EDF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("INT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NCAN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("PCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("PROBT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("RDF", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("RED", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("REDUNDANCY", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("S", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SEB", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SHORT", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SING", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("SMC", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SPCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SQPCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("SQSPCORR", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("STB", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("T", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("VDEP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("VN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VNAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VP", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VPREFIX", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("VREG", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WDEP", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WN", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WNAME", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WP", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WPREFIX", null, 3, 0, null, 516, 0), 
    new SasKeywordInfo("WREG", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("WITH", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("BY", c_proc_cancorr_by_kw.proc_cancorr_by_kw, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("PARTIAL", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0), 
    new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
  };

}
