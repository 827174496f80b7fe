/*
 * Holds a four-entry keyword table. Each entry passes null for both reference arguments and the
 * numbers 3, 0, 516 and 0.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_exchange_kw {

   public static SasKeywordInfo proc_datasets_exchange_kw[] =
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
