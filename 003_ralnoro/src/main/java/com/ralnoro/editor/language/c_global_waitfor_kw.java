/*
 * Holds a three-entry static keyword array whose entries share identical arguments apart from
 * their names.
 */
package com.ralnoro.editor.language;

class c_global_waitfor_kw {
   public static SasKeywordInfo global_waitfor_kw[] = {
          new SasKeywordInfo("_ALL_", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("_ANY_", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("TIMEOUT", null, 3, 0, null, 4, 0)
   };
}
