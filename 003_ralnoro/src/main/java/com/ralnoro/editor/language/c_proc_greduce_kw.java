/*
 * Holds one static table of 17 SasKeywordInfo entries. DATA, E1 to E5, N1 to N5 and OUT have
 * fourth argument 0 and 0x0204. They are followed by BY, ID, WHERE, ATTRIB and INFORMAT, which
 * have 9999 and 0x0004.
 */
package com.ralnoro.editor.language;

class c_proc_greduce_kw
{
  /**
   * BY and ATTRIB carry nested tables. Reading c_proc_greduce_by_kw.proc_greduce_by_kw here first
   * initialises that class, so BY is given its already-filled two-entry array.
   */
  public static SasKeywordInfo[] proc_greduce_kw =
  {
    new SasKeywordInfo("DATA", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("E1", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("E2", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("E3", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("E4", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("E5", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("N1", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("N2", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("N3", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("N4", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("N5", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("OUT", null, 3, 0, null, 0x0204, 0),
    new SasKeywordInfo("BY", c_proc_greduce_by_kw.proc_greduce_by_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("ID", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("WHERE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 0x0004, 0)
  };
}
