/*
 * Seven entries: DATA and OUT have fourth argument 0 and 0x0204, then BY, ID, WHERE, ATTRIB and
 * INFORMAT have 9999 and 0x0004. BY nests proc_gremove_by_kw and ATTRIB nests
 * c_attrib_kw.attrib_kw.
 */
package com.ralnoro.editor.language;

class c_proc_gremove_kw
{
  public static SasKeywordInfo[] proc_gremove_kw =
  {
    new SasKeywordInfo("DATA", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("OUT", null, 3, 0, null, 0x0204, 0), new SasKeywordInfo("BY", c_proc_gremove_by_kw.proc_gremove_by_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("ID", null, 3, 9999, null, 0x0004, 0),
    new SasKeywordInfo("WHERE", null, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 0x0004, 0), new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 0x0004, 0)
  };
}
