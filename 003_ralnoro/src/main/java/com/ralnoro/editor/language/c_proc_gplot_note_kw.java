/*
 * Supplies the NOTE entry's nested table for c_proc_gplot_kw.proc_gplot_kw. It holds fifteen
 * entries, all passing 516 and a null nested table.
 */
package com.ralnoro.editor.language;

/**
 * The contents match c_proc_gmap_note_kw name for name, yet this is an independent array that only
 * GPLOT's NOTE entry references.
 */
class c_proc_gplot_note_kw
{
   /**
    * The trailing comma after UNDERLIN is legal in a Java array initializer and adds no element,
    * so the table still has fifteen entries.
    */
   public static SasKeywordInfo[] proc_gplot_note_kw = {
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
            0, null,  516, 0),
   };
}
