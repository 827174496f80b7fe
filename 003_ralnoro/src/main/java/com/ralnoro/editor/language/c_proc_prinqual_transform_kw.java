/*
 * Builds, once when the class is initialized, a fixed table of keyword entries that other code in
 * the package reads through the public static field. Every entry has no nested table and the same
 * third, fourth, fifth and seventh arguments (3, 0, null, 0). Entries differ only in name and in a
 * sixth argument of 4 or 516.
 */
package com.ralnoro.editor.language;

class c_proc_prinqual_transform_kw
{
	/**
	 * Assigned only in the static block below, so it holds the built array once class
	 * initialization ends. It is not final, so other code could still assign a different array.
	 */
	public static SasKeywordInfo proc_prinqual_transform_kw[];
	/**
	 * Runs once, under Java class initialization rules, before the first read of the field
	 * completes, so callers never see the array half built.
	 */
	static
	{
		// Each entry that is the first three letters of another entry repeats that entry's
		// arguments exactly: ARS matches ARSIN (4), PAR matches PARAMETER (516), and LOG matches
		// LOGIT. An edit to one of such a pair needs the same edit to the other to keep them
		// matched. The array is not sorted by name.
		proc_prinqual_transform_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("ARSIN",         null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("EXP",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("LOG",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("LOGIT",         null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("POWER",         null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("RANK",          null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("LINEAR",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("MONOTONE",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("MSPLINE",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OPSCORE",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SPLINE",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("UNTIE",         null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("IDENTITY",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SSPLINE",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("ORIGINAL",    null, 3, 0, null, 4, 0),
			new SasKeywordInfo("ORI",         null, 3, 0, null, 4, 0),
			

			new SasKeywordInfo("PARAMETER",   null, 3, 0, null, 516, 0),
			new SasKeywordInfo("PAR",         null, 3, 0, null, 516, 0), 

			new SasKeywordInfo("SM",          null, 3, 0, null, 516, 0),
			new SasKeywordInfo("DEGREE",      null, 3, 0, null, 516, 0),
			new SasKeywordInfo("DEG",         null, 3, 0, null, 516, 0),

			new SasKeywordInfo("EVENLY",      null, 3, 0, null, 4, 0),
			new SasKeywordInfo("EVE",         null, 3, 0, null, 4, 0),
			new SasKeywordInfo("KNOTS",       null, 3, 0, null, 516, 0),
			new SasKeywordInfo("KNO",         null, 3, 0, null, 516, 0),
			new SasKeywordInfo("BY",          null, 3, 0, null, 4, 0),
			new SasKeywordInfo("NKNOTS",      null, 3, 0, null, 516, 0),
			new SasKeywordInfo("NKN",         null, 3, 0, null, 516, 0),
			new SasKeywordInfo("ARS",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("POW",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("RAN",           null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("LIN",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("MON",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("MSP",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OPS",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SPL",        null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("UNT",         null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("IDE",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SSP",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("NAME",       null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("REFLECT",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("TSTANDARD",       null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("NAM",       null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("REF",       null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("TST",       null, 3, 0,  null, 516, 0),
	    };
}
}
