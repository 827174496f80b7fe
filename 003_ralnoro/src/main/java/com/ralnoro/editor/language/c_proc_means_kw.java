/*
 * Defines the top-level keyword table for proc_means_kw in the same shape as proc_logistic_kw.
 * Entries passing 0 in the fourth argument come first, running from DATA to T, and entries passing
 * 9999 follow. Six of the 9999 entries, BY, CLASS, OUTPUT, VAR, WAYS and ATTRIB, point at nested
 * tables, while FREQ, ID, TYPES, TYPE, WEIGHT, WHERE and INFORMAT pass null. Reading those nested
 * static fields makes Java initialize their classes before this array is filled, so the array
 * holds references to the already built nested arrays.
 */
package com.ralnoro.editor.language;

/**
 * Package-private like its sibling tables, so the public field is reachable by name only from
 * within com.ralnoro.editor.language.
 */
class c_proc_means_kw {
	/**
	 * The name VAR occurs twice: once among the 0 entries with null and 4, and once among the 9999
	 * entries with proc_means_var_kw. A search by name alone in array order meets the plain entry
	 * first, and editing one leaves the other unchanged. Shorter spellings such as DESCEND, SKEW,
	 * STD and KURT follow their longer forms with identical arguments. EXCLNPWGT, PRINTALL and
	 * PRINTIDS repeat the arguments of EXCLNPWGTS, PRINTALLTYPES and PRINTIDVARS further down, and
	 * QNTLDEF and PCTLDEF both pass 516.
	 */
	public static SasKeywordInfo[] 	proc_means_kw={
		new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NOTRAP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUMSIZE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CLASSDATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("COMPLETETYPES", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXCLUSIVE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("EXCLNPWGTS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("QMARKERS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("QMETHOD", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("QNTLDEF", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("VARDEF", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FW", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MAXDEC", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NONOBS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ORDER", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRINTALLTYPES", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRINTIDVARS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CHARTYPE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCENDTYPES", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("IDMIN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NWAY", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DESCEND", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EXCLNPWGT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRINTALL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PRINTIDS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PCTLDEF", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CLM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CSS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RANGE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SKEWNESS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SKEW", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CV", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STDDEV", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STD", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("KURTOSIS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("KURT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STDERR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LCLM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MAX", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SUMWGT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MEAN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("UCLM", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MIN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("USS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("N", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("VAR", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NMISS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MEDIAN", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P50", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("Q3", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P75", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P1", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P90", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P5", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P95", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P10", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P99", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("Q1", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("P25", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("QRANGE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PROBT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("T", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("BY", c_proc_means_by_kw.proc_means_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CLASS", c_proc_means_class_kw.proc_means_class_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ID", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("OUTPUT", c_proc_means_output_kw.proc_means_output_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("TYPES", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("TYPE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("VAR", c_proc_means_var_kw.proc_means_var_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WAYS", c_proc_means_ways_kw.proc_means_ways_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)

	};
	
}
