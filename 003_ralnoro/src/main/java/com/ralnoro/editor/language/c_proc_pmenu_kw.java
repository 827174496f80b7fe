/*
 * Twelve entries. The first two pass 0 as the fourth argument and the remaining ten pass 9999.
 * Five of those ten (ITEM, CHECKBOX, RADIOBOX, RBUTTON and TEXT) carry a nested table read from a
 * sibling class while this class initializes. MENU, DIALOG, SELECTION, SEPARATOR and SUBMENU pass
 * null, even though several of the same names occur inside the ITEM table.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_kw {
    public static SasKeywordInfo[] proc_pmenu_kw =
    {
        new SasKeywordInfo("CATALOG", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MENU", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ITEM", c_proc_pmenu_item_kw.proc_pmenu_item_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("DIALOG", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("CHECKBOX", c_proc_pmenu_checkbox_kw.proc_pmenu_checkbox_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("RADIOBOX", c_proc_pmenu_radiobox_kw.proc_pmenu_radiobox_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("RBUTTON", c_proc_pmenu_rbutton_kw.proc_pmenu_rbutton_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("TEXT", c_proc_pmenu_text_kw.proc_pmenu_text_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("SELECTION", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("SEPARATOR", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("SUBMENU", null, 3, 9999, null, 4, 0)
    };
}
