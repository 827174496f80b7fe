/*
 * Defines the table nested under the INSERT entry of c_proc_sql_kw: forty-four SasKeywordInfo
 * elements packed onto a few long source lines. All of them have a null nested table, 3 and 0 in
 * the third and fourth slots, and 0 last. Only LABEL differs, carrying 516 in the sixth slot where
 * every other element carries 4.
 */
package com.ralnoro.editor.language;

class c_proc_sql_insert_kw
{
  /**
   * Eight words appear twice as separate elements: INTO, DISTINCT, USER, ALL, ANY, FROM, WHERE and
   * SELECT. That leaves thirty-six distinct words. Deleting one copy of any of these keeps the
   * word in the table, and counting matches for one of them gives 2, not 1. Because several source
   * lines hold many constructor calls, an entry is easiest to find by its word rather than by its
   * position.
   */
  public static SasKeywordInfo proc_sql_insert_kw[] = { 
              new SasKeywordInfo("INTO", null, 3, 0, null, 4, 0), new SasKeywordInfo("VALUES", null, 3, 0, null, 4, 0), new SasKeywordInfo("SET", null, 3, 0, null, 4, 0), new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0), new SasKeywordInfo("USER", null, 3, 0, null, 4, 0), new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0), 

              new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0), new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0), 
              new SasKeywordInfo("SELECT", null, 3, 0, null, 4, 0), 
              new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0), new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0), new SasKeywordInfo("INTO", null, 3, 0, null, 4, 0), new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0), new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0), new SasKeywordInfo("GROUP", null, 3, 0, null, 4, 0), new SasKeywordInfo("BY", null, 3, 0, null, 4, 0), new SasKeywordInfo("UNION", null, 3, 0, null, 4, 0), new SasKeywordInfo("INTERSECT", null, 3, 0, null, 4, 0), new SasKeywordInfo("EXCEPT", null, 3, 0, null, 4, 0), new SasKeywordInfo("OUTER", null, 3, 0, null, 4, 0), new SasKeywordInfo("HAVING", null, 3, 0, null, 4, 0), new SasKeywordInfo("AS", null, 3, 0, null, 4, 0), new SasKeywordInfo("SELECT", null, 3, 0, null, 4, 0), new SasKeywordInfo("AND", null, 3, 0, null, 4, 0), new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0), 
              new SasKeywordInfo("ORDER", null, 3, 0, null, 4, 0), new SasKeywordInfo("EXISTS", null, 3, 0, null, 4, 0), new SasKeywordInfo("CASE", null, 3, 0, null, 4, 0), 
              new SasKeywordInfo("WHEN", null, 3, 0, null, 4, 0), new SasKeywordInfo("THEN", null, 3, 0, null, 4, 0), new SasKeywordInfo("ELSE", null, 3, 0, null, 4, 0), new SasKeywordInfo("END", null, 3, 0, null, 4, 0), new SasKeywordInfo("IN", null, 3, 0, null, 4, 0), 

              new SasKeywordInfo("ASC", null, 3, 0, null, 4, 0), new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0), new SasKeywordInfo("USER", null, 3, 0, null, 4, 0), new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0), 

              new SasKeywordInfo("TO", null, 3, 0, null, 4, 0), 
              new SasKeywordInfo("LEFT", null, 3, 0, null, 4, 0), new SasKeywordInfo("RIGHT", null, 3, 0, null, 4, 0), new SasKeywordInfo("FULL", null, 3, 0, null, 4, 0), new SasKeywordInfo("JOIN", null, 3, 0, null, 4, 0), new SasKeywordInfo("ON", null, 3, 0, null, 4, 0) };
}
