/*
 * Lists the forty-two names reached from the LIFETEST entry of c_proc_kw. The first thirty-three,
 * ALPHA to WIDTH, have 0 as the fourth argument and 516 or 4 as the sixth; the last nine, TIME to
 * INFORMAT, have 9999 and 4. Only two entries link further tables: BY links to
 * c_proc_lifetest_by_kw and ATTRIB to c_attrib_kw.
 */
package com.ralnoro.editor.language;

/**
 * Because the initializer references c_attrib_kw.attrib_kw and
 * c_proc_lifetest_by_kw.proc_lifetest_by_kw, Java initializes both of those classes before this
 * array is complete.
 */
class c_proc_lifetest_kw  {
	/**
	 * Long and short forms are separate entries with identical arguments: ANNOTATE and ANNO,
	 * CENSOREDSYMBOL and CS, DESCRIPTION and DES, EVENTSYMBOL and ES, LANNOTATE and LANN,
	 * LINEPRINTER and LS, and NOCENSPLOT and NOCENS. Changing one member of a pair without the
	 * other makes the two forms differ wherever these arguments are read.
	 */
	public static SasKeywordInfo proc_lifetest_kw[] = {
		new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ALPHAQT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ANNO", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CENSOREDSYMBOL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("CS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DES", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("EVENTSYMBOL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ES", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FORMCHAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("GOUT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("INTERVALS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LANNOTATE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LANN", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LINEPRINTER", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MAXTIME", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MISSING", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NINTERVAL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("NOCENSPLOT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOCENS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOTABLE", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("OUTSURV", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("OUTTEST", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("PLOTS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("REDUCEOUT", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TIMELIM", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WIDTH", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TIME", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("BY", c_proc_lifetest_by_kw.proc_lifetest_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ID", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("STRATA", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("TEST", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
	};
}
