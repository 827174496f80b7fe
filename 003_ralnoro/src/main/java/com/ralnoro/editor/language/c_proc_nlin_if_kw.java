/*
 * Builds a two-entry keyword table, THEN and ELSE, which the IF entry of proc_nlin_kw passes as
 * its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nlin_if_kw {

	public static SasKeywordInfo[] proc_nlin_if_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("THEN", null,3,0, null,4,0),
      new SasKeywordInfo ("ELSE", null,3,0, null,4,0)
    };

}
