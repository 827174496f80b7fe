/*
 * Sub-table linked from data_kw's MODIFY entry. It repeats the merge table's three names with 4
 * and adds NOBS, END and UPDATEMODE with 516. None of its entries holds a nested table.
 */
package com.ralnoro.editor.language;

class c_data_modify_kw {
  public static SasKeywordInfo[] data_modify_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("_DATA_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_LAST_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_NULL_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("NOBS", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("END", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("UPDATEMODE",     null,  3, 0, null, 516, 0)

    
      }; // data_modify_kw
}
