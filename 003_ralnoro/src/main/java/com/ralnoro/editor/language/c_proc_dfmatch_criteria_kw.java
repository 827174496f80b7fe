/*
 * Seven-entry keyword table whose entries all share the same numeric fields and a null nested
 * table. proc_dfmatch_kw passes it as the nested table of its CRITERIA entry.
 */
package com.ralnoro.editor.language;

class c_proc_dfmatch_criteria_kw {
    public static SasKeywordInfo proc_dfmatch_criteria_kw[] = {
        new SasKeywordInfo("NAME", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ORG", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ADDR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CITY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("STATE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PHONE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TEXT", null, 3, 0, null, 4, 0)
    };
}
