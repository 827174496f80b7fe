/*
 * Defines the top-level keyword table for the tabulate procedure as one static array of
 * SasKeywordInfo entries. The first eighteen entries pass null and 0x00 in the second and fourth
 * arguments. The thirteen after them pass 0x270f. Eight of those, BY, CLASS, CLASSLEV, KEYWORD,
 * TABLE, TABLES, VAR and ATTRIB, pass another class's static array as the second argument, which
 * ties them to their own nested tables.
 */
package com.ralnoro.editor.language;

class c_proc_tabulate_kw
{

  /**
   * Reading another class's static array in this initializer makes Java initialize that class
   * first, so each linked table is normally built before this array. A chain of such references
   * leading back to this class would store null instead. STYLE, ORDER, EXCLUSIVE and MISSING also
   * appear in nested tables, so the same name exists as separate entries in separate arrays.
   */
  public static SasKeywordInfo proc_tabulate_kw[] = {
    new SasKeywordInfo("CONTENTS", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("DATA", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("NOTRAP", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("OUT", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("TRAP", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("CLASSDATA", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("EXCLUSIVE", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("MISSING", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("EXCLNPWGTS", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("QMARKERS", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("QMETHOD", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("QNTLDEF", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("VARDEF", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("FORMAT", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("FORMCHAR", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("NOSEPS", null, 3, 0x00, null, 4, 0), 
    new SasKeywordInfo("ORDER", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("STYLE", null, 3, 0x00, null, 516, 0), 
    new SasKeywordInfo("BY", c_proc_tabulate_by_kw.proc_tabulate_by_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("CLASS", c_proc_tabulate_class_kw.proc_tabulate_class_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("CLASSLEV", c_proc_tabulate_classlev_kw.proc_tabulate_classlev_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("FREQ", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("KEYLABEL", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("KEYWORD", c_proc_tabulate_keyword_kw.proc_tabulate_keyword_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("TABLE", c_proc_tabulate_table_kw.proc_tabulate_table_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("TABLES", c_proc_tabulate_tables_kw.proc_tabulate_tables_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("VAR", c_proc_tabulate_var_kw.proc_tabulate_var_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("WEIGHT", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("WHERE", null, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 0x270f, null, 4, 0), 
    new SasKeywordInfo("INFORMAT", null, 3, 0x270f, null, 4, 0)
  };
}
