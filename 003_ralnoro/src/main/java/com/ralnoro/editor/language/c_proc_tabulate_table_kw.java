/*
 * Holds the table that the TABLE entry of c_proc_tabulate_kw links to: eleven option entries, none
 * with a nested table.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_table_kw
{

  /**
   * Its entries match c_proc_tabulate_tables_kw in name, order and arguments, but the two arrays
   * are separate objects, so an edit to one leaves the other unchanged.
   */
  public static SasKeywordInfo proc_tabulate_table_kw[] = {
    new SasKeywordInfo("BOX", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("CONDENSE", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("CONTENTS", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("FUZZ", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("INDENT", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("MISSTEXT", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("NOCONTINUED", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("PRINTMISS", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("ROW", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("RTSPACE", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0)
  };
}
