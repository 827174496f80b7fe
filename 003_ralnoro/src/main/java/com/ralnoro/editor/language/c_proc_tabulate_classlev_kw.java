/*
 * Holds the table that the CLASSLEV entry of c_proc_tabulate_kw links to; its entries match
 * c_proc_tabulate_keyword_kw exactly.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_classlev_kw
{

  public static SasKeywordInfo proc_tabulate_classlev_kw[] = {
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("S", null, 3, 0x00, null, 516, 0)
  };
}
