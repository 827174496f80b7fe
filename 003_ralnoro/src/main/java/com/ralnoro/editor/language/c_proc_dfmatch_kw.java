/*
 * Builds a sixteen-entry keyword table. CRITERIA nests the criteria table and ATTRIB nests the
 * shared attribute table, while every other entry passes null there.
 */
package com.ralnoro.editor.language;

class c_proc_dfmatch_kw {
    /**
     * The first eleven entries use 0 as the fourth argument and the last five use 9999. In both
     * groups the sixth argument is either 516 or 4.
     */
    public static SasKeywordInfo proc_dfmatch_kw[] = {
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MODE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MATCHCODE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CLUSTERNUM", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SORTED", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CLUSTERS_ONLY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("IGNORE_BLANKS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("RULES", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DELFLAG", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DELVAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("CRITERIA", c_proc_dfmatch_criteria_kw.proc_dfmatch_criteria_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
