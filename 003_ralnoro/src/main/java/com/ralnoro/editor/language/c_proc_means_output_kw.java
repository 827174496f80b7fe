/*
 * Holds a static table of keyword entries: statistic words such as MEAN, STD, P95 and QRANGE, and
 * option words such as AUTONAME, LEVELS and WAYS. Every entry is a SasKeywordInfo built with the
 * same argument pattern, so entries differ only in their word and, for one entry, in the sixth
 * argument. No entry carries a nested table, since the second argument is null in every row, so a
 * lookup that reaches a word here goes no deeper. The array is built once, when the class is first
 * initialized, and is then read through the static field.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private and has no member other than the field, so only code in
 * com.ralnoro.editor.language reaches this table.
 */
class c_proc_means_output_kw
{
	/**
	 * The field is not final, so a table that copied this reference during its own static
	 * initialization keeps the array it read at that time, even if the field is later reassigned.
	 * Rows stay in the order written. The first OUT entry is the only one that passes 0x204 as the
	 * sixth argument, which is 0x4 with bit 0x200 also set; all other rows pass 0x4.
	 */
	public static SasKeywordInfo[] proc_means_output_kw =
	{
		new SasKeywordInfo ( "OUT", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ("CSS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("RANGE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("SKEWNESS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("SKEW", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("CV", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("STDDEV", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("STD", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("KURTOSIS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("KURT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("STDERR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("LCLM", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("SUM", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MAX", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("SUMWGT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MEAN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("UCLM", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MIN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("USS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("N", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("VAR", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("NMISS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MEDIAN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P50", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("Q3", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P75", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P1", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P90", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P5", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P95", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P10", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P99", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("Q1", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("P25", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("QRANGE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("PROBT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("T", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("IDGROUP", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MIN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MAX", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MISSING", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("OBS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("LAST", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("OUT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("IDGRP", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MAXID", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("MINID", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("AUTOLABEL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("AUTONAME", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("KEEPLEN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("LEVELS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("NOINHERIT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ("WAYS", null, 0x3, 0, null, 0x4, 0)
	};

}
