/*
 * Holds 19 SasKeywordInfo entries nested under TDEF in proc_greplay_kw; each has fourth argument 0
 * and no nested table of its own.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_tdef_kw
{
  /**
   * CLIP, DEF and DELETE use sixth argument 0x0004 and the other sixteen use 0x0204. DES, CLIP,
   * COLOR, COPY, DEF and DELETE come first, and the entries from LLX to XLATEY follow in
   * alphabetical order, so the table as a whole is not sorted.
   */
  public static SasKeywordInfo[] proc_greplay_tdef_kw =
  {
    new SasKeywordInfo("DES", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CLIP", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("COLOR", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("COPY", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("DEF", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("DELETE", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LLX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LLY", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LRX", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("LRY", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("ROTATE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("SCALEX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("SCALEY", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("ULX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("ULY", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("URX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("URY", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("XLATEX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("XLATEY", null, 3, 0, null, 0x0204, 0)
  };
}
