/*
 * Builds a table of 33 keyword entries once, at class initialization. Only two entries pass a
 * nested table: BY gets the two-entry array from c_proc_varclus_by_kw, and ATTRIB gets
 * c_attrib_kw.attrib_kw. The first 24 entries, CENTROID through SUMMARY, pass 0 in the fourth
 * argument and 4 or 516 in the sixth. The last nine, VAR through INFORMAT, all pass 9999 and 4.
 */
package com.ralnoro.editor.language;

/**
 * Package-private holder for the single static table.
 */
class c_proc_varclus_kw
{
	/**
	 * Initializing this class reads c_proc_varclus_by_kw.proc_varclus_by_kw, so Java initializes
	 * that class first, and the BY entry receives the filled two-entry array. The value passed is
	 * the array reference current at that moment, and the same holds for the ATTRIB argument.
	 */
	public static SasKeywordInfo[] proc_varclus_kw =
		{
				new SasKeywordInfo("CENTROID", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAXCLUSTERS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MINCLUSTERS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("PROPORTION", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PERCENT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SHORT", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("TRACE", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("CORR", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("HIERARCHY", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("MAXEIGEN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MULTIPLEGROUP", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SIMPLE", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("VARDEF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("COVARIANCE", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("INITIAL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAXSEARCH", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("OUTTREE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("RANDOM", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SUMMARY", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("SEED", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("PARTIAL", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("BY", c_proc_varclus_by_kw.proc_varclus_by_kw, 3, 9999, null, 4, 0),
				new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
				new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
				new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
		};
}
