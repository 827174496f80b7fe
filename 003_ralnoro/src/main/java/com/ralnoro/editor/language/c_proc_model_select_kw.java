/*
 * Builds a one-entry keyword table that holds OTHERWISE, with null as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_model_select_kw {

	public static SasKeywordInfo[] proc_model_select_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("OTHERWISE", null,3,0, null,4,0)
    };

}
