/*
 * Supplies the nested table for the NOTE entry of c_proc_gmap_kw.proc_gmap_kw. All fifteen entries
 * pass the same arguments apart from the name, including 516 as the sixth argument.
 */
package com.ralnoro.editor.language;

/**
 * Lists the same fifteen names, in the same order, as c_proc_gplot_note_kw. The two are still
 * distinct arrays, so a change here does not reach the GPLOT NOTE entry.
 */
class c_proc_gmap_note_kw
{
   /**
    * Every entry passes 516 and a null nested table, so no name in this list leads any deeper.
    */
   public static SasKeywordInfo[] proc_gmap_note_kw = {
     new SasKeywordInfo("ANGLE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BCOLOR", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BLANK", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BOX", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BSPACE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("COLOR", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DRAW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("FONT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("HEIGHT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("JUSTIFY", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("LANGLE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("LSPACE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("MOVE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ROTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("UNDERLIN", null,  3,
            0, null,  516, 0)
   };
}
