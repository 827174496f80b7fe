/*
 * Provides a six-entry flat keyword table with no child tables. ALPHA passes 516 as its sixth
 * argument, and CL, CORR, COV, DIFF and E pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_lsmeans_kw {
   public static SasKeywordInfo proc_genmod_lsmeans_kw[] = {
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CL",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CORR",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("COV",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DIFF",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 4, 0)
   };
}
