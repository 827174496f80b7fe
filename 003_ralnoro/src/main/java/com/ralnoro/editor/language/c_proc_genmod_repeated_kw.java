/*
 * Defines 26 flat keyword entries. Each has a null second argument, 3 as third, 0 as fourth and 0
 * as last, so the entries differ only by name and by whether the sixth argument is 516 or 4.
 */
package com.ralnoro.editor.language;

/**
 * The class exposes the table only as a static field; nothing here creates instances or changes
 * the array after it is built.
 */
class c_proc_genmod_repeated_kw {
   /**
    * SUBCLUSTER and SUBCLUST are adjacent spellings with identical arguments, as are WITHINSUBJECT
    * and WITHIN. CORR passes 516 here, while the CORR entry in the genmod lsmeans table passes 4,
    * so arguments are set per table, not per name.
    */
   public static SasKeywordInfo proc_genmod_repeated_kw[] = {
      new SasKeywordInfo("ALPHAINIT",        null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CONVERGE",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CORRW",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CORRB",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("COVB",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ECCORB",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ECOVB",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("INTERCEPT",        null, 3, 0, null, 516, 0),
      new SasKeywordInfo("INITIAL",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("LOGOR",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MAXITER",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MCORRB",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("MCOVB",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("MODELSE",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RUPDATE",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SORTED",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SUBCLUSTER",       null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SUBCLUST",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("TYPE",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CORR",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("V6CORR",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("WITHINSUBJECT",    null, 3, 0, null, 516, 0),
      new SasKeywordInfo("WITHIN",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("YPAIR",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ZDATA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ZROW",             null, 3, 0, null, 516, 0)
   };
}
