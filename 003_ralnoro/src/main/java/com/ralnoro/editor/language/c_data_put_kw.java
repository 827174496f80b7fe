/*
 * Array held by data_kw's PUT entry. All seven entries share the same arguments apart from the
 * name, with 4 as the sixth and null as the second, so no entry here leads to another table.
 */
package com.ralnoro.editor.language;

class c_data_put_kw {
  public static SasKeywordInfo[] data_put_kw = 
  {
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("_ALL_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_INFILE_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("OVERPRINT", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_BLANKPAGE_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_PAGE_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_CHARACTER_", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_NUMERIC_", null, 3, 0, null, 4, 0)
  }; // data_put_kw
}
