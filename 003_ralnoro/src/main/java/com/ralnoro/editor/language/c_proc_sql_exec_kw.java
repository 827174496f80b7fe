/*
 * Single-entry table holding BY, nested under the EXEC entry of c_proc_sql_kw.
 */
package com.ralnoro.editor.language;

class c_proc_sql_exec_kw
{
  public static SasKeywordInfo proc_sql_exec_kw[] = { new SasKeywordInfo("BY", null, 3, 0, null, 4, 0) };
}
