/*
 * Builds a one-entry keyword table, and its SATISFY entry passes 516 rather than 4 as sixth
 * argument.
 */
package com.ralnoro.editor.language;

class c_proc_model_solve_kw {

	public static SasKeywordInfo[] proc_model_solve_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("SATISFY", null,3,0, null,516,0)
    };

}
