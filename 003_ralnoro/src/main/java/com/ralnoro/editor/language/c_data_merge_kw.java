/*
 * Sub-table reached from data_kw's MERGE entry: three names with 4 as the sixth argument and END
 * with 516, none of them pointing to a further table.
 */
package com.ralnoro.editor.language;

class c_data_merge_kw {
  public static SasKeywordInfo[] data_merge_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("_DATA_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_LAST_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_NULL_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("END", null, 3, 0, null, 516, 0)
    
      }; // data_merge_kw
}
