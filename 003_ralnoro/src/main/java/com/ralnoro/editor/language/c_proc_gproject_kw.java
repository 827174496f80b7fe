/*
 * Holds one static table of 20 SasKeywordInfo entries. The first sixteen, from ASIS to PROJECT,
 * have fourth argument 0. They are followed by ID, WHERE, ATTRIB and INFORMAT, which have fourth
 * argument 9999 and sixth argument 0x0004.
 */
package com.ralnoro.editor.language;

class c_proc_gproject_kw
{
  /**
   * Only ATTRIB carries a nested table, c_attrib_kw.attrib_kw, which is read when this class is
   * initialised. Among the entries with fourth argument 0, ASIS, DUPOK, DEGREE and EASTLONG use
   * 0x0004 and the other twelve use 0x0204.
   */
  public static SasKeywordInfo[] proc_gproject_kw =
  {
    new SasKeywordInfo("ASIS", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("DUPOK", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("DATA", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("DEGREE", null, 3, 0, null, 0x0004, 0),
    new SasKeywordInfo("EASTLONG", null, 3, 0, null, 0x0004, 0), new SasKeywordInfo("LATMAX", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LATMIN", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("LONGMAX", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("LONGMIN", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("OUT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("PARADIV", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("PARALEL1", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("PARALEL2", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("POLELAT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("POLELONG", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("PROJECT", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("ID", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("WHERE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 0x0004, 0)
  };
}
