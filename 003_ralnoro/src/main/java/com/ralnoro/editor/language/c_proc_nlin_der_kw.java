/*
 * Builds a one-entry keyword table that holds _LOSS_, which the DER entry of proc_nlin_kw passes
 * as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nlin_der_kw {

	public static SasKeywordInfo[] proc_nlin_der_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("_LOSS_", null,3,0, null,4,0)
    };

}
