/*
 * Holds 37 SasKeywordInfo entries in proc_stepdisc_kw. BY links to the two-entry
 * c_proc_stepdisc_by_kw table, and ATTRIB links to c_attrib_kw.attrib_kw. Building this array
 * reads c_proc_stepdisc_by_kw.proc_stepdisc_by_kw, which makes Java initialize that class first,
 * so the BY entry is given its already filled array.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so only code in com.ralnoro.editor.language can name this class, even though
 * the field inside it is public.
 */
class c_proc_stepdisc_kw {
/**
 * The 29 entries from ALL through PR2S pass 0 as their fourth argument, and the eight from CLASS
 * onward pass 9999. The sixth argument is 516 for MAXSTEP, SINGULAR, START, DATA, METHOD,
 * PR2ENTRY, INCLUDE, SLSTAY, STOP, P2E and PR2S, and 4 for all the others.
 */
public static SasKeywordInfo proc_stepdisc_kw[] =
{
	new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("BSSCP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MAXSTEP", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("PCOV", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("PSSCP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("START", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("TCORR", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WCORR", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("BCORR", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("PR2ENTRY", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("SHORT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("SLENTRY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("STDMEAN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("TCOV", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WCOV", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("BCOV", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("INCLUDE", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("PCORR", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("PR2STAY", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("SLSTAY", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("STOP", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("TSSCP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WSSCP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("P2E", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("PR2S", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("CLASS", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("BY", c_proc_stepdisc_by_kw.proc_stepdisc_by_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
};

}
