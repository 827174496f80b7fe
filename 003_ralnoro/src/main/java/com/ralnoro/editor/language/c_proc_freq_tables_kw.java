/*
 * Holds a static table of 44 SasKeywordInfo records that match proc_freq_table_kw in
 * c_proc_freq_table_kw entry for entry, with the same names, order and argument values. The two
 * arrays are built separately, so an edit to one does not reach the other. No entry has a child
 * table, and each has 3, 0 and null as its third to fifth arguments and 0 as its last. The sixth
 * argument is 516 for eight names and 4 for the rest.
 */
package com.ralnoro.editor.language;

/**
 * The class has no members besides the table, and because it is package-private its public field
 * is visible only inside com.ralnoro.editor.language.
 */
class c_proc_freq_tables_kw{
    /**
     * The eight entries with 516 are ALPHA, WT, P, CONVERGE, OUT, SCORES, TESTF and TESTP. Names
     * are unique in the array but not in alphabetical order, since WT sits after ALPHA and P after
     * BINOMIAL.
     */
    public static SasKeywordInfo proc_freq_tables_kw[] = {
        new SasKeywordInfo("AGREE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("WT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BINOMIAL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("P", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CELLCHI2", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CHISQ", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CMH", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CMH1", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CMH2", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CONVERGE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CUMCOL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DEVIATION", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("EXPECTED", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("FISHER", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("JT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LIST", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MAXITER", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MEASURES", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MISSPRINT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOCOL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOCUM", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOFREQ", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOPERCENT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOROW", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUTEXPECT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OUTPCT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PLCORR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PRINTKWT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("RELRISK", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("RISKDIFF", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SCORES", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SCOROUT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SPARSE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TESTF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TESTP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TOTPCT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TREND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("V5FMT", null, 3, 0, null, 4, 0)
    };
}
