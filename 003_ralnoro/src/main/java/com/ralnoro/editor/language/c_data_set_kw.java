/*
 * Sub-table for data_kw's SET entry, with the same three names and arguments that open the merge
 * and update tables, held as separate objects.
 */
package com.ralnoro.editor.language;

class c_data_set_kw {
  public static SasKeywordInfo[] data_set_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
      new SasKeywordInfo("_DATA_", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("_LAST_", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("_NULL_", null, 3, 0, null, 4, 0)  
      }; // data_set_kw
}
