/*
 * Holds the largest keyword table here, an array of SasKeywordInfo entries built once when the
 * class is initialized and reached through one static field. Every entry passes null, 3, 0 and
 * null in the second to fifth positions and 0 last. Entries therefore differ only in the name and
 * the sixth argument, which is 4 or 4 | 512. For example, PARMS gives 4 | 512 = 516, while NOOLS
 * gives plain 4. Names that also appear in the estimate and collin tables carry the same flag
 * value there.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private with no constructor or methods, so it exists only to carry the
 * table. The public modifier on the field widens access only within com.ralnoro.editor.language,
 * since code outside the package cannot name this class.
 */
class c_proc_model_fit_kw
{
  /**
   * Entries are not kept sorted. DROP, INITIAL, NOOLS, NO2SLS, PARMS and START lead the array, and
   * the middle runs mostly alphabetically from BLOCK. The OUTPREDICT to OUTALL group sits out of
   * order, and OUTEST and COVOUT close the list. Names mix letters with digits, as in N2SLS and
   * IT3SLS, and include the one-letter entry I. Because the field is not final, code in the
   * package can swap the array or overwrite elements, and every later reader of the field sees
   * that change.
   */
  public static SasKeywordInfo[] proc_model_fit_kw =
  {
	  new SasKeywordInfo("DROP", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("INITIAL", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("NOOLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("NO2SLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("PARMS", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("START", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("BLOCK", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("BREUSCH", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("COLLIN", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("CONVERGE", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("CORR", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("CORRB", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("CORRS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("COV", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("COVB", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("COVBEST", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("COVS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("DATA", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("DETAILS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("DW", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ESTDATA", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("FIML", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("FLOW", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("FSRSQ", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("GMM", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("GODFREY", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("GRAPH", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("HESSIAN", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("I", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("INTGPRINT", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITALL", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITDETAILS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITGMM", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITPRINT", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITOLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("ITSUR", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("IT2SLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("IT3SLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("KERNEL", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("LIST", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("LISTCODE", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("LISTDEP", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("LISTDER", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("LTEBOUND", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("MAXERRORS", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("MAXITER", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("MAXSUBITER", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("METHOD", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("MINTIMESTEP", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("MISSING", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("NESTIT", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("NORMAL", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("N2SLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("N3SLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OLS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUT", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("OUTPREDICT", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTRESID", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTACTUAL", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTLAGS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTERRORS", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTALL", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTCOV", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTS", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("OUTSUSED", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("OUTV", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("PRINTALL", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("SDATA", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("SINGULAR", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("STARTITER", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("SUR", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("TIME", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("TRACE", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("TYPE", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("VARDEF", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("VDATA", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("WHITE", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("XPX", null, 3, 0, null, 4, 0),
	  new SasKeywordInfo("OUTEST", null, 3, 0, null, 4 | 512, 0),
	  new SasKeywordInfo("COVOUT", null, 3, 0, null, 4, 0)

  };
}
