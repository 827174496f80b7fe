/*
 * One-entry table, TEMPLATE with 0x0004, nested under TCOPY in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_tcopy_kw
{
  public static SasKeywordInfo[] proc_greplay_tcopy_kw =
  {
    new SasKeywordInfo("TEMPLATE", null, 3, 0, null, 0x0004, 0)
  };
}
