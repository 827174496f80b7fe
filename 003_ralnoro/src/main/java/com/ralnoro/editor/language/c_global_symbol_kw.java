/*
 * Lists keyword descriptors in one static array, created when the class initializes. Almost every
 * entry passes 516 as the sixth constructor argument. POINTLABEL alone passes 4, so check it when
 * code branches on that value.
 */
package com.ralnoro.editor.language;

class c_global_symbol_kw {
   /**
    * Single-letter names such as C, F, H and W are separate entries beside the longer names, and
    * each has its own descriptor object.
    */
   public static SasKeywordInfo global_symbol_kw[] = {
          new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("C", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("MODE", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("REPEAT", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("STEP", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("BWIDTH", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("CI", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("CO", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("CV", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("F", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("HEIGHT", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("LINE", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("POINTLABEL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("VALUE", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("WIDTH", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("H", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("I", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("L", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("R", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("V", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("W", null, 3, 0, null, 516, 0)
   };
}
