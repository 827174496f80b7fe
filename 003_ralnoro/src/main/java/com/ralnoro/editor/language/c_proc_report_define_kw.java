/*
 * Lists the thirty-nine words offered after DEFINE in the report procedure; the DEFINE entry of
 * the report table passes this array as its nested table.
 */
package com.ralnoro.editor.language;

/**
 * Every entry has null as its nested table and 0 in the fourth slot, so no entry here names a
 * further table of its own.
 */
class c_proc_report_define_kw
{
    /**
     * Column usages such as ACROSS, GROUP and ORDER come first, then the eighteen statistic names
     * that also form the columns table, then layout words. COLOR, FORMAT, SPACING, WIDTH, STYLE
     * and the second ORDER entry carry 516 in the sixth slot where the rest carry 4. Keeping the
     * statistics block matched to the columns table is a manual step, since the two arrays share
     * no objects.
     */
    public static SasKeywordInfo proc_report_define_kw[] = 
		{
		new SasKeywordInfo("ACROSS",null,3,0, null, 4, 0),
		new SasKeywordInfo("ANALYSIS",null,3,0, null, 4, 0),
		new SasKeywordInfo("COLOR",null,3,0, null, 516, 0),
		new SasKeywordInfo("COMPUTED",null,3,0, null, 4, 0),
		new SasKeywordInfo("DISPLAY",null,3,0, null, 4, 0),
		new SasKeywordInfo("GROUP",null,3,0, null, 4, 0),
		new SasKeywordInfo("ORDER",null,3,0, null, 4, 0),
		new SasKeywordInfo("FORMAT",null,3,0, null, 516, 0),
		new SasKeywordInfo("ORDER",null,3,0, null, 516, 0),
                new SasKeywordInfo("SPACING",null,3,0, null, 516, 0),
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
		new SasKeywordInfo("PCTSUM",null,3,0, null, 4, 0),
		new SasKeywordInfo("WIDTH",null,3,0, null, 516, 0),
		new SasKeywordInfo("DESCENDING",null,3,0, null, 4, 0),
		new SasKeywordInfo("FLOW",null,3,0, null, 4, 0),
		new SasKeywordInfo("ID",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOPRINT",null,3,0, null, 4, 0),
		new SasKeywordInfo("NOZERO",null,3,0, null, 4, 0),
		new SasKeywordInfo("PAGE",null,3,0, null, 4, 0),
		new SasKeywordInfo("CENTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("LEFT",null,3,0, null, 4, 0),
		new SasKeywordInfo("RIGHT",null,3,0, null, 4, 0),
		new SasKeywordInfo("STYLE",null,3,0, null, 516, 0)
		};

}
