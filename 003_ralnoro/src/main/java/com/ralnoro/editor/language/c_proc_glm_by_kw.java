/*
 * Two-entry keyword table, DESCENDING and NOTSORTED, which c_proc_glm_kw attaches as the child
 * table of its BY entry.
 */
package com.ralnoro.editor.language;

class c_proc_glm_by_kw {
   public static SasKeywordInfo proc_glm_by_kw[] = {
      new SasKeywordInfo("DESCENDING",       null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOTSORTED",        null, 3, 0, null, 4, 0)
   };
}
