/*
 * One-entry table, VARIABLES with 0 and 4, linked from the ID entry of c_proc_boxplot_kw.
 */
package com.ralnoro.editor.language;

class c_proc_boxplot_id_kw
{
    public static SasKeywordInfo proc_boxplot_id_kw[] =
    {
	new SasKeywordInfo("VARIABLES", null, 3, 0, null, 4, 0)
    };

}
