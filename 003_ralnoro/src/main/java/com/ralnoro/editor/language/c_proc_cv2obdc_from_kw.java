/*
 * Supplies the two-entry table that the FROM entry of c_proc_cv2obdc_kw uses as its nested keyword
 * list.
 */
package com.ralnoro.editor.language;

class c_proc_cv2obdc_from_kw {

   public static SasKeywordInfo proc_cv2obdc_from_kw[] =
      {
         new SasKeywordInfo( "VIEW", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "PW", null,
            3, 0, null,
            516, 0 )

      };

}
