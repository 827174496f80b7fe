/*
 * Holds a four-entry SasKeywordInfo table with no nested tables. All entries share the same
 * numeric arguments, so only their names set them apart.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_age_kw {

   public static SasKeywordInfo proc_datasets_age_kw[] =
      {
         new SasKeywordInfo( "ALTER", null,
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
