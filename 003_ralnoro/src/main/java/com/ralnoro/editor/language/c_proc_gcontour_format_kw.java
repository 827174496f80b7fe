/*
 * Holds the single keyword allowed after FORMAT in PROC GCONTOUR, which the main gcontour table
 * stores in its FORMAT entry.
 */
package com.ralnoro.editor.language;

/**
 * Keywords for the PROC GCONTOUR FORMAT statement.
 */
class c_proc_gcontour_format_kw {
  public static SasKeywordInfo[] proc_gcontour_format_kw =
          {
            new SasKeywordInfo("DEFAULT",
                               null,
                               3,
                               0,
                               null,
                               4,
                               0),

          };
}
