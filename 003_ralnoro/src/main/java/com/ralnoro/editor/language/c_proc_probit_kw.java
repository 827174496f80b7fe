/*
 * Keyword table for the probit procedure, built once at class initialization. The first twelve
 * entries have fourth argument 0 and no nested table; the rest have 9999. MODEL, BY, OUTPUT and
 * ATTRIB point to tables held by other classes, which Java initializes as this array is built.
 */
package com.ralnoro.editor.language;

class c_proc_probit_kw
{
	public static SasKeywordInfo proc_probit_kw[];
	static
	{
		// The entries with sixth argument 516 are DATA, ORDER, C, HPROB and OUTEST, and the others
		// use 4. LACKFIT, HPROB and INVERSECL also appear in the model table with the same sixth
		// argument as here, so changing one of them in one table without the other makes the two
		// disagree.
		proc_probit_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("COVOUT",          null, 3, 0, null, 4, 0),
			new SasKeywordInfo("DATA",          null, 3, 0, null, 516, 0),
			new SasKeywordInfo("INVERSECL",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("LOG",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("NOPRINT",             null, 3, 0, null, 4, 0),
			new SasKeywordInfo("ORDER",             null, 3, 0, null, 516, 0), 
			new SasKeywordInfo("C",             null, 3, 0, null, 516, 0),
			new SasKeywordInfo("HPROB",             null, 3, 0, null, 516, 0), 
			new SasKeywordInfo("LACKFIT",         null, 3, 0, null, 4, 0),
			new SasKeywordInfo("LOG10",         null, 3, 0, null, 4, 0),
			new SasKeywordInfo("OPTC",         null, 3, 0, null, 4, 0), 
			new SasKeywordInfo("OUTEST",             null, 3, 0, null, 516, 0), 
			new SasKeywordInfo("CLASS",      null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("MODEL",      c_proc_probit_model_kw.proc_probit_model_kw, 3, 9999,  null, 4, 0),//var_identifier=line_identifier option-list
			new SasKeywordInfo("BY",      c_proc_probit_by_kw.proc_probit_by_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("OUTPUT",      c_proc_probit_output_kw.proc_probit_output_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("WEIGHT",      null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("VAR",      null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("WHERE",      null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("ATTRIB",      c_attrib_kw.attrib_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("INFORMAT",      null, 3, 9999,  null, 4, 0)

	    };
}
}
