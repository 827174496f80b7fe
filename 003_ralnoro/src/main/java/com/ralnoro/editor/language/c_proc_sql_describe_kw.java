/*
 * Six-word table nested under DESCRIBE in c_proc_sql_kw. TABLE, VIEW and CONSTRAINTS carry 4 in
 * the sixth slot, while READ, ENCRYPT and PW carry 516.
 */
package com.ralnoro.editor.language;

class c_proc_sql_describe_kw
{
  public static SasKeywordInfo proc_sql_describe_kw[] = { 
      new SasKeywordInfo("TABLE", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("VIEW", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("CONSTRAINTS", null, 3, 0, null, 4, 0), 
    new SasKeywordInfo("READ", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("ENCRYPT", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("PW", null, 3, 0, null, 516, 0) };
}
