/*
 * Holds a four-entry keyword table with no nested tables. ERROR_IMAGE passes 4 as the sixth
 * argument, while BEFORE_IMAGE, DATA_IMAGE and USER_VAR pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_log_kw {

   public static SasKeywordInfo proc_datasets_log_kw[] =
      {
         new SasKeywordInfo( "BEFORE_IMAGE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "DATA_IMAGE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ERROR_IMAGE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "USER_VAR", null,
            3, 0, null,
            516, 0 )

      };

}
