/*
 * Builds a one-entry keyword table that holds PURGE, with null as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_model_reset_kw {

	public static SasKeywordInfo[] proc_model_reset_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("PURGE", null,3,0, null,4,0)
    };

}
