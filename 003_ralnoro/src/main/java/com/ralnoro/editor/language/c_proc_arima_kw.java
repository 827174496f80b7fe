/*
 * Top-level table for the proc_arima words. DATA and OUT pass 0 and 516, and the others pass 9999
 * and 4.
 */
package com.ralnoro.editor.language;

class c_proc_arima_kw
{
    /**
     * IDENTIFY, ESTIMATE and FORECAST link the three statement tables, and ATTRIB links the shared
     * attribute table. Reading another class's static field makes Java initialize that class
     * first, so these arrays are already built when captured here.
     */
    public static SasKeywordInfo proc_arima_kw[] =
    {
	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("BY", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("IDENTIFY", c_proc_arima_identify_kw.proc_arima_identify_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("ESTIMATE", c_proc_arima_estimate_kw.proc_arima_estimate_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("FORECAST", c_proc_arima_forecast_kw.proc_arima_forecast_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };

}
