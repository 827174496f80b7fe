/*
 * Static array of three REPEATED statement keywords, each with 516 as sixth argument and no nested
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_catmod_repeated_kw
{
	public static SasKeywordInfo[] proc_catmod_repeated_kw = {
		// keywords available under the REPEATED statement
		new SasKeywordInfo("PROFILE",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("_RESPONSE_",  null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TITLE",  null, 3, 0, null, 516, 0),
	};
}
