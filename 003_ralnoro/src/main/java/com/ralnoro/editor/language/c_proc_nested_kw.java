/*
 * Builds an eight-entry keyword table whose BY and ATTRIB entries pass the proc_nested_by_kw and
 * attrib_kw tables as second argument.
 */
package com.ralnoro.editor.language;

class c_proc_nested_kw {

	/**
	 * AOV and DATA pass 0 as fourth argument and the other six pass 9999. DATA alone passes 516 as
	 * sixth argument.
	 */
	public static SasKeywordInfo[] proc_nested_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("AOV", null,3,0, null,4,0),
      new SasKeywordInfo ("DATA", null,3,0, null,516,0),
      new SasKeywordInfo ("CLASS", null,3,9999, null,4,0),
      new SasKeywordInfo ("VAR", null,3,9999, null,4,0),
      new SasKeywordInfo ("BY", c_proc_nested_by_kw.proc_nested_by_kw,3,9999, null,4,0),
      new SasKeywordInfo ("WHERE", null,3,9999, null,4,0),
      new SasKeywordInfo ("ATTRIB", c_attrib_kw.attrib_kw,3,9999, null,4,0),
      new SasKeywordInfo ("INFORMAT", null,3,9999, null,4,0)
    };

}
