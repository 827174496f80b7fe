/*
 * Three-entry child table attached to CONTRAST in c_proc_glm_kw. E passes 4 as sixth argument;
 * ETYPE and SINGULAR pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_glm_contrast_kw {
   public static SasKeywordInfo proc_glm_contrast_kw[] = {
      new SasKeywordInfo("E",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ETYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SINGULAR",         null, 3, 0, null, 516, 0)
   };
}
