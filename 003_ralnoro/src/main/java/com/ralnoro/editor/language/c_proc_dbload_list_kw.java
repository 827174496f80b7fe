/*
 * Two-entry table of ALL and COLUMN, nested under the LIST entry of proc_dbload_kw.
 */
package com.ralnoro.editor.language;

class c_proc_dbload_list_kw {
    public static SasKeywordInfo proc_dbload_list_kw[] = {
        new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("COLUMN", null, 3, 0, null, 4, 0)
    };
}
