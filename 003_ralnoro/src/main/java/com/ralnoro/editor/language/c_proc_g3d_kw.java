/*
 * Holds a top-level table of ten entries, six of which have 9999 in the fourth argument. PLOT,
 * SCATTER, BY and ATTRIB also link child tables from the classes they name.
 */
package com.ralnoro.editor.language;

class c_proc_g3d_kw{
    /**
     * Reading those static fields initializes the child classes first, so each child array already
     * exists when it is stored here.
     */
    public static SasKeywordInfo proc_g3d_kw[] = {
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("ANNO", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("GOUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("PLOT", c_proc_g3d_plot_kw.proc_g3d_plot_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("SCATTER", c_proc_g3d_scatter_kw.proc_g3d_scatter_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("BY", c_proc_g3d_by_kw.proc_g3d_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
