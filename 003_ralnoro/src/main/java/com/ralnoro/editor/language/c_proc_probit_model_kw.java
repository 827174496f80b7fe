/*
 * Option table nested under MODEL in the probit table, built once at class initialization. All
 * fifteen entries lack a nested table and use fourth argument 0.
 */
package com.ralnoro.editor.language;

class c_proc_probit_model_kw
{
	public static SasKeywordInfo proc_probit_model_kw[];
	static
	{
		// DISTRIBUTION, DIST and D carry identical arguments. The entries with sixth argument 516
		// are CONVERGE, DISTRIBUTION, DIST, D, INTERCEPT, SINGULAR, HPROB, MAXITER and INITIAL,
		// and the rest use 4.
		proc_probit_model_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("CONVERGE",          null, 3, 0, null, 516, 0),
			new SasKeywordInfo("DISTRIBUTION",          null, 3, 0, null, 516, 0),
			new SasKeywordInfo("DIST",             null, 3, 0, null, 516, 0),
			new SasKeywordInfo("D",             null, 3, 0, null, 516, 0),
			new SasKeywordInfo("INTERCEPT",             null, 3, 0, null, 516, 0),

			new SasKeywordInfo("LACKFIT",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("SINGULAR",             null, 3, 0, null, 516, 0),
			new SasKeywordInfo("CORRB",             null, 3, 0, null, 4, 0),
			

			new SasKeywordInfo("HPROB",                 null, 3, 0, null, 516, 0), 
			new SasKeywordInfo("INVERSECL",         null, 3, 0, null, 4, 0),
			new SasKeywordInfo("MAXITER",         null, 3, 0, null, 516, 0),
			new SasKeywordInfo("COVB",         null, 3, 0, null, 4, 0),
			new SasKeywordInfo("INITIAL",         null, 3, 0, null, 516, 0),
			new SasKeywordInfo("ITPRINT",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("NOINT",             null, 3, 0, null, 4, 0)

	    };
}
}
