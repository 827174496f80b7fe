/*
 * Holds DESCENDING and NOTSORTED, both 0x0004, as the nested table for BY in proc_gremove_kw; it
 * is a separate array from the identical proc_greduce_by_kw.
 */
package com.ralnoro.editor.language;

class c_proc_gremove_by_kw
{
  public static SasKeywordInfo[] proc_gremove_by_kw =
  {
    new SasKeywordInfo("DESCENDING", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 0x0004, 0)
  };
}
