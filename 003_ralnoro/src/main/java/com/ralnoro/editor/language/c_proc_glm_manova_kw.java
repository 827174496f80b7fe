/*
 * Holds the twelve-entry child table linked under the second MANOVA entry of c_proc_glm_kw, with
 * no deeper nesting.
 */
package com.ralnoro.editor.language;

class c_proc_glm_manova_kw {
   /**
    * Seven entries pass 516 and five pass 4. E passes 516 here, unlike E in the contrast and
    * estimate tables, which pass 4.
    */
   public static SasKeywordInfo proc_glm_manova_kw[] = {
      new SasKeywordInfo("H",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("M",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MNAMES",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("PREFIX",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CANONICAL",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ETYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("HTYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ORTH",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PRINTE",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PRINTH",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SUMMARY",          null, 3, 0, null, 4, 0)
   };
}
