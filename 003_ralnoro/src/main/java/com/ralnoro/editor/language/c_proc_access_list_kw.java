/*
 * Holds the two-entry child keyword array that the LIST entry of c_proc_access_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_access_list_kw {
   public static SasKeywordInfo proc_access_list_kw[] = {
          new SasKeywordInfo("ALL", null, 3,0,null,4,0),
          new SasKeywordInfo("VIEW", null, 3,0,null,4,0)
   };
}
