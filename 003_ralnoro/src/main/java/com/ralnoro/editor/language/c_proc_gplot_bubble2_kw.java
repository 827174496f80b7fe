/*
 * Supplies the nested table for the BUBBLE2 entry of c_proc_gplot_kw.proc_gplot_kw, and holds
 * twenty-one entries with null nested tables. The entries split on the sixth argument: eight pass
 * 4 (AUTOVREF, BLABEL, FRAME, NOFRAME, GRID, NOAXIS, VREVERSE, VZERO) and thirteen pass 516.
 */
package com.ralnoro.editor.language;

/**
 * GPLOT initializes this class on first use of proc_gplot_bubble2_kw, which happens while its own
 * array is built.
 */
class c_proc_gplot_bubble2_kw
{
   /**
    * Names in this array keep their source order. Any edit changes the table that the BUBBLE2
    * entry reads, because that entry stores this exact array.
    */
   public static SasKeywordInfo[] proc_gplot_bubble2_kw = {
     new SasKeywordInfo("ANNOTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("AUTOVREF", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("BCOLOR", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BFONT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BLABEL", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("BSCALE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CAXIS", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CFRAME", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CTEXT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CVREF", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("FRAME", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("NOFRAME", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("GRID", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("LVREF", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("NOAXIS", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("VAXIS", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("VMINOR", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("VREF", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("VREVERSE", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("VZERO", null,  3,
            0, null,  4, 0)
   };
}
