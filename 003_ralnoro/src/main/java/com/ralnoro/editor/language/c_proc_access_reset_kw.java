/*
 * Holds the one-entry child array passed by the RESET entry of c_proc_access_kw.
 */
package com.ralnoro.editor.language;

class c_proc_access_reset_kw {
   public static SasKeywordInfo proc_access_reset_kw[] = {
          new SasKeywordInfo("ALL", null, 3,0,null,4,0)
   };
}
