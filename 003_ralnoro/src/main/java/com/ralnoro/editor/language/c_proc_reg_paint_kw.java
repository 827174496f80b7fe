/*
 * Builds a six-entry array that matches the reweight table word for word except in the fourth
 * slot: this one has SYMBOL, the only entry here taking 516.
 */
package com.ralnoro.editor.language;

class c_proc_reg_paint_kw 
{
	public static SasKeywordInfo[] proc_reg_paint_kw =
	{
		new SasKeywordInfo("ALLOBS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("NOLIST", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("RESET", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("SYMBOL", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("STATUS", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("UNDO", null, 3, 0, null, 4, 0)
	};
}
