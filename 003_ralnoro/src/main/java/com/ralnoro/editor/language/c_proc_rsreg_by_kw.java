package com.ralnoro.editor.language;

/**
 * This class provides completion lists for sas options of the by statement of Proc rsreg
 */
class c_proc_rsreg_by_kw
    {
    /**
     * Referenced from the BY entry of c_proc_rsreg_kw. The entries here have no sub-table.
     */
    public static SasKeywordInfo proc_rsreg_by_kw[] = 
	{
		new SasKeywordInfo("NOTSORTED",null,3,0, null, 4, 0)
		, new SasKeywordInfo("DESCENDING",null,3,0, null, 4, 0)
    };

    }
