/*
 * Longest flat table in this group, reached through the MODEL entry of c_proc_autoreg_kw. No entry
 * links a nested table, and every fourth argument is 0, so entries differ only by word and by a
 * sixth argument of 4 or 516. COEF passes 4 here but 516 in the hetero table, since each table
 * sets its own values.
 */
package com.ralnoro.editor.language;

/**
 * Words appear in declared order, not sorted. For example, GARCH, Q, P, TYPE, MEAN, DIST and
 * STARTUP sit together near the top, and BACKSTEP through OPTMETHOD close the list.
 */
class c_proc_autoreg_model_kw
{
    /**
     * LAGDEP is listed twice in a row, first with 4 and then with 516. Both entries stay in the
     * array, so anything that walks it meets two LAGDEP entries in that order. Removing or
     * reordering either one changes which value is met first.
     */
    public static SasKeywordInfo proc_autoreg_model_kw[] =
    {
	new SasKeywordInfo("CENTER", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NLAG", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("GARCH", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("Q", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("P", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("MEAN", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DIST", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("STARTUP", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("TR", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("ARCHTEST", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("CHOW", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("COEF", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("COVB", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("COVEST", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DW", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DWPROB", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("GINV", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("GODFREY", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("ITPRINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("LAGDEP", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("LAGDEP", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("LOGLIKL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NORMAL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("PARTIAL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("PCHOW", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RESET", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("STATIONARITY", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("URSQ", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("BACKSTEP", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("SLSTAY", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CONVERG", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("INITIAL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("LDW", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOMISS", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("OPTMETHOD", null, 3, 0, null, 516, 0)
    };

}
