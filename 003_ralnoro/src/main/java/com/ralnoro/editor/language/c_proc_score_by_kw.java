package com.ralnoro.editor.language;

/**
 * This class provides completion lists for sas options of the by statement of Proc score
 */
class c_proc_score_by_kw
    {
    /**
     * Holds the same two options as the rsreg BY table, in reverse order.
     */
    public static SasKeywordInfo proc_score_by_kw[] = 
	{
		new SasKeywordInfo("DESCENDING",null,3,0, null, 4, 0)
		, new SasKeywordInfo("NOTSORTED",null,3,0, null, 4, 0)
    };

    }
