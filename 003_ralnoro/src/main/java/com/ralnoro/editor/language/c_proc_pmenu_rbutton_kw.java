/*
 * Same shape as the CHECKBOX table, sharing COLOR and SUBSTITUTE, except that its first entry is
 * NONE rather than ON.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_rbutton_kw {
    public static SasKeywordInfo[] proc_pmenu_rbutton_kw =
    {
        new SasKeywordInfo("NONE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SUBSTITUTE", null, 3, 0, null, 516, 0)
    };
}
