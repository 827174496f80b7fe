/*
 * Holds a top-level table of eight entries. DATA, OUT and OUTTRI have 0 in the fourth argument and
 * 516 in the sixth, while BY, GRID, WHERE, ATTRIB and INFORMAT have 9999 and 4.
 */
package com.ralnoro.editor.language;

class c_proc_g3grid_kw{
    /**
     * ATTRIB uses the same attrib_kw array object as proc_g3d_kw does, so a change to its slots
     * shows in both tables.
     */
    public static SasKeywordInfo proc_g3grid_kw[] = {
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUTTRI", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BY", c_proc_g3grid_by_kw.proc_g3grid_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("GRID", c_proc_g3grid_grid_kw.proc_g3grid_grid_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
