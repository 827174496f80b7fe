/*
 * Top-level table for the score procedure: seven options with 0 in the fourth slot and six
 * statements with 9999, of which BY and ATTRIB carry nested tables.
 */
package com.ralnoro.editor.language;

/**
 * This class provides completion lists for sas options of Proc score
 */
class c_proc_score_kw
    {
    /**
     * DATA, OUT, SCORE and TYPE carry 516 in the sixth slot. The leading commas change only the
     * layout, not the order of the entries.
     */
    public static SasKeywordInfo proc_score_kw[] = 
	{
		new SasKeywordInfo("DATA",null,3,0, null, 516, 0)
, new SasKeywordInfo("NOSTD",null,3,0, null, 4, 0)
, new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0)
, new SasKeywordInfo("PREDICT",null,3,0, null, 4, 0)
, new SasKeywordInfo("RESIDUAL",null,3,0, null, 4, 0)
, new SasKeywordInfo("SCORE",null,3,0, null, 516, 0)
, new SasKeywordInfo("TYPE",null,3,0, null, 516, 0)
, new SasKeywordInfo("BY",c_proc_score_by_kw.proc_score_by_kw,3,9999, null, 4, 0)
, new SasKeywordInfo("ID",null,3,9999, null, 4, 0)
, new SasKeywordInfo("VAR",null,3,9999, null, 4, 0)
, new SasKeywordInfo("WHERE",null,3,9999, null, 4, 0)
    , new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0)
    , new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };

    }
