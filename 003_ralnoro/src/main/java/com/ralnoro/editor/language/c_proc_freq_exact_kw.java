/*
 * Lists the 21 keywords nested under the EXACT entry of c_proc_freq_kw.proc_freq_kw, each one a
 * SasKeywordInfo with no child table.
 */
package com.ralnoro.editor.language;

class c_proc_freq_exact_kw {

    /**
     * The sixteen names from AGREE through WTKAP all use sixth value 4. Of the five that follow
     * (ALPHA, MAXTIME, MC, N and SEED), MC alone keeps 4 and the other four use 516.
     */
    public static SasKeywordInfo[]	proc_freq_exact_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "AGREE",	
        null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "BINOMIAL",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "CHISQ",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "FISHER",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "JT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "KAPPA",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "LRCHI",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "MCNEM",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "MEASURES",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "MHCHI",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "OR",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "PCHI",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "PCORR",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "SCORR",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "TREND",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "WTKAP",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "ALPHA",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAXTIME",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MC",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "N",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "SEED",	null, 3, 0, null, 516, 0), };
}
