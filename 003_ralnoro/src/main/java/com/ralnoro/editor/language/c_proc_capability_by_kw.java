/*
 * Holds the same two records, with the same arguments, as c_proc_candisc_by_kw, in a separate
 * array.
 */
package com.ralnoro.editor.language;

class c_proc_capability_by_kw
{

  public static SasKeywordInfo proc_capability_by_kw[] = {
    new SasKeywordInfo("NOTSORTED", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("DESCENDING", null, 3, 0, null, 4, 0)
  };

}
