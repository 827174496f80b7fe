/*
 * Small flat table in which ACCESS alone carries 516, while LIST, _ALL_ and CLEAR use 4; all four
 * entries pass null as the second argument.
 */
package com.ralnoro.editor.language;

class c_global_catname_kw {
  public static SasKeywordInfo[] global_catname_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
      new SasKeywordInfo("ACCESS", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("LIST", null, 3, 0, null, 4, 0),
      new SasKeywordInfo("_ALL_",     null,  3, 0, null, 4, 0),
      new SasKeywordInfo("CLEAR", null, 3, 0, null, 4, 0)
      }; //global_catname_kw
}
