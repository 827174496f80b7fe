package com.ralnoro.editor.language;

/**
 * Keywords after LENGTH in a DATA step, linked from c_data_kw.
 */
class c_data_length_kw {
  /**
   * One row: DEFAULT, with 516.
   */
  public static SasKeywordInfo[] data_length_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("DEFAULT", null, 3, 0, null, 516, 0)
    
      }; // data_length_kw
}
