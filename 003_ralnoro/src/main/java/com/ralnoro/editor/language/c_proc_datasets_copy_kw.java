/*
 * Builds a nine-entry keyword table with no nested tables when the class is initialized. CLONE,
 * NOCLONE and MOVE pass 4 as the sixth argument, and the remaining six pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_copy_kw {

   /**
    * The entries are kept in the order written, so code that walks the array meets OUT first and
    * ALTER last.
    */
   public static SasKeywordInfo proc_datasets_copy_kw[] =
      {
         new SasKeywordInfo( "OUT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "CLONE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "NOCLONE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "IN", null,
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
            516, 0 ),
         new SasKeywordInfo( "MOVE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "ALTER", null,
            3, 0, null,
            516, 0 )

      };

}
