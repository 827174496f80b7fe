/*
 * Holds the eighteen-element table that the COLUMN entry of c_proc_sql_kw passes as its second
 * constructor argument. Every element has a null nested table, 3 and 0 in the third and fourth
 * slots, and 0 last.
 */
package com.ralnoro.editor.language;

class c_proc_sql_column_kw
{
  /**
   * The first fourteen words carry 4 in the sixth slot, while INFORMAT, FORMAT, LABEL and LENGTH
   * carry 516. The create table gives FORMAT, LABEL and INFORMAT the same 516.
   */
  public static SasKeywordInfo proc_sql_column_kw[] = {
      new SasKeywordInfo("CHAR", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("CHARACTER", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("VARCHAR", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("INT", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("INTEGER", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("SMALLINT", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("DEC", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("DECIMAL", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("NUMERIC", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("FLOAT", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("REAL", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("DOUBLE", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("PRECISION", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("DATE", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("INFORMAT", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("FORMAT", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("LENGTH", null, 3, 0, null, 516, 0) };
}
