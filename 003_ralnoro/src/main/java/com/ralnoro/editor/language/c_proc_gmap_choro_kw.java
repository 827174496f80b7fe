/*
 * Supplies the nested table for the CHORO entry of c_proc_gmap_kw.proc_gmap_kw. It holds fifteen
 * names, all of which also appear in the BLOCK table.
 */
package com.ralnoro.editor.language;

/**
 * Holds a separate array from the BLOCK and PRISM tables, so editing a shared name here leaves
 * those tables unchanged.
 */
class c_proc_gmap_choro_kw
{
   /**
    * DISCRETE, MISSING and NOLEGEND pass 4 as the sixth argument, while the other twelve pass 516.
    * Every entry passes null as its second argument, so the nesting stops at this level.
    */
   public static SasKeywordInfo[] proc_gmap_choro_kw = {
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
     new SasKeywordInfo("XSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DES", null,  3,
            0, null,  516, 0)
   };
}
