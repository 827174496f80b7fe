/*
 * Supplies the nested table for the PRISM entry of c_proc_gmap_kw.proc_gmap_kw, and holds nineteen
 * entries. Compared with CHORO, it adds XLIGHT, YLIGHT, XVIEW, YVIEW and ZVIEW.
 */
package com.ralnoro.editor.language;

/**
 * Like the other table holders, the class declares only its static array and relies on class
 * initialization to build it before any outer table reads it.
 */
class c_proc_gmap_prism_kw
{
   /**
    * DISCRETE, MISSING and NOLEGEND pass 4 as the sixth argument. The remaining sixteen pass 516,
    * and every entry passes null as its nested table.
    */
   public static SasKeywordInfo[] proc_gmap_prism_kw = {
     new SasKeywordInfo("ANNOTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CEMPTY", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("COUTLINE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CTEXT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DESCRIPTION", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DISCRETE", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("LEGEND", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("LEVELS", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("MIDPOINTS", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("MISSING", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("NAME", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("NOLEGEND", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("XLIGHT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YLIGHT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("XSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("XVIEW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YVIEW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ZVIEW", null,  3, 0,
            null,  516, 0)
   };
}
