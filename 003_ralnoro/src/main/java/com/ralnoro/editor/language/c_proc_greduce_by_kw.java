/*
 * Two-entry table of DESCENDING and NOTSORTED, both with 0x0004, used as the nested table of BY in
 * proc_greduce_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greduce_by_kw
{
  public static SasKeywordInfo[] proc_greduce_by_kw =
  {
    new SasKeywordInfo("DESCENDING", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 0x0004, 0)
  };
}
