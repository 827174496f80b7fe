/*
 * Holds a fixed table of upper-case keyword entries for the editor's language support, built once
 * as a static array when the class is first initialized and read through its one static field.
 * Each entry passes null, 3, 0 and null in the second to fifth positions and 0 last, so entries
 * differ only in the name and the sixth argument. That argument is either plain 4 or 4 | 512,
 * which is 516 with both bits set.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private and declares no constructor or methods, so it serves only as a
 * holder for the table. Although the field is public, only code in com.ralnoro.editor.language can
 * name this class.
 */
class c_proc_model_collin_kw {
	/**
	 * The field is not final, so code in the package can replace the array or change its elements
	 * after initialization. The names run mostly alphabetically, but the OUTPREDICT to OUTALL
	 * group breaks that order, so the table keeps no sorted order of its own. CONVERGE, INITIAL
	 * and START carry 4 | 512 here, just as they do in the fit table.
	 */
	public static SasKeywordInfo[] proc_model_collin_kw = {
		new SasKeywordInfo("CONVERGE", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("DATA", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("DETAILS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("DYNAMIC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ESTDATA", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("FLOW", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("FORECAST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("GRAPH", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("INITIAL", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("INTGPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ITPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("JACOBI", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LIST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LISTCODE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LISTDEP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LISTDER", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LTEBOUND", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("MAXERRORS", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("MAXITER", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("MAXSUBITER", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("MINTIMESTEP", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("NAHEAD", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("NEWTON", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUT", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("OUTPREDICT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTRESID", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTACTUAL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTLAGS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTERRORS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTALL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PARMSDATA", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("PRINTALL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("QUASI", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("RANDOM", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("SDATA", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("SEED", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("SEIDEL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SIMULATE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SINGLE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SOLVEPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("START", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("STATIC", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("STATS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("THEIL", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("TRACE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("TYPE", null, 3, 0, null, 4 | 512, 0),
		new SasKeywordInfo("XPX", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("XREF", null, 3, 0, null, 4, 0)
	};
}
