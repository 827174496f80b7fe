/*
 * Holds a one-entry keyword table naming OUT, with no child table.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_make_kw {
   public static SasKeywordInfo proc_genmod_make_kw[] = {
      new SasKeywordInfo("OUT",              null, 3, 0, null, 516, 0)
   };
}
