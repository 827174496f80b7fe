/*
 * Builds a one-entry keyword table that holds TO, with null as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_model_range_kw {

	public static SasKeywordInfo[] proc_model_range_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("TO", null,3,0, null,4,0)
    };

}
