/*
 * Word table reached through the FORECAST entry of c_proc_arima_kw, with no nested tables.
 * NOOUTALL, NOPRINT and PRINTALL pass 4 in the sixth argument, and the other eight entries pass
 * 516.
 */
package com.ralnoro.editor.language;

class c_proc_arima_forecast_kw
{
    public static SasKeywordInfo proc_arima_forecast_kw[] =
    {
	new SasKeywordInfo("ALIGN", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("BACK", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ID", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("INTERVAL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("LEAD", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("NOOUTALL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PRINTALL", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("SIGSQ", null, 3, 0, null, 516, 0)
    };

}
