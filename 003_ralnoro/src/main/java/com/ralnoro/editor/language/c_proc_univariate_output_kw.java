/*
 * Builds a table of 49 keyword entries once, when the class initializes, and exposes it through
 * one static field; no method here reads or changes it afterwards. All the entries pass the same
 * arguments, no nested table and the constants 3, 0, null, 516 and 0, so they differ only in their
 * name strings.
 */
package com.ralnoro.editor.language;

/**
 * Package-private and without a declared constructor, so only code in com.ralnoro.editor.language
 * can reach the table, and the class exists just to carry the static field.
 */
class c_proc_univariate_output_kw
{
	/**
	 * Entries keep the written order, so OUT sits at index 0, NORMAL at 38 and PCTLNAME at 48. A
	 * new keyword with the same behavior is added by repeating the argument pattern with a new
	 * name. A nested table in the second argument is needed only when the name should lead to
	 * further keywords, as BY does in the varclus and varcomp tables.
	 */
	public static SasKeywordInfo[] proc_univariate_output_kw =
		{
				new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CSS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CV", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("KURTOSIS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAX", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MEAN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("N", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MIN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MODE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("RANGE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NMISS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NOBS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STDMEAN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SKEWNESS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("USS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SUM", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SUMWGT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VAR", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MEDIAN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P1", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P5", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P10", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P90", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P95", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("P99", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("Q1", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("Q3", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("QRANGE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("GINI", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MAD", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("QN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD_GINI", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD_MAD", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD_QN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD_QRANGE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("STD_SN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NORMAL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PROBN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MSIGN", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PROBM", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SIGNRANK", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PROBS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("T", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PROBT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PCTLPTS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PCTLPRE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PCTLNAME", null, 3, 0, null, 516, 0)
		};
}
