/*
 * Supplies the three-entry table nested under REPLACE in c_proc_cv2obdc_kw. Here every entry
 * passes 4 as the sixth argument rather than 516.
 */
package com.ralnoro.editor.language;

class c_proc_cv2obdc_replace_kw {

   public static SasKeywordInfo proc_cv2obdc_replace_kw[] =
      {
         new SasKeywordInfo( "ALL", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "VIEW", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "FILE", null,
            3, 0, null,
            4, 0 )

      };

}
