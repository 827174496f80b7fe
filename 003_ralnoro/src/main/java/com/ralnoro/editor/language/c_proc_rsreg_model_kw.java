/*
 * Lists the sixteen options offered after MODEL in the rsreg procedure; the MODEL entry of the
 * rsreg table passes this array as its nested table.
 */
package com.ralnoro.editor.language;

/**
 * This class provides completion lists for sas options of the model statement of Proc rsreg
 */
class c_proc_rsreg_model_kw
    {
    /**
     * COVAR is the only entry with 516 in the sixth slot. NOPRINT also appears in the rsreg and
     * ridge tables, each time as a separate object with its own values.
     */
    public static SasKeywordInfo proc_rsreg_model_kw[] = 
	{
		new SasKeywordInfo("ACTUAL",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("BYOUT",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("COVAR",null,3,0, null, 516, 0)
	,	new SasKeywordInfo("D",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("LACKFIT",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("L95",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("L95M",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("NOANOVA",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("NOCODE",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("NOOPTIMAL",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("NOPRINT",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("PREDICT",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("PRESS",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("RESIDUAL",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("U95",null,3,0, null, 4, 0)
	,	new SasKeywordInfo("U95M",null,3,0, null, 4, 0)
    };

    }
