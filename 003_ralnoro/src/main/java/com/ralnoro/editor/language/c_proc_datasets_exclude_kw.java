/*
 * Holds a three-entry keyword table whose entries differ only by name. None of them carries a
 * nested table.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_exclude_kw {

   public static SasKeywordInfo proc_datasets_exclude_kw[] =
      {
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
