/*
 * Three entries: ON passes 4, and COLOR and SUBSTITUTE pass 516; the CHECKBOX entry of
 * c_proc_pmenu_kw points here.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_checkbox_kw {
    public static SasKeywordInfo[] proc_pmenu_checkbox_kw =
    {
        new SasKeywordInfo("ON", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SUBSTITUTE", null, 3, 0, null, 516, 0)
    };
}
