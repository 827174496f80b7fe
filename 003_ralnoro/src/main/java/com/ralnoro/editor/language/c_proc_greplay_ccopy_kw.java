/*
 * One-entry table, CMAP with 0x0004, nested under CCOPY in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_ccopy_kw
{
  public static SasKeywordInfo[] proc_greplay_ccopy_kw =
  {
    new SasKeywordInfo("CMAP", null, 3, 0, null, 0x0004, 0)
  };
}
