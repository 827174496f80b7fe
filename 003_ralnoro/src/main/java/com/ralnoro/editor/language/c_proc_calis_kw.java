/*
 * Defines the PROC CALIS keyword table as fixed data that the package reads through one static
 * field. The entries form two contiguous runs. The first run all pass 0 as the fourth argument and
 * never nest a table. The second run all pass 9999, and only entries in this run carry a nested
 * table. The array is built once, when the class is first initialized. At that point Java
 * initializes each of the seven nested-table classes before reading its static array field, unless
 * that class is already being initialized.
 */
package com.ralnoro.editor.language;

/**
 * Holds the keyword table for PROC CALIS as one static array. The class is package-private, so the
 * field is reachable only from com.ralnoro.editor.language even though it is declared public. Nothing
 * here is computed. Every entry is a constructor call with literal arguments, and seven of them
 * embed another class's table as the second argument: COSAN, FACTOR, BY, NLOPTIONS, DO, IF and
 * ATTRIB.
 */
class c_proc_calis_kw {
	/**
	 * Every entry passes 3 as the third argument, null as the fifth and 0 as the seventh. Only the
	 * name, the nested table, the fourth argument (0 or 9999) and the sixth (4 or 516) vary, and
	 * 516 appears only among the entries with 0. The name COV occurs twice, first with 0 and later
	 * with 9999, so a name alone does not pick out one entry, and a scan that stops at its first
	 * match reaches the 0 entry. Array order decides what any first-match search sees.
	 */
	public static SasKeywordInfo[] proc_calis_kw = {

	        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("INEST", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("INVAR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ESTDATA", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("INRAM", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("INWGT", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("OUTEST", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("OUTVAR", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("OUTJAC", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("OUTRAM", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("OUTWGT", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("AUGMENT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("AUG", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("COVARIANCE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("COV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("DFE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("EDF", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("DFR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("RDF", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("NOBS", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("RIDGE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("UCORR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("UCOV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("VARDEF", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("METHOD", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("MET", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("ASYCOV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ASC", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("DFREDUCE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("DFRED", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("G4", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("NODIAG", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NODI", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("WPENALTY", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("WPEN", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("WRIDGE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("TECHNIQUE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("TECH", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("LINESEARCH", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("LIS", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SMETHOD", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SM", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("GCONV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("GTOL", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("LSPRECISION", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("LSP", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("MAXITER", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("MAXIT", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("SALPHA", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("UPDATE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("UPD", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("FCONV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("FTOL", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("INSTEP", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("MAXFUNC", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("MAXFU", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("RADIUS", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("SPRECISION", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SP", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("KURTOSIS", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("KU", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NOMAD", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PALL", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PCOVES", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PCE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PESTIM", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PES", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PJACPAT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PJP", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PREDET", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PRE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PRI", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PSHORT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SHORT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PSH", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PWEIGHT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PW", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("S", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NOSTDERR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NOSE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("MODIFICATION", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("MOD", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("NOP", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PCORR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("CORR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PDETERM", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PDE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PINITIAL", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PIN", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PLATCOV", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PLC", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PRIMAT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PMAT", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PRIVEC", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PVEC", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PSUMMARY", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SUMMARY", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("PSUM", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("RESIDUAL", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("RES", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("VARSTAND", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ASYSTAND", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("STDERR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("TOTEFF", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("TE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ALPHAECV", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("ALPHARMS", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("ASINGULAR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("ASING", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("BIASKUR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("COVSING", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("DEMPHAS", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("DE", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("FDCODE", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("HESSALG", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("HA", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("MSINGULAR", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("MSING", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("NOADJDF", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("RANDOM", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SINGULAR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("SING", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("SLMW", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("START", null, 3, 0, null, 516, 0),
	        new SasKeywordInfo("VSINGULAR", null, 3, 0, null, 4, 0),
	        new SasKeywordInfo("VSING", null, 3, 0, null, 516, 0),
	        
	        new SasKeywordInfo("COSAN", c_proc_calis_cosan_kw.proc_calis_cosan_kw, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("MATRIX", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("VARNAMES", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("LINEQS", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("STD", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("COV", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("RAM", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("FACTOR", c_proc_calis_factor_kw.proc_calis_factor_kw, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("BOUNDS", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("BY", c_proc_calis_by_kw.proc_calis_by_kw, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("LINCON", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("NLINCON", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("NLOPTIONS", c_proc_calis_nloptions_kw.proc_calis_nloptions_kw, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("PARAMETERS", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("PARTIAL", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("STRUCTEQ", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),



	        new SasKeywordInfo("ABORT", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("CALL", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("DELETE", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("DO", c_proc_calis_do_kw.proc_calis_do_kw, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("END", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("GOTO", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("IF", c_proc_calis_if_kw.proc_calis_if_kw, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("LINK", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("PUT", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("RETURN", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("SELECT", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("STOP", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("SUBSTR", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("WHEN", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("OTHERWISE", null, 3, 9999, null, 4, 0),
	        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),

	        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
	    };
}
