/*
 * Two-word table, FROM and WHERE, nested under the DELETE entry of c_proc_sql_kw.
 */
package com.ralnoro.editor.language;

class c_proc_sql_delete_kw
{
  public static SasKeywordInfo proc_sql_delete_kw[] = { 
      new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0) };
}
