/*
 * Builds the proc_report_column_kw array of 18 names, and every one takes 4 as the sixth argument.
 */
package com.ralnoro.editor.language;

class c_proc_report_column_kw 
{
	/**
	 * The order is not alphabetical (N, NMISS, MEAN, STD and so on), so code reading it cannot
	 * rely on sorting. Nothing checks for repeats, so adding a name that is already here yields a
	 * second entry.
	 */
	public static SasKeywordInfo[] proc_report_column_kw =
	{
		new SasKeywordInfo("N", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NMISS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MEAN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STD", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MIN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MAX", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RANGE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("USS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CSS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STDERR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CV", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("T", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("VAR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUMWGT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PCTN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PCTSUM", null, 3, 0, null, 4, 0)
	};
}
