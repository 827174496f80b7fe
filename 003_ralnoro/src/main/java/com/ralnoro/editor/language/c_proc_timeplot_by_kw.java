/*
 * Holds the table that the BY entry of c_proc_timeplot_kw links to, with the same entries as the
 * other BY tables.
 */
package com.ralnoro.editor.language;

class c_proc_timeplot_by_kw
{

  public static SasKeywordInfo proc_timeplot_by_kw[] = {
    new SasKeywordInfo("DESCENDING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NOTSORTED", null, 3, 0x00, null, 4, 0)
  };
}
