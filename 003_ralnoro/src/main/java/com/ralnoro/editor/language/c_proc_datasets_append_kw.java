/*
 * Builds a four-entry keyword table once, at class initialization. FORCE is the only entry that
 * passes 4 as the sixth argument, and the other three pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_append_kw {

   public static SasKeywordInfo proc_datasets_append_kw[] =
      {
         new SasKeywordInfo( "BASE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "APPENDVER", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "DATA", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "FORCE", null,
            3, 0, null,
            4, 0 )

      };

}
