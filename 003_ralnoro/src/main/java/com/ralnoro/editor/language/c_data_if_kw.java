package com.ralnoro.editor.language;

/**
 * Keywords after IF, referred to by the IF row in c_data_kw.
 */
class c_data_if_kw {
  /**
   * Java allows the trailing comma, so this array holds one row, THEN. Its 5 matches ELSE in
   * c_data_kw.
   */
  public static SasKeywordInfo[] data_if_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("THEN",     null,  3, 0, null, 5, 0),
    

      }; // data_if_kw
}
