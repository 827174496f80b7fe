/*
 * Linked from data_kw's UPDATE entry. The five names with 4 include MISSINGCHECK and
 * NOMISSINGCHECK as two separate entries, while END and IN use 516, and none of the entries points
 * to a further table.
 */
package com.ralnoro.editor.language;

class c_data_update_kw {
  public static SasKeywordInfo[] data_update_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
      new SasKeywordInfo("_DATA_", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("_LAST_", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("_NULL_", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("MISSINGCHECK", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOMISSINGCHECK", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("END", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("IN", null, 3, 0, null, 516, 0)
  }; // data_update_kw
       
}
