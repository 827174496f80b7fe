/*
 * Single-entry table, FROM alone, nested under DISCONNECT in c_proc_sql_kw.
 */
package com.ralnoro.editor.language;

class c_proc_sql_disconnect_kw
{
  public static SasKeywordInfo proc_sql_disconnect_kw[] = { new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0) };
}
