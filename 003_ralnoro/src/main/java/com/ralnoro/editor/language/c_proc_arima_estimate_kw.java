/*
 * Flat table of words reached through the ESTIMATE entry of c_proc_arima_kw. No entry links a
 * nested table, and every fourth argument is 0. Entries differ only in the sixth argument.
 * ALTPARM, NOCONSTANT, NODF, NOPRINT, PLOT, OUTCORR, OUTCOV, NOEST, GRID, NOLS, NOSTABLE and
 * PRINTALL pass 4, and the other seventeen pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_arima_estimate_kw
{
    /**
     * Entries keep their declared, non-alphabetical order: AR, INITVAL, MA and MU come after
     * OUTSTAT, and BACKLIM through SINGULAR form a last group. A word added here should take the
     * same constant pattern as its neighbours unless its sixth argument is meant to differ.
     */
    public static SasKeywordInfo proc_arima_estimate_kw[] =
    {
	new SasKeywordInfo("ALTPARM", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("INPUT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOCONSTANT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NODF", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("P", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PLOT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("Q", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("OUTEST", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("OUTCORR", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("OUTCOV", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("OUTMODEL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("AR", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("INITVAL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("MA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("MU", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOEST", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("BACKLIM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CONVERGE", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DELTA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("GRID", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("GRIDVAL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOLS", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOSTABLE", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("PRINTALL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0)
    };

}
