/*
 * Holds a two-entry BY table for transreg, identical to the tabulate, timeplot and transpose BY
 * tables.
 */
package com.ralnoro.editor.language;

class c_proc_transreg_by_kw
{

  public static SasKeywordInfo proc_transreg_by_kw[] = {
    new SasKeywordInfo("DESCENDING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NOTSORTED", null, 3, 0x00, null, 4, 0)
  };
}
