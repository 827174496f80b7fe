/*
 * Holds the 80-entry top-level table proc_summary_kw and links the summary tables together. BY,
 * CLASS, OUTPUT, VAR and WAYS hold the arrays of c_proc_summary_by_kw, c_proc_summary_class_kw,
 * c_proc_summary_output_kw, c_proc_summary_var_kw and c_proc_summary_ways_kw as their sub-lists,
 * and ATTRIB holds c_attrib_kw.attrib_kw. Building the array reads each of those static fields,
 * which makes Java run their class initializers first. As a result, the five sub-list tables in
 * this package are already filled when their entries are built.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so the public table is reachable by name only from com.ralnoro.editor.language.
 * The arguments are set per table rather than per word. For example, STD here passes 4 as its
 * sixth argument, while STD in c_proc_standard_kw passes 516, so changing a word in one table
 * leaves the other tables unchanged.
 */
class c_proc_summary_kw {
/**
 * The first 68 entries, DATA through T, pass 0 as their fourth argument, and the last 12, BY
 * through INFORMAT, pass 9999. The sixth argument is 516 for DATA, SUMSIZE, CLASSDATA, ALPHA,
 * QMARKERS, QMETHOD, QNTLDEF, VARDEF, FW, MAXDEC, ORDER and PCTLDEF, and 4 for every other entry.
 * VAR appears twice: once among the first 68 with no sub-list, and once in the last group holding
 * c_proc_summary_var_kw. A lookup by name alone can therefore reach either entry.
 */
public static SasKeywordInfo proc_summary_kw[] =
{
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
	new SasKeywordInfo("BY", c_proc_summary_by_kw.proc_summary_by_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("CLASS", c_proc_summary_class_kw.proc_summary_class_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("ID", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("OUTPUT", c_proc_summary_output_kw.proc_summary_output_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("TYPES", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("VAR", c_proc_summary_var_kw.proc_summary_var_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WAYS", c_proc_summary_ways_kw.proc_summary_ways_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
};

}
