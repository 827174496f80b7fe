/*
 * Static array of three RESPONSE statement keywords, each with 516 as sixth argument and no nested
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_catmod_response_kw
{
	public static SasKeywordInfo[] proc_catmod_response_kw = {
		// keywords available under the RESPONSE statement
		new SasKeywordInfo("OUT",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("OUTEST",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TITLE",  null, 3, 0, null, 516, 0),
	};
}
