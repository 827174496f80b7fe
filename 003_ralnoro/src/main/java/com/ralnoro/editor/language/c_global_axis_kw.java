/*
 * Defines a flat SasKeywordInfo table in which each entry passes null as its second argument, so
 * none links on to another table, and no entry of data_kw refers to it. Most entries use 516 as
 * the sixth argument; only NOBRACKETS, NOPLANE and AUTOREF use 4. Most constructor calls are split
 * over two lines, which does not affect the values.
 */
package com.ralnoro.editor.language;

class c_global_axis_kw {
  /**
   * The one-letter names A, C, F, H, J, R, T and N are entries in their own right, with the same
   * 516 arguments as most of their neighbours. N also appears in data_infile_kw with the same
   * values, but that is a different array object. LABEL, LENGTH and COLOR likewise recur in other
   * tables of this package as independent entries, so changing one copy leaves the others as they
   * are.
   */
  public static SasKeywordInfo[] global_axis_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
      new SasKeywordInfo("COLOR",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("LABEL",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("LENGTH",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("LOGBASE",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("LOGSTYLE",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("MAJOR",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("MINOR",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("NOBRACKETS",     null,
      3, 0, null, 4, 0),
      new SasKeywordInfo("NOPLANE",     null,
      3, 0, null, 4, 0),
      new SasKeywordInfo("OFFSET",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("ORDER",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("ORIGIN",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("REFLABEL",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("SPLIT",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("STYLE",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("VALUE",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("WIDTH",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("ANGLE",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("A",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("AUTOREF",     null,
      3, 0, null, 4, 0),
      new SasKeywordInfo("C",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("FONT",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("F",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("HEIGHT",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("H",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("JUSTIFY",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("J",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("ROTATE", null, 3, 0, null, 516, 0),
      new SasKeywordInfo("R",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("TICK",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("T",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("NUMBER",     null,
      3, 0, null, 516, 0),
      new SasKeywordInfo("N",     null,
      3, 0, null, 516, 0)
      }; // global_axis_kw
}
