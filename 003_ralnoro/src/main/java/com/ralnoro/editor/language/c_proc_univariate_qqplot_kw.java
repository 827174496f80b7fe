/*
 * Builds a table of 73 keyword entries once, at class initialization. Each entry passes a null
 * second argument and fixed constants that vary only in the sixth position, 4 or 516. The table
 * shares 71 names with the one in c_proc_univariate_probplot_kw. It holds PCTLSCALE and LV where
 * that table holds GRID and LGRID, and it places NCOL just before NCOLS. A change meant for both
 * tables has to be made in each of them.
 */
package com.ralnoro.editor.language;

/**
 * Package-private holder whose only member is the static table, so only code in
 * com.ralnoro.editor.language can reach it.
 */
class c_proc_univariate_qqplot_kw
{
	/**
	 * Order is as written. The first seven entries, BETA at index 0 through WEIBULL2 at index 6,
	 * pass 4 in the sixth argument. After them, 4 appears only for BETA at index 9, PCTLSCALE,
	 * NOFRAME, PCTLMINOR, SQUARE, ANNOKEY, EXP, LNORM, NROWS, WEIB and W2. The other 55 entries
	 * pass 516, giving 18 plus 55, or 73. Both CAXIS entries here pass 516, while the probplot
	 * table gives its first CAXIS 4.
	 */
	public static SasKeywordInfo[] proc_univariate_qqplot_kw =
		{
				new SasKeywordInfo("BETA", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("EXPONENTIAL", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("GAMMA", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("LOGNORMAL", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("NORMAL", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("WEIBULL", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("WEIBULL2", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("BETA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("BETA", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("C", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("MU", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SIGMA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SLOPE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("THETA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("ZETA", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("L", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("W", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("PCTLSCALE", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("HREFLABELS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NADJ", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NOFRAME", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("PCTLMINOR", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("PCTLORDER", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("RANKADJ", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SQUARE", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VREFLABELS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CAXES", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CFRAME", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CHREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CVREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("HMINOR", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("LHREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("LV", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("LVREF", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VMINOR", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("DES", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("ANNOKEY", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("ANNO", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("B", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CFRAMESIDE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CFRAMETOP", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("CV", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("EXP", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("HM", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("HREFLABEL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("HREFLAB", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("INTERTILE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("LH", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("LNORM", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("NCOL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NCOLS", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NVOL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NROW", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("NROWS", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("SCALE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("SHAPE", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("THRESHOLD", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VM", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VREFLABEL", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("VREFLAB", null, 3, 0, null, 516, 0),
				new SasKeywordInfo("WEIB", null, 3, 0, null, 4, 0),
				new SasKeywordInfo("W2", null, 3, 0, null, 4, 0)
		};
}
