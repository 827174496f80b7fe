/*
 * BY-only table nested under the GROUP entry of c_proc_sql_kw.
 */
package com.ralnoro.editor.language;

class c_proc_sql_group_kw
{
  public static SasKeywordInfo proc_sql_group_kw[] = { new SasKeywordInfo("BY", null, 3, 0, null, 4, 0) };
}
