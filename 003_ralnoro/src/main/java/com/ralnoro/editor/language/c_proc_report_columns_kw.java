/*
 * Holds the statistic keywords offered after the COLUMNS statement of the report procedure; the
 * COLUMNS entry of the report table passes this array as its nested table.
 */
package com.ralnoro.editor.language;

class c_proc_report_columns_kw
{
    /**
     * The same eighteen names, in the same order, also sit inside the define table as separate
     * objects, so an edit here is not carried over there.
     */
    public static SasKeywordInfo proc_report_columns_kw[] = 
		{
		new SasKeywordInfo("N",null,3,0, null, 4, 0),
		new SasKeywordInfo("NMISS",null,3,0, null, 4, 0),
		new SasKeywordInfo("MEAN",null,3,0, null, 4, 0),
		new SasKeywordInfo("STD",null,3,0, null, 4, 0),
		new SasKeywordInfo("MIN",null,3,0, null, 4, 0),
		new SasKeywordInfo("MAX",null,3,0, null, 4, 0),
		new SasKeywordInfo("RANGE",null,3,0, null, 4, 0),
		new SasKeywordInfo("SUM",null,3,0, null, 4, 0),
		new SasKeywordInfo("USS",null,3,0, null, 4, 0),
		new SasKeywordInfo("CSS",null,3,0, null, 4, 0),
		new SasKeywordInfo("STDERR",null,3,0, null, 4, 0),
		new SasKeywordInfo("CV",null,3,0, null, 4, 0),
		new SasKeywordInfo("T",null,3,0, null, 4, 0),
		new SasKeywordInfo("PRT",null,3,0, null, 4, 0),
		new SasKeywordInfo("VAR",null,3,0, null, 4, 0),
		new SasKeywordInfo("SUMWGT",null,3,0, null, 4, 0),
		new SasKeywordInfo("PCTN",null,3,0, null, 4, 0),
		new SasKeywordInfo("PCTSUM",null,3,0, null, 4, 0)
		};

}
