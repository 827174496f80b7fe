/*
 * Holds a flat table of eight entries with no child tables and 0 in the fourth argument. Only
 * DATASYS has 4 in the sixth argument; the other seven have 516.
 */
package com.ralnoro.editor.language;

class c_proc_ganno_kw{
    public static SasKeywordInfo proc_ganno_kw[] = {
        new SasKeywordInfo("ANNO", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DATASYS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DES", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("GOUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("IMAGEMAP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0)
    };
}
