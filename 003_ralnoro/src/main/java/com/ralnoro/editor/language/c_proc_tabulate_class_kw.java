/*
 * Holds the keyword table that the CLASS entry of c_proc_tabulate_kw links to; every entry passes
 * null as its second argument, so none links on to a deeper table.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_class_kw
{

  /**
   * ORDER and STYLE pass 516 in the sixth argument, while the other nine entries pass 4.
   */
  public static SasKeywordInfo proc_tabulate_class_kw[] = {
    new SasKeywordInfo("ASCENDING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("DESCENDING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("ASCEND", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("DESCEND", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("EXCLUSIVE", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("GROUPINTERNAL", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("MISSING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("MLF", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("ORDER", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("PRELOADFMT", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0)
  };
}
