/*
 * Supplies the one-entry table, VIEW, that is nested under TO in c_proc_cv2obdc_kw.
 */
package com.ralnoro.editor.language;

class c_proc_cv2obdc_to_kw {

   public static SasKeywordInfo proc_cv2obdc_to_kw[] =
      {
         new SasKeywordInfo( "VIEW", null,
            3, 0, null,
            516, 0 )

      };

}
