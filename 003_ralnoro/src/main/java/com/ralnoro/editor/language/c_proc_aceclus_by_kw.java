/*
 * Holds the two-entry child keyword array passed as the nested table of the BY entry in
 * c_proc_aceclus_kw.
 */
package com.ralnoro.editor.language;

class c_proc_aceclus_by_kw {
   public static SasKeywordInfo proc_aceclus_by_kw[] = {
          new SasKeywordInfo("DESCENDING", null, 3,0,null,4,0),
          new SasKeywordInfo("NOTSORTED", null, 3,0,null,4,0)
   };
}
