/*
 * Builds a four-entry keyword table once, at class initialization. Its entries share the same
 * numbers and differ only by name.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_select_kw {

   public static SasKeywordInfo proc_datasets_select_kw[] =
      {
         new SasKeywordInfo( "MEMTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ALTER", null,
            3, 0, null,
            516, 0 )

      };

}
