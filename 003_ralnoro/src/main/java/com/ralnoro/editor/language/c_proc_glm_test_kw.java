/*
 * Defines a four-entry keyword table with no nested tables, in which every entry passes the same
 * arguments apart from its name.
 */
package com.ralnoro.editor.language;

class c_proc_glm_test_kw
{
   /**
    * All four entries use 516 as the sixth argument, so no entry in this table takes the value 4
    * seen elsewhere.
    */
   public static SasKeywordInfo[] proc_glm_test_kw = {
     new SasKeywordInfo("H", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("E", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ETYPE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("HTYPE", null,  3,
            0, null,  516, 0)
   };
}
