/*
 * Seven-word table nested under ORDER in c_proc_sql_kw. It holds BY, then ASC and DESC, then
 * DISTINCT, USER, ALL and ANY, which together make up the whole having table.
 */
package com.ralnoro.editor.language;

class c_proc_sql_order_kw
{
  public static SasKeywordInfo proc_sql_order_kw[] = { 
      new SasKeywordInfo("BY", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("ASC", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("USER", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0) };
}
