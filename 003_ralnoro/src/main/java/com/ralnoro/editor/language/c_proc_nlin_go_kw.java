/*
 * Builds a one-entry keyword table that holds TO, which the GO entry of proc_nlin_kw passes as its
 * second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nlin_go_kw {

	public static SasKeywordInfo[] proc_nlin_go_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("TO", null,3,0, null,4,0)
    };

}
