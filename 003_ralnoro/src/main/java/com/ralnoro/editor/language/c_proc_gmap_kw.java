/*
 * Builds the top-level table for this keyword set and links it to the nested tables defined beside
 * it. Eight entries pass another class's static array as their second argument: BY, NOTE, FORMAT,
 * BLOCK, CHORO, PRISM, SURFACE and ATTRIB. That builds a two-level tree, because every nested
 * table shown here passes null in that slot.
 */
package com.ralnoro.editor.language;

/**
 * Reading proc_gmap_kw triggers static initialization of each referenced table class first, so the
 * nested arrays are filled before this array stores them.
 */
class c_proc_gmap_kw
{
  /**
   * The first seven entries pass 0 as the fourth argument and the remaining thirteen pass 9999;
   * only entries from ID onward carry nested tables. The trailing comma after INFORMAT is allowed
   * in a Java array initializer and adds no element, so the array has twenty entries.
   */
  public static SasKeywordInfo[] proc_gmap_kw = {
    new SasKeywordInfo("DATA", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("ALL", null,  3, 0, null, 4, 0),
    new SasKeywordInfo("ANNO", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("ANNOTATE", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("GOUT", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("IMAGEMAP", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("ANO", null,  3, 0, null, 516, 0),
    new SasKeywordInfo("ID", null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("BY", c_proc_gmap_by_kw.proc_gmap_by_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("NOTE", c_proc_gmap_note_kw.proc_gmap_note_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("LABEL", null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("FORMAT", c_proc_gmap_format_kw.proc_gmap_format_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("BLOCK", c_proc_gmap_block_kw.proc_gmap_block_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("CHORO", c_proc_gmap_choro_kw.proc_gmap_choro_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("PRISM", c_proc_gmap_prism_kw.proc_gmap_prism_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("SURFACE", c_proc_gmap_surface_kw.proc_gmap_surface_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
    new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0),
  };
}
