/*
 * One-entry table, DES with 0x0204, nested under CDEF in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_cdef_kw
{
  public static SasKeywordInfo[] proc_greplay_cdef_kw =
  {
    new SasKeywordInfo("DES", null, 3, 0, null, 0x0204, 0)
  };
}
