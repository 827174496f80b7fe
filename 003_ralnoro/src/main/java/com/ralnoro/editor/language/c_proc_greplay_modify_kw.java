/*
 * Three entries, BYLINE, NAME and DES, all with sixth argument 0x0204, nested under MODIFY in
 * proc_greplay_kw.
 */
package com.ralnoro.editor.language;

class c_proc_greplay_modify_kw
{
  public static SasKeywordInfo[] proc_greplay_modify_kw =
  {
    new SasKeywordInfo("BYLINE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("DES", null, 3, 0, null, 0x0204, 0)
  };
}
