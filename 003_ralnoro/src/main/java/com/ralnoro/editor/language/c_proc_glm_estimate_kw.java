/*
 * Three-entry child table attached to ESTIMATE in c_proc_glm_kw. E passes 4, while DIVISOR and
 * SINGULAR pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_glm_estimate_kw {
   public static SasKeywordInfo proc_glm_estimate_kw[] = {
      new SasKeywordInfo("DIVISOR",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SINGULAR",         null, 3, 0, null, 516, 0)
   };
}
