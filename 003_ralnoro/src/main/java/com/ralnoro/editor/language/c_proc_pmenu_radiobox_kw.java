/*
 * A single entry, DEFAULT with 516, reached through RADIOBOX in c_proc_pmenu_kw.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_radiobox_kw {
    public static SasKeywordInfo[] proc_pmenu_radiobox_kw =
    {
        new SasKeywordInfo("DEFAULT", null, 3, 0, null, 516, 0)
    };
}
