/*
 * Builds a two-entry keyword table, DESCENDING and NOTSORTED, which the BY entry of proc_nested_kw
 * passes as its second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nested_by_kw {

	public static SasKeywordInfo[] proc_nested_by_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("DESCENDING", null,3,0, null,4,0),
      new SasKeywordInfo ("NOTSORTED", null,3,0, null,4,0)
    };

}
