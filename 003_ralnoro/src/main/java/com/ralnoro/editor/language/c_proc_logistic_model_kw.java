/*
 * Holds the keyword table that c_proc_logistic_kw attaches to its MODEL entry, as a flat list with
 * no nested tables. Every entry passes null as its second argument and 0 as its fourth, so nothing
 * here leads to a deeper table. Only the sixth argument varies, between 4 and 516.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so only classes in com.ralnoro.editor.language can reach the public array by
 * name.
 */
class c_proc_logistic_model_kw {
	/**
	 * Abbreviated spellings get their own entries with the same arguments as the longer form
	 * beside them, such as HIER next to HIERARCHY (both 516), SEQ next to SEQUENTIAL (both 4) and
	 * CL after WALDCL (both 4). Changing one member of such a pair without the other makes the two
	 * spellings differ. Order is not strictly alphabetical (WALDRL sits before ROCEPS), so the
	 * array cannot be treated as sorted. The name L also appears in proc_logistic_output_kw, as a
	 * separate object from its own constructor call.
	 */
	public static SasKeywordInfo[] 	proc_logistic_model_kw={
		new SasKeywordInfo("ABSFCONV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("AGGREGATE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BEST", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CLODDS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CLPARM", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CONVERGE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("COVB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CTABLE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DETAILS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXPB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXPEST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FAST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FCONV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("GCONV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("HIERARCHY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("HIER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("INCLUDE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("INFLUENCE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("IPLOTS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ITPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LACKFIT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LINK", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("L", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MAXSTEP", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NOCHECK", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODUMMYPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODESIGNPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOFIT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OFFSET", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("OUTROC", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("OUTR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PARMLABEL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PEVENT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PLCL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PLCONV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PLRL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PPROB", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RIDGING", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RISKLIMITS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("WALDRL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ROCEPS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("RSQUARE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RSQ", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SCALE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SELECTION", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SEQUENTIAL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SEQ", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLENTRY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLSTAY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SLS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("SR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("START", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STB", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STOP", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STOPRES", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("TECHNIQUE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TECH", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WALDCL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("XCONV", null, 3, 0, null, 516, 0)
	};
}
