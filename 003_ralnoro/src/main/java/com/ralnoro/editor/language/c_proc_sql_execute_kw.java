/*
 * BY-only table nested under EXECUTE in c_proc_sql_kw, matching the EXEC table.
 */
package com.ralnoro.editor.language;

class c_proc_sql_execute_kw
{
  public static SasKeywordInfo proc_sql_execute_kw[] = { new SasKeywordInfo("BY", null, 3, 0, null, 4, 0) };
}
