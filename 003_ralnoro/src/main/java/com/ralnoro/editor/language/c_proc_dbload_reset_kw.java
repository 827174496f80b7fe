/*
 * Single-entry table holding ALL, nested under the RESET entry of proc_dbload_kw.
 */
package com.ralnoro.editor.language;

class c_proc_dbload_reset_kw {
    public static SasKeywordInfo proc_dbload_reset_kw[] = {
        new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0)
    };
}
