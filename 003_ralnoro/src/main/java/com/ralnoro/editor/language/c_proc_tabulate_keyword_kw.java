/*
 * Holds the table that the KEYWORD entry of c_proc_tabulate_kw links to, with the same entries as
 * the CLASSLEV table.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_keyword_kw
{

  public static SasKeywordInfo proc_tabulate_keyword_kw[] = {
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("S", null, 3, 0x00, null, 516, 0)
  };
}
