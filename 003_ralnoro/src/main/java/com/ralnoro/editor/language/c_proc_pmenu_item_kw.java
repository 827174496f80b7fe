/*
 * Ten entries for the ITEM entry of c_proc_pmenu_kw, each with a null table and a fourth argument
 * of 0. Only GRAY passes 4; the other nine pass 516, including STATE, which passes 4 in
 * c_proc_plot_plot_kw.
 */
package com.ralnoro.editor.language;

class c_proc_pmenu_item_kw {
    public static SasKeywordInfo[] proc_pmenu_item_kw =
    {
        new SasKeywordInfo("DIALOG", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MENU", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SELECTION", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SUBMENU", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HELP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("ACCELERATE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("GRAY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ID", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MNEMONIC", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("STATE", null, 3, 0, null, 516, 0)
    };
}
