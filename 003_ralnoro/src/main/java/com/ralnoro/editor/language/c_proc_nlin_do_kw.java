/*
 * Builds a two-entry keyword table, UNTIL and WHILE, which the DO entry of proc_nlin_kw passes as
 * its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nlin_do_kw {

	public static SasKeywordInfo[] proc_nlin_do_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("UNTIL", null,3,0, null,4,0),
      new SasKeywordInfo ("WHILE", null,3,0, null,4,0)
    };

}
