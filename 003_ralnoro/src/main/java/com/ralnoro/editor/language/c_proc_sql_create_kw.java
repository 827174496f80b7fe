/*
 * Defines the forty-eight-element table that the CREATE entry of c_proc_sql_kw passes as its
 * nested table, one level below the top-level word list. Each element is a SasKeywordInfo built
 * from one upper-case word and fixed arguments, so the array is pure data and nothing here reads
 * or searches it. The field is public, static and not final, so any code in the package can
 * replace the array or change its elements. c_proc_sql_kw keeps whatever array the field held when
 * that class was initialized.
 */
package com.ralnoro.editor.language;

/**
 * Counting out the second ON and the second WHERE leaves forty-six distinct words. The second
 * WHERE sits after FORMAT, well apart from the first. CHAR and INT carry 4 and LABEL and INFORMAT
 * carry 516, which are the same values the column table gives those words.
 */
class c_proc_sql_create_kw
{
  /**
   * Every entry has a null nested table and 0 in the fourth slot. ON and WHERE each appear twice
   * as separate elements, so removing one copy leaves the word present. TYPE, LABEL, ALTER, READ,
   * ENCRYPT, PW, INFORMAT and FORMAT carry 516 rather than 4. FORMAT carries 516 here, as the column
   * table gives it, so the two tables share values for the same word.
   */
  public static SasKeywordInfo proc_sql_create_kw[] = { 
          new SasKeywordInfo("TABLE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("VIEW", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("INDEX", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("UNIQUE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("DISTINCT", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("NOT", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("NULL", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("CHECK", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("PRIMARY", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("KEY", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("FOREIGN", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("REFERENCES", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ON", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("DELETE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("UPDATE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("LIKE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("LIBNAME", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ORDER", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("BY", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("AS", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("SELECT", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("FROM", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("USING", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ON", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("WHEN", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("THEN", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ELSE", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ASC", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("DESC", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("USER", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("ANY", null, 3, 0, null, 4, 0), 
          new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0), 

          new SasKeywordInfo("IN", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("CHAR", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("INT", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("NUM", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("FORMAT", null, 3, 0, null, 516, 0), 
       new SasKeywordInfo("WHERE", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("AND", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("ALTER", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("READ", null, 3, 0, null, 516, 0), 

      new SasKeywordInfo("ENCRYPT", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("PW", null, 3, 0, null, 516, 0), 
       new SasKeywordInfo("CONSTRAINT", null, 3, 0, null, 4, 0), 
       new SasKeywordInfo("SET", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("INFORMAT", null, 3, 0, null, 516, 0) };
}
