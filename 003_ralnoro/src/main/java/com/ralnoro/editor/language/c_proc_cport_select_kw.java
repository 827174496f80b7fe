/*
 * Builds one fixed table of six SasKeywordInfo entries when the class is initialized. Every entry
 * passes null for both reference arguments and the same numbers 3, 0, 516 and 0, so the entries
 * differ only by name.
 */
package com.ralnoro.editor.language;

class c_proc_cport_select_kw {

   public static SasKeywordInfo proc_cport_select_kw[] =
      {
         new SasKeywordInfo( "ENTRYTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MEMTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ETYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ET", null,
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
