/*
 * Builds a six-entry array equal to the paint table except in its fourth slot: WEIGHT, the only
 * entry here taking 516.
 */
package com.ralnoro.editor.language;

class c_proc_reg_reweight_kw 
{
	public static SasKeywordInfo[] proc_reg_reweight_kw =
	{
		new SasKeywordInfo("ALLOBS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOLIST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RESET", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("WEIGHT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STATUS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("UNDO", null, 3, 0, null, 4, 0)
	};
}
