/*
 * Two-word table, TO and AS, nested under the CONNECT entry of c_proc_sql_kw.
 */
package com.ralnoro.editor.language;

class c_proc_sql_connect_kw
{
  public static SasKeywordInfo proc_sql_connect_kw[] = { 
      new SasKeywordInfo("TO", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("AS", null, 3, 0, null, 4, 0) };
}
