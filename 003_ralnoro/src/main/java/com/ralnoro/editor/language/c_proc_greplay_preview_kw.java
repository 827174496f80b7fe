/*
 * One-entry table, _ALL_ with 0x0004, nested under PREVIEW in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_preview_kw
{
  public static SasKeywordInfo[] proc_greplay_preview_kw =
  {
    new SasKeywordInfo("_ALL_", null, 3, 0, null, 0x0004, 0)
  };
}
