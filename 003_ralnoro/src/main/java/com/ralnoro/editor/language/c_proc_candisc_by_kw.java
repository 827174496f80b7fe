/*
 * Two-record table passed as the nested array of the BY record in c_proc_candisc_kw.
 */
package com.ralnoro.editor.language;

class c_proc_candisc_by_kw
{

  public static SasKeywordInfo proc_candisc_by_kw[] = {
    new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
  };

}
