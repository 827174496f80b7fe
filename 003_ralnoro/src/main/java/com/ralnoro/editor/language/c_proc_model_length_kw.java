/*
 * Builds a one-entry keyword table, and its DEFAULT entry passes 516 rather than 4 as sixth
 * argument.
 */
package com.ralnoro.editor.language;

class c_proc_model_length_kw {

	public static SasKeywordInfo[] proc_model_length_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("DEFAULT", null,3,0, null,516,0)
    };

}
