package com.ralnoro.editor.language;

/**
 * This class provides completion lists for sas options of the ridge statement of Proc rsreg
 */
class c_proc_rsreg_ridge_kw
    {
    /**
     * Referenced from the RIDGE entry of c_proc_rsreg_kw. CENTER, OUTR and RADIUS use 516 as the
     * sixth argument, the rest use 4.
     */
    public static SasKeywordInfo proc_rsreg_ridge_kw[] = 
	{
		new SasKeywordInfo("CENTER",null,3,0, null, 516, 0)
		, new SasKeywordInfo("MAXIMUM",null,3,0, null, 4, 0)
		, new SasKeywordInfo("MINIMUM",null,3,0, null, 4, 0)
		, new SasKeywordInfo("NOPRINT",null,3,0, null, 4, 0)
		, new SasKeywordInfo("OUTR",null,3,0, null, 516, 0)
		, new SasKeywordInfo("RADIUS",null,3,0, null, 516, 0)
		, new SasKeywordInfo("MIN",null,3,0, null, 4, 0)
		, new SasKeywordInfo("MAX",null,3,0, null, 4, 0)
    };

    }
