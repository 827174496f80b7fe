/*
 * Defines the twenty-nine-word table nested under the RESET entry of c_proc_sql_kw. It repeats the
 * twenty-eight plain words at the head of c_proc_sql_kw in the same order and with the same
 * sixth-slot values. It adds DETAILS, with 516, between NOEXEC and FEEDBACK.
 */
package com.ralnoro.editor.language;

class c_proc_sql_reset_kw
{
  /**
   * Ten entries carry 516: DQUOTE, DETAILS, SORTSEQ, INOBS, LOOPS, OUTOBS, UNDO_POLICY,
   * BUFFERSIZE, UNDOPOLICY and GENERATE_OPT_ERRORS. The other nineteen carry 4. UNDO_POLICY and
   * UNDOPOLICY are separate elements, so both spellings are present as distinct words. Adding a
   * word to the plain part of c_proc_sql_kw does not add it here; each list is written out in
   * full.
   */
  public static SasKeywordInfo proc_sql_reset_kw[] = { 
      new SasKeywordInfo("DOUBLE", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NODOUBLE", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("DQUOTE", null, 3, 0, null, 516, 0), 
     new SasKeywordInfo("ERRORSTOP", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("NOERRORSTOP", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("EXEC", null, 3, 0, null, 4, 0), 
      new SasKeywordInfo("NOEXEC", null, 3, 0, null, 4, 0), 
     new SasKeywordInfo("DETAILS", null, 3, 0, null, 516, 0), 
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
      new SasKeywordInfo("NOCHECK", null, 3, 0, null, 4, 0) };
}
