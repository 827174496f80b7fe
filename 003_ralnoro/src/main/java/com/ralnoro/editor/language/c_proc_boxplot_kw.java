/*
 * Top-level table for the proc_boxplot words. ANNOTATE, DATA and GOUT pass 0 and 516, and the
 * other entries pass 9999 and 4.
 */
package com.ralnoro.editor.language;

class c_proc_boxplot_kw
{
    /**
     * PLOT, BY and ID link the tables of their own classes, and ATTRIB links the shared
     * c_attrib_kw.attrib_kw array. Here BY carries a nested table, while the BY entries of
     * c_proc_arima_kw and c_proc_autoreg_kw pass null.
     */
    public static SasKeywordInfo proc_boxplot_kw[] =
		{
			new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),

			new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),

			new SasKeywordInfo("GOUT", null, 3, 0, null, 516, 0),

			new SasKeywordInfo("PLOT", c_proc_boxplot_plot_kw.proc_boxplot_plot_kw, 3, 9999, null, 4, 0),

			new SasKeywordInfo("BY", c_proc_boxplot_by_kw.proc_boxplot_by_kw, 3, 9999, null, 4, 0),

			new SasKeywordInfo("ID", c_proc_boxplot_id_kw.proc_boxplot_id_kw, 3, 9999, null, 4, 0),

			new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),

			new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),

			new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
		};

}
