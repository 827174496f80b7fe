/*
 * Supplies the eleven-entry nested table for the SURFACE entry of c_proc_gmap_kw.proc_gmap_kw, and
 * none of its entries links further.
 */
package com.ralnoro.editor.language;

/**
 * Unlike the BLOCK, CHORO and PRISM tables, this one has no entry passing 4 as the sixth argument.
 */
class c_proc_gmap_surface_kw
{
   /**
    * All eleven entries pass 516 and differ from each other only in the name string.
    */
   public static SasKeywordInfo[] proc_gmap_surface_kw = {
     new SasKeywordInfo("ANNOTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CBODY", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CONSTANT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DESCRIPTION", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("NAME", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("NLINES", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ROTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("TILT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("XSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DES", null,  3,
            0, null,  516, 0)
   };
}
