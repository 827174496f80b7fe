package com.ralnoro.editor.language;

/**
 * 
 * This class provides completion lists for sas keywords and keyphrases of the if
 * statement of Proc Report.
 * 
 */
class c_proc_report_if_kw
    {
    /**
     * The single entry THEN uses 5 as the sixth argument, as ELSE does in c_proc_report_kw.
     */
    public static SasKeywordInfo proc_report_if_kw[] = 
	{
		new SasKeywordInfo("THEN",null,3,0, null, 5, 0)
    };

    }
