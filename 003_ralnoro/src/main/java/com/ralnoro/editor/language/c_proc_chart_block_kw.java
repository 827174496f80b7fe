/*
 * Holds the BLOCK statement keyword table that c_proc_chart_kw attaches to its BLOCK entry. Java
 * creates this array when the class first initializes, which happens as soon as c_proc_chart_kw's
 * initializer reads the field. Blank lines split the entries into three groups. No entry has a
 * nested table, and every fourth argument is 0.
 */
package com.ralnoro.editor.language;

class c_proc_chart_block_kw
{
	/**
	 * FREQ occurs twice, first with 516 and later with 4, so the 29 entries (10, then 6, then 13)
	 * hold both forms in that order. The trailing comma after WIDTH adds no element.
	 */
	public static SasKeywordInfo[] proc_chart_block_kw = {
		// keywords available under the BLOCK statement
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
