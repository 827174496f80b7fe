/*
 * Builds a seven-entry keyword table the first time the class is used, and every reader then
 * shares it. No entry carries a nested table, and all pass the same numbers 3, 0, 516 and 0.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_change_kw {

   public static SasKeywordInfo proc_datasets_change_kw[] =
      {
         new SasKeywordInfo( "ALTER", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "CONSTRAINT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "GENNUM", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "INDEX", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MEMTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MT", null,
            3, 0, null,
            516, 0 )

      };

}
