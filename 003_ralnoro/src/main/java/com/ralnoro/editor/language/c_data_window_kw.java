/*
 * Array that data_kw's WINDOW entry stores as its second argument. Each of its seven entries uses
 * 516 as the sixth argument and null as the second, so none of them opens a deeper table.
 */
package com.ralnoro.editor.language;

class c_data_window_kw {
  public static SasKeywordInfo[] data_window_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
     new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("COLUMNS",     null,      3, 0, null, 516, 0),
      new SasKeywordInfo("ICOLUMN",     null,      3, 0, null, 516, 0),
      new SasKeywordInfo("IROW",     null,      3, 0, null, 516, 0),
      new SasKeywordInfo("KEYS", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MENU", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ROWS",     null,      3, 0, null, 516, 0)
      }; // data_window_kw
}
