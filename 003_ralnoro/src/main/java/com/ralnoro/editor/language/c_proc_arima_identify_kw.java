/*
 * Word table reached through the IDENTIFY entry of c_proc_arima_kw, with no nested tables and 0 as
 * every fourth argument. CENTER, CLEAR, ESACF, MINIC, NOMISS, NOPRINT and SCAN pass 4, and the
 * other ten pass 516.
 */
package com.ralnoro.editor.language;

class c_proc_arima_identify_kw
{
    /**
     * Each table sets its own values per word: OUTCOV passes 516 here but 4 in the estimate table.
     * A change to one table therefore does not carry over to a word of the same spelling
     * elsewhere.
     */
    public static SasKeywordInfo proc_arima_identify_kw[] =
    {
	new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CENTER", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("CLEAR", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("CROSSCORR", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ESACF", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("MINIC", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NLAG", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOMISS", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("OUTCOV", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("P", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PERROR", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("Q", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("SCAN", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("STATIONARITY", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("VAR", null, 3, 0, null, 516, 0)
    };

}
