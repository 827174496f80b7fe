/*
 * One-entry _ALL_ table nested under CDELETE; it is a separate array from the one under CDEL.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_cdelete_kw
{
  public static SasKeywordInfo[] proc_greplay_cdelete_kw =
  {
    new SasKeywordInfo("_ALL_", null, 3, 0, null, 0x0004, 0)
  };
}
