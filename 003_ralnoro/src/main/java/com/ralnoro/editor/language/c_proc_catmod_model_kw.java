/*
 * Holds the fixed keyword list for the CATMOD MODEL statement as one static array, built once when
 * the class initializes. Every entry passes a name, then null, 3, 0 and null. Entries differ only
 * in the sixth argument, which is either 516 or 4.
 */
package com.ralnoro.editor.language;

/**
 * Package-private holder that declares no methods; only its static field is read.
 */
class c_proc_catmod_model_kw
{
	/**
	 * Twenty-three entries, none with a nested table, so each fourth argument is 0. The trailing
	 * comma after XPX adds no element.
	 */
	public static SasKeywordInfo[] proc_catmod_model_kw = {
		// keywords available under the MODEL statement
		new SasKeywordInfo("ADDCELL",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("AVERAGED",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("CORRB",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("COV",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("COVB",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("EPSILON",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FREQ",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("MAXITER",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ML",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NODESIGN",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOINT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SOITER",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPARM",  null, 3, 0, null, 4, 0),

		new SasKeywordInfo("NOPREDVAR",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPRINT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOPROFILE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NORESPONSE",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("ONEWAY",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PREDICT",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("PROB",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("TITLE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("WLS",  null, 3, 0, null, 4, 0),
		new SasKeywordInfo("XPX",  null, 3, 0, null, 4, 0),
	};
}
