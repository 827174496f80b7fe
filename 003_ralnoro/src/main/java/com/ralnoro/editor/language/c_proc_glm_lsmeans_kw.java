/*
 * Defines the 18-entry child table that c_proc_glm_kw attaches to LSMEANS. Every entry is flat,
 * with null second and fifth arguments and 0 as fourth.
 */
package com.ralnoro.editor.language;

class c_proc_glm_lsmeans_kw {
   /**
    * E is listed twice in a row, first with 4 and then with 516 as the sixth argument, so both
    * variants stay in the array. SINGULAR passes 4 here, while the contrast, estimate and model
    * tables pass 516 for the same name.
    */
   public static SasKeywordInfo proc_glm_lsmeans_kw[] = {
      new SasKeywordInfo("ADJUST",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("AT",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("BYLEVEL",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CL",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("COV",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ETYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("NOPRINT",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("OBSMARGINS",       null, 3, 0, null, 4, 0),
      new SasKeywordInfo("OM",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("OUT",              null, 3, 0, null, 516, 0),
      new SasKeywordInfo("PDIFF",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SLICE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SINGULAR",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("STDERR",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("TDIFF",            null, 3, 0, null, 4, 0)
   };
}
