/*
 * Holds the table that the VAR entry of c_proc_tabulate_kw links to; all three entries pass 516 in
 * the sixth argument.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_var_kw
{

  public static SasKeywordInfo proc_tabulate_var_kw[] = {
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("S", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("WEIGHT", null, 3, 0x00, null, 516, 0)
  };
}
