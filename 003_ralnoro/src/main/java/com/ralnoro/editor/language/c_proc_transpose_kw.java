/*
 * Defines the top-level keyword table for the transpose procedure. Six entries pass 0x00 in the
 * fourth argument, followed by eight that pass 0x270f.
 */
package com.ralnoro.editor.language;

class c_proc_transpose_kw
{

  /**
   * Only BY and ATTRIB link to nested arrays, while COPY, ID, IDLABEL, VAR, WHERE and INFORMAT
   * pass null. LET is the only 0x00 entry that passes 4 rather than 516.
   */
  public static SasKeywordInfo proc_transpose_kw[] = {
    new SasKeywordInfo("DATA", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("LABEL", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("LET", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("NAME", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("OUT", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("PREFIX", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("BY", c_proc_transpose_by_kw.proc_transpose_by_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("COPY", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("ID", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("IDLABEL", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("VAR", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("WHERE", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("INFORMAT", null, 3, 0x270f, null, 4, 0)
  };
}
