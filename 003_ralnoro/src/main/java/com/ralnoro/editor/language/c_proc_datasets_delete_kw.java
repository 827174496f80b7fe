/*
 * Holds a five-entry keyword table in which no entry has a nested table. All entries pass the same
 * arguments 3, 0, 516 and 0 and differ only in name.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_delete_kw {

   public static SasKeywordInfo proc_datasets_delete_kw[] =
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
         new SasKeywordInfo( "GENNUM", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ALTER", null,
            3, 0, null,
            516, 0 )

      };

}
