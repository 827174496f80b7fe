/*
 * _FIRST_, _LAST_ and _ALL_, all 0x0004, nested under PLAY; same contents as
 * proc_greplay_replay_kw but a separate array.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_play_kw
{
  public static SasKeywordInfo[] proc_greplay_play_kw =
  {
    new SasKeywordInfo("_FIRST_", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("_LAST_", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("_ALL_", null, 3, 0, null, 0x0004, 0)
  };
}
