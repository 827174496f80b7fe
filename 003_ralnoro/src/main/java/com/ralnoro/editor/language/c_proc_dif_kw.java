/*
 * Nine-entry keyword table in which six entries use 0 as the fourth argument, followed by WHERE,
 * ATTRIB and INFORMAT with 9999. Only ATTRIB nests another table, the shared attribute one.
 */
package com.ralnoro.editor.language;

class c_proc_dif_kw {
    public static SasKeywordInfo proc_dif_kw[] = {
        new SasKeywordInfo("DIF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("LABELS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PREFIX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SKIP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
