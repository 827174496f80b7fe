/*
 * Five entries, CC, CMAP, IGOUT, TC and TEMPLATE, all with 0x0004, nested under LIST in
 * proc_greplay_kw; in that table's fourth-argument-0 group the same names carry 0x0204.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_list_kw
{
  public static SasKeywordInfo[] proc_greplay_list_kw =
  {
    new SasKeywordInfo("CC", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("CMAP", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("IGOUT", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("TC", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("TEMPLATE", null, 3, 0, null, 0x0004, 0)
  };
}
