/*
 * Two entries, ATTR and COLOR, both passing 516, used by the TEXT entry of c_proc_pmenu_kw.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_text_kw {
    public static SasKeywordInfo[] proc_pmenu_text_kw =
    {
        new SasKeywordInfo("ATTR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0)
    };
}
