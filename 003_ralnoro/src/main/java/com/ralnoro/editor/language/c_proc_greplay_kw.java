/*
 * Holds one static table of 41 SasKeywordInfo entries in two groups. The first twelve have fourth
 * argument 0. The remaining 29, from CC to TPLAY, have fourth argument 9999 and sixth argument
 * 0x0004. Sixteen of the 9999 entries carry a nested table from another proc_greplay_*_kw class.
 * Reading each of those tables while this class initialises first initialises that class, and none
 * of them refers back here, so each nested array is already built when it is read.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private, so proc_greplay_kw and its nested tables can be reached by class
 * name only inside com.ralnoro.editor.language.
 */
class c_proc_greplay_kw
{
  /**
   * CC, CMAP, FS, GOUT, IGOUT, NOBYLINE, TC and TEMPLATE each appear once in each group. In the
   * fourth-argument-0 group, CC, CMAP, GOUT, IGOUT, TC and TEMPLATE use 0x0204 and the rest use
   * 0x0004. Three pairs point at distinct arrays with equal contents: CDEL and CDELETE, REPLAY and
   * PLAY, and TDEL and TDELETE. Editing one array of a pair leaves its partner unchanged. TREPLAY
   * and TPLAY have no nested table.
   */
  public static SasKeywordInfo[] proc_greplay_kw =
  {
    new SasKeywordInfo("BYLINE", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("CC", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("CMAP", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("FS", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("GOUT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("IGOUT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("NOBYLINE", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("NOFS", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("PRESENTATION", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("TC", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("TEMPLATE", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("BYLINE", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("CC", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("CCOPY", c_proc_greplay_ccopy_kw.proc_greplay_ccopy_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("CDEF", c_proc_greplay_cdef_kw.proc_greplay_cdef_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("CDELETE", c_proc_greplay_cdelete_kw.proc_greplay_cdelete_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("CDEL", c_proc_greplay_cdel_kw.proc_greplay_cdel_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("CMAP", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("COPY", c_proc_greplay_copy_kw.proc_greplay_copy_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("DELETE", c_proc_greplay_delete_kw.proc_greplay_delete_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("DEVICE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("DEV", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("FS", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("GOUT", null, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("GROUP", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("IGOUT", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("LIST", c_proc_greplay_list_kw.proc_greplay_list_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("MODIFY", c_proc_greplay_modify_kw.proc_greplay_modify_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("MOVE", c_proc_greplay_move_kw.proc_greplay_move_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("NOBYLINE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("PREVIEW", c_proc_greplay_preview_kw.proc_greplay_preview_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("REPLAY", c_proc_greplay_replay_kw.proc_greplay_replay_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("PLAY", c_proc_greplay_play_kw.proc_greplay_play_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TC", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TCOPY", c_proc_greplay_tcopy_kw.proc_greplay_tcopy_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TDEF", c_proc_greplay_tdef_kw.proc_greplay_tdef_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("TDELETE", c_proc_greplay_tdelete_kw.proc_greplay_tdelete_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TDEL", c_proc_greplay_tdel_kw.proc_greplay_tdel_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TEMPLATE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("TREPLAY", null, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("TPLAY", null, 3, 9999, null, 0x0004, 0)
  };
}
