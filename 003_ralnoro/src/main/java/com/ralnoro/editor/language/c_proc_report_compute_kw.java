/*
 * Lists the nine words offered after COMPUTE in the report procedure; the COMPUTE entry of the
 * report table passes this array as its nested table.
 */
package com.ralnoro.editor.language;

class c_proc_report_compute_kw
{
    /**
     * Only STYLE and LENGTH carry 516 in the sixth slot; the other seven carry 4.
     */
    public static SasKeywordInfo proc_report_compute_kw[] = 
		{
		new SasKeywordInfo("AFTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("BEFORE",null,3,0, null, 4, 0),
		new SasKeywordInfo("_PAGE_",null,3,0, null, 4, 0),
		new SasKeywordInfo("CENTER",null,3,0, null, 4, 0),
		new SasKeywordInfo("LEFT",null,3,0, null, 4, 0),
		new SasKeywordInfo("RIGHT",null,3,0, null, 4, 0),
		new SasKeywordInfo("STYLE",null,3,0, null, 516, 0),
                new SasKeywordInfo("CHARACTER",null,3,0, null, 4, 0),
                new SasKeywordInfo("LENGTH",null,3,0, null, 516, 0)
		};

}
