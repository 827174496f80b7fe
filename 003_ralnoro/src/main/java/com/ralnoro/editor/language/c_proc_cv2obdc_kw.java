/*
 * Builds the top-level keyword table whose FROM, TO, SAVE and REPLACE entries each carry a nested
 * table taken from a sibling class. Reading those static fields makes Java initialize each sibling
 * class first, so the nested arrays already exist when this array is filled in.
 */
package com.ralnoro.editor.language;

class c_proc_cv2obdc_kw {

   /**
    * DBMS is the only entry with 0 as the fourth argument, and the rest pass 9999. The entries
    * with a nested table, plus SUBMIT, pass 4 as the sixth argument, while the others pass 516.
    */
   public static SasKeywordInfo proc_cv2obdc_kw[] =
      {
         new SasKeywordInfo( "DBMS", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "FROM", c_proc_cv2obdc_from_kw.proc_cv2obdc_from_kw,
            3, 9999, null,
            4, 0 ),
         new SasKeywordInfo( "TO", c_proc_cv2obdc_to_kw.proc_cv2obdc_to_kw,
            3, 9999, null,
            4, 0 ),
         new SasKeywordInfo( "DSN", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "UID", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "USER", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "PWD", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "PASSWORD", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "PW", null,
            3, 9999, null,
            516, 0 ),
         new SasKeywordInfo( "SAVE", c_proc_cv2obdc_save_kw.proc_cv2obdc_save_kw,
            3, 9999, null,
            4, 0 ),
         new SasKeywordInfo( "SUBMIT", null,
            3, 9999, null,
            4, 0 ),
         new SasKeywordInfo( "REPLACE", c_proc_cv2obdc_replace_kw.proc_cv2obdc_replace_kw,
            3, 9999, null,
            4, 0 )

      };

}
