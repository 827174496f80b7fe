/*
 * Holds the two-entry keyword table that the BY entry of c_proc_tabulate_kw links to as its second
 * argument.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_by_kw
{

  public static SasKeywordInfo proc_tabulate_by_kw[] = {
    new SasKeywordInfo("DESCENDING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NOTSORTED", null, 3, 0x00, null, 4, 0)
  };
}
