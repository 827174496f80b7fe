/*
 * One-entry table, _ALL_ with 0x0004, nested under TDEL in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_tdel_kw
{
  public static SasKeywordInfo[] proc_greplay_tdel_kw =
  {
    new SasKeywordInfo("_ALL_", null, 3, 0, null, 0x0004, 0)
  };
}
