/*
 * Holds proc_summary_output_kw, the sub-list carried by the OUTPUT entry of c_proc_summary_kw. It
 * has 53 entries, none with a sub-list of its own. After OUT, it repeats the words of
 * c_proc_summary_kw from CSS through T, in the same order and with the same arguments, and then
 * adds 16 more words, IDGROUP through WAYS.
 */
package com.ralnoro.editor.language;

class c_proc_summary_output_kw {
/**
 * Only the first entry, OUT, passes 516 as its sixth argument, and every other entry passes 4.
 * MIN, MAX and OUT each appear twice. The second OUT passes 4, so the two OUT entries are not
 * interchangeable, and which one a lookup by name returns depends on how the array is searched.
 */
public static SasKeywordInfo proc_summary_output_kw[] =
{
	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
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
	new SasKeywordInfo("IDGROUP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MIN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MAX", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("OBS", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("LAST", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("OUT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("IDGRP", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MAXID", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MINID", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("AUTOLABEL", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("AUTONAME", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("KEEPLEN", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("LEVELS", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("NOINHERIT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("WAYS", null, 3, 0, null, 4, 0)
};

}
