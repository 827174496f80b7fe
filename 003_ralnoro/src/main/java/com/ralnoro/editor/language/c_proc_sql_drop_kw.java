/*
 * Six-word table nested under DROP in c_proc_sql_kw, with every entry having a null nested table
 * and 4 in the sixth slot. CONSTRAINT is singular here, whereas the describe table uses
 * CONSTRAINTS.
 */
package com.ralnoro.editor.language;

class c_proc_sql_drop_kw
{
  public static SasKeywordInfo proc_sql_drop_kw[] = { 
          new SasKeywordInfo("TABLE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("VIEW", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("INDEX", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ON", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("CONSTRAINT", null, 3, 0, null, 4, 0) };
}
