/*
 * Holds the three-entry child array that the MODEL entry of c_proc_anova_kw links to.
 */
package com.ralnoro.editor.language;

class c_proc_anova_model_kw {
	public static SasKeywordInfo proc_anova_model_kw[] = {
		new SasKeywordInfo("INT", null, 3,0,null,4,0),
		new SasKeywordInfo("INTERCEPT", null, 3,0,null,4,0),
		new SasKeywordInfo("NOUNI", null, 3,0,null,4,0)
	};
}
