/*
 * Five-entry option table nested under OUTPUT in the probit table; only OUT carries sixth argument
 * 516, and PROB and P share identical arguments.
 */
package com.ralnoro.editor.language;

class c_proc_probit_output_kw
{
	public static SasKeywordInfo proc_probit_output_kw[];
	static
	{
		proc_probit_output_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("OUT",                 null, 3, 0, null, 516, 0),
			new SasKeywordInfo("PROB",              null, 3, 0, null, 4, 0), 
			new SasKeywordInfo("P",             null, 3, 0, null, 4, 0),
			
			new SasKeywordInfo("STD",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("XBETA",        null, 3, 0, null, 4, 0)
	    };
	}
}
