/*
 * Supplies the one-entry table, AS, that is nested under SAVE in c_proc_cv2obdc_kw.
 */
package com.ralnoro.editor.language;

class c_proc_cv2obdc_save_kw {

   public static SasKeywordInfo proc_cv2obdc_save_kw[] =
      {
         new SasKeywordInfo( "AS", null,
            3, 0, null,
            516, 0 )

      };

}
