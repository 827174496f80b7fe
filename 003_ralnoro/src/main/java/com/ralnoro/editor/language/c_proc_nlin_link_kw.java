package com.ralnoro.editor.language;

/**
 * Holds RETURN, linked from LINK in the PROC NLIN keyword table.
 */
class c_proc_nlin_link_kw {

	public static SasKeywordInfo[] proc_nlin_link_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("RETURN", null,3,0, null,4,0)
    };

}
