/*
 * Holds 11 SasKeywordInfo entries. The first ten have fourth argument 0; of these, BORDER and
 * FRAME use 0x0004 and the rest use 0x0204. The last entry, NOTE, has 9999 and 0x0004, and its
 * nested table is c_proc_gslide_note_kw.proc_gslide_note_kw, read when this class is initialised.
 */
package com.ralnoro.editor.language;

class c_proc_gslide_kw
{
  public static SasKeywordInfo[] proc_gslide_kw =
  {
    new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("BORDER", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("CFRAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("FRAME", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("GOUT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("IMAGEMAP", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LFRAME", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("NAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("WFRAME", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NOTE", c_proc_gslide_note_kw.proc_gslide_note_kw, 3, 9999, null, 0x0004, 0)
  };
}
