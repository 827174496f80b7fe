/*
 * Holds the VBAR statement keyword table that c_proc_chart_kw attaches to its VBAR entry. The
 * array is built during this class's static initialization, which starts when the parent table's
 * initializer reads the field. Blank lines group the entries. None has a nested table, and each
 * fourth argument is 0.
 */
package com.ralnoro.editor.language;

class c_proc_chart_vbar_kw
{
	/**
	 * FREQ occurs twice, first with 516 and later with 4, so the 29 entries (10, then 6, then 13)
	 * hold both forms in that order. The trailing comma after WIDTH adds no element.
	 */
	public static SasKeywordInfo[] proc_chart_vbar_kw = {
		// keywords available under the VBAR statement
		new SasKeywordInfo("DISCRETE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FREQ",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MISSING",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUMVAR",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TYPE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("GROUP",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("G100",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LEVELS",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MIDPOINTS", null ,3, 0, null, 516, 0),
		new SasKeywordInfo("SUBGROUP",  null, 3, 0, null, 516, 0),

		new SasKeywordInfo("CFREQ",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CPERCENT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FREQ",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MEAN",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PERCENT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUM",  null, 3, 0, null, 4, 0),

		new SasKeywordInfo("ASCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("AXIS",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("GSPACE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NOHEADER", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOSPACE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOSTATS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOSYMBOL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOZEROS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("REF", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SPACE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SYMBOL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WIDTH", null, 3, 0, null, 516, 0),
		};
}
