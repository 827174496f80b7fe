/*
 * Holds the two keywords offered after BY in PROC GCONTOUR, as a static table that the main
 * gcontour table stores in its BY entry.
 */
package com.ralnoro.editor.language;

/**
 * Keywords for the PROC GCONTOUR BY statement.
 */
class c_proc_gcontour_by_kw {
  /**
   * Neither entry has a nested table, and both share the same numeric arguments.
   */
  public static SasKeywordInfo[] proc_gcontour_by_kw =
          {
            new SasKeywordInfo("DESCENDING",
                               null,
                               3,
                               0,
                               null,
                               4,
                               0),

            new SasKeywordInfo("NOTSORTED",
                               null,
                               3,
                               0,
                               null,
                               4,
                               0),

          };
}
