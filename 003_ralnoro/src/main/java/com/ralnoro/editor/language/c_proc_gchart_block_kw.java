/*
 * Holds a static table of 25 SasKeywordInfo records, none with a child table, each with 3, 0 and
 * null as the third to fifth arguments and 0 as the last. The sixth argument is 4 for DISCRETE,
 * G100, MISSING, NOHEADING and NOLEGEND, and 516 for the other 20.
 */
package com.ralnoro.editor.language;

class c_proc_gchart_block_kw{
    /**
     * Names are unique and run in alphabetical order except DES, which is placed last. HTML is a
     * prefix of HTML_LEGEND, and DES is a prefix of DESCRIPTION.
     */
    public static SasKeywordInfo proc_gchart_block_kw[] = {
        new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BLOCKMAX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("COUTLINE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DISCRETE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("FREQ", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("G100", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("GROUP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HTML", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("HTML_LEGEND", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("LEGEND", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("LEVELS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MIDPOINTS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOHEADING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PATTERNID", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SUBGROUP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SUMVAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("WOUTLINE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DES", null, 3, 0, null, 516, 0)
    };
}
