/*
 * Builds an eight-entry keyword table with no nested tables, once, at class initialization.
 * UPDATECENTILES and UPDCEN pass 516 as the sixth argument, and the other six entries pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_index_kw {

   public static SasKeywordInfo proc_datasets_index_kw[] =
      {
         new SasKeywordInfo( "CREATE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "DELETE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "_ALL_", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "NOMISS", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "UNIQUE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "UPDATECENTILES", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "UPDCEN", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "REFRESH", null,
            3, 0, null,
            4, 0 )

      };

}
