/*
 * Supplies the option table that the BLOCK entry of c_proc_gmap_kw.proc_gmap_kw passes as its
 * second argument. When that outer array is initialized, Java first initializes this class, so the
 * reference it reads is already filled. The table holds twenty-two entries, none with a nested
 * table.
 */
package com.ralnoro.editor.language;

/**
 * Adding or removing a name here changes what the BLOCK entry of the GMAP table points to, because
 * that entry holds this exact array object.
 */
class c_proc_gmap_block_kw
{
   /**
    * Three entries, DISCRETE, MISSING and NOLEGEND, pass 4 as the sixth argument. The other
    * nineteen pass 516. The same three names carry 4 in the CHORO and PRISM tables as well.
    */
   public static SasKeywordInfo[] proc_gmap_block_kw = {
     new SasKeywordInfo("ANNOTATE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("AREA", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("BLOCKSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("CBLKOUT", null,  3,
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
     new SasKeywordInfo("SHAPE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("XSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YSIZE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("XVIEW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("YVIEW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ZVIEW", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("DES", null,  3,
            0, null,  516, 0)
   };
}
