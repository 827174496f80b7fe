/*
 * Builds a static array of keyword descriptors, filled once at class initialization, in which
 * every entry has a null second argument and so links to no child table.
 */
package com.ralnoro.editor.language;

class c_global_systask_kw {
   /**
    * Only TASKNAME and MNAME pass 516 as the sixth argument; the other twelve entries pass 4.
    */
   public static SasKeywordInfo global_systask_kw[] = {
          new SasKeywordInfo("XWAIT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOXWAIT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("WAIT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOWAIT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("TASKNAME", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("MNAME", null, 3, 0, null, 516, 0),
          new SasKeywordInfo("STATUS", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("SHELL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("LIST", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("_ALL_", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("STATVAR", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("KILL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("COMMAND", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("STATE", null, 3, 0, null, 4, 0)
   };
}
