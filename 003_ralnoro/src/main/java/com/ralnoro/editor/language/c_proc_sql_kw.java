/*
 * Builds the top-level word table and links it to the sub-tables in this package. It has
 * twenty-eight plain entries with a null second argument and 0 in the fourth slot, followed by
 * eighteen entries that pass another class's static array as the second argument and 9999 as the
 * fourth. Reading those fields while this class initializes makes the JVM initialize each
 * referenced class first, so each sub-table array is already built when stored here. This holds
 * only if no referenced class reads proc_sql_kw back during its own setup, because in such a cycle
 * Java would hand over a null field.
 */
package com.ralnoro.editor.language;

class c_proc_sql_kw
{
  /**
   * EXEC appears twice: once among the plain entries with no nested table, and once near the end
   * with the BY table and 9999. A search that stops at the first match by word therefore finds the
   * plain one. The twenty-eight plain words, DOUBLE through NOCHECK, appear in the same order and
   * with the same sixth-slot values in the reset table, which adds only DETAILS.
   */
  public static SasKeywordInfo proc_sql_kw[] = { 
      new SasKeywordInfo("DOUBLE", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NODOUBLE", null, 3, 0, null, 4, 0), 

      new SasKeywordInfo("DQUOTE", null, 3, 0, null, 516, 0), 

     new SasKeywordInfo("ERRORSTOP", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("NOERRORSTOP", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("EXEC", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NOEXEC", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("FEEDBACK", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NOFEEDBACK", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("FLOW", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NUMBER", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NONUMBER", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("PROMPT", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("NOPROMPT", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("STIMER", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("NOSTIMER", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("SORTMSG", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("SORTSEQ", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("INOBS", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("LOOPS", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("OUTOBS", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("UNDO_POLICY", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("BUFFERSIZE", null, 3, 0, null, 516, 0), 

      new SasKeywordInfo("UNDOPOLICY", null, 3, 0, null, 516, 0), 

      new SasKeywordInfo("GENERATE_OPT_ERRORS", null, 3, 0, null, 516, 0), 
      new SasKeywordInfo("NOCHECK", null, 3, 0, null, 4, 0), 

      new SasKeywordInfo("ALTER", c_proc_sql_alter_kw.proc_sql_alter_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("CREATE", c_proc_sql_create_kw.proc_sql_create_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("DELETE", c_proc_sql_delete_kw.proc_sql_delete_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("DESCRIBE", c_proc_sql_describe_kw.proc_sql_describe_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("DROP", c_proc_sql_drop_kw.proc_sql_drop_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("INSERT", c_proc_sql_insert_kw.proc_sql_insert_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("RESET", c_proc_sql_reset_kw.proc_sql_reset_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("SELECT", c_proc_sql_select_kw.proc_sql_select_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("UPDATE", c_proc_sql_update_kw.proc_sql_update_kw, 3, 9999, null, 4, 0), 
      new SasKeywordInfo("VALIDATE", c_proc_sql_validate_kw.proc_sql_validate_kw, 3, 9999, null, 4, 0), 
         new SasKeywordInfo("CONNECT", c_proc_sql_connect_kw.proc_sql_connect_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("DISCONNECT", c_proc_sql_disconnect_kw.proc_sql_disconnect_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("EXECUTE", c_proc_sql_execute_kw.proc_sql_execute_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("EXEC", c_proc_sql_exec_kw.proc_sql_exec_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("COLUMN", c_proc_sql_column_kw.proc_sql_column_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("GROUP", c_proc_sql_group_kw.proc_sql_group_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("HAVING", c_proc_sql_having_kw.proc_sql_having_kw, 3, 9999, null, 4, 0),        new SasKeywordInfo("ORDER", c_proc_sql_order_kw.proc_sql_order_kw, 3, 9999, null, 4, 0)        };
}
