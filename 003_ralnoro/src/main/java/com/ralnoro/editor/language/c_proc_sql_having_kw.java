/*
 * Four-word table, DISTINCT, USER, ALL and ANY, nested under HAVING in c_proc_sql_kw. The order
 * table repeats these same four words.
 */
package com.ralnoro.editor.language;

class c_proc_sql_having_kw
{
  public static SasKeywordInfo proc_sql_having_kw[] = { 
      new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("USER", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0) };
}
