/*
 * Lists the options recognized on the NOTE statement of PROC GCONTOUR, and the main gcontour table
 * stores this array as the nested table of its NOTE entry. All fifteen entries pass null where a
 * nested table would go, so none of them leads to a further keyword list.
 */
package com.ralnoro.editor.language;

/**
 * Keywords for the PROC GCONTOUR NOTE statement.
 */
class c_proc_gcontour_note_kw {
  /**
   * Every entry uses the same argument values: 3, 0, null, 516 and 0. These match the DATA, ANNO,
   * ANNOTATE and GOUT entries of the main table, not its statement entries, which use 9999 and 4.
   * A change meant for all NOTE options therefore has to be repeated in each of the fifteen
   * constructor calls. Unlike the main table, the names here are in alphabetical order. The
   * trailing comma after the last element is legal in a Java array initializer, so a new option
   * can be appended without editing the previous entry.
   */
  public static SasKeywordInfo[] proc_gcontour_note_kw =
          {
            new SasKeywordInfo("ANGLE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("BCOLOR",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("BLANK",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("BOX",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("BSPACE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("COLOR",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("DRAW",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("FONT",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("HEIGHT",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("JUSTIFY",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("LANGLE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("LSPACE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("MOVE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("ROTATE",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

            new SasKeywordInfo("UNDERLIN",
                               null,
                               3,
                               0,
                               null,
                               516,
                               0),

          };
}
