/*
 * AFTER and BEFORE, both 0x0004, form the nested table of MOVE in proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_move_kw
{
  public static SasKeywordInfo[] proc_greplay_move_kw =
  {
    new SasKeywordInfo("AFTER", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("BEFORE", null, 3, 0, null, 0x0004, 0)
  };
}
