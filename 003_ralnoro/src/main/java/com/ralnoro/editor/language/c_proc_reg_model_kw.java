/*
 * Builds one static array of SasKeywordInfo entries for other code in this package to read, once,
 * when the class initializes; nothing else runs here. Every entry passes the same constants (null,
 * 3, 0, null and a final 0). Only the name and the sixth argument vary, and the sixth is always
 * either 4 or 516.
 */
package com.ralnoro.editor.language;

/**
 * Keyword table for the MODEL statement of PROC REG. The class is package-private, so its public
 * array is reachable only from inside com.ralnoro.editor.language.
 */
class c_proc_reg_model_kw 
{
	/**
	 * Holds 66 entries. Fifteen of them take 516: ALPHA, BEST, GROUPNAMES, INCLUDE, PCOMIT, RIDGE,
	 * SELECTION, SIGMA, SINGULAR, SLE, SLENTRY, SLS, SLSTAY, START and STOP. The other 51 take 4,
	 * so a new word should copy the value of its peers. The order is mostly alphabetical, but MSE
	 * comes before MAXSTEP, so code reading this array cannot rely on sorted order. P, R and PRESS
	 * reappear in the output table with 516 instead of 4, so each table sets the value for its own
	 * copy of a name.
	 */
	public static SasKeywordInfo[] proc_reg_model_kw =
	{
		new SasKeywordInfo("ACOV", null, 3, 0, null,4, 0),	
		new SasKeywordInfo("ADJRSQ", null, 3, 0, null,4, 0),	
		new SasKeywordInfo("AIC", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("B", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("BEST", null, 3, 0, null, 516, 0),	
		new SasKeywordInfo("BIC", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("CLB", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("CLI", null, 3, 0, null, 4, 0), 
		new SasKeywordInfo("CLM", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("COLLIN", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("COLLINOINT", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("COVB", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("CP", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("DETAILS", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("DW", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EDF", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("GMSEP", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("GROUPNAMES", null, 3, 0, null, 516, 0),		
		new SasKeywordInfo("I", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("INCLUDE", null, 3, 0, null, 516, 0),		
		new SasKeywordInfo("INFLUENCE", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("JB", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("JP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MSE", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("MAXSTEP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTSEB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTSTB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTVIF", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PARTIAL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PCOMIT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PCORR1", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PCORR2", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("PRESS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("R", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RIDGE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RMSE", null, 3, 0, null, 4, 0),		
		new SasKeywordInfo("RSQUARE", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SBC", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SCORR1", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SCORR2", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SELECTION", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SEQB", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SIGMA", null, 3, 0, null, 516, 0),	
		new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLENTRY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLSTAY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SP", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("SPEC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SS1", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SS2", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SSE", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("START", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STOP", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TOL", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("VIF", null, 3, 0, null, 4, 0),	
		new SasKeywordInfo("XPX", null, 3, 0, null, 4, 0)
	};
}
