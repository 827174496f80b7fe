/*
 * _FIRST_, _LAST_ and _ALL_, all 0x0004, nested under REPLAY; a separate array from the identical
 * table under PLAY.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_replay_kw
{
  public static SasKeywordInfo[] proc_greplay_replay_kw =
  {
    new SasKeywordInfo("_FIRST_", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("_LAST_", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("_ALL_", null, 3, 0, null, 0x0004, 0)
  };
}
