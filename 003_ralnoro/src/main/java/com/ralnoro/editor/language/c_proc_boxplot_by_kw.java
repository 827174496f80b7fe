/*
 * Word table linked from the BY entry of c_proc_boxplot_kw. NOTSORTED and DESCENDING both pass 0
 * and 4, with no nested table.
 */
package com.ralnoro.editor.language;

class c_proc_boxplot_by_kw
{
    public static SasKeywordInfo proc_boxplot_by_kw[] =
		{
			new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0),

			new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
		};

}
