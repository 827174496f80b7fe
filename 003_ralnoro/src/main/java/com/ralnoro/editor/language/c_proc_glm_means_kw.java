/*
 * Builds the 32-entry child table that c_proc_glm_kw attaches to MEANS, with no further nesting
 * since every second argument is null. Seven entries pass 516 as the sixth argument, and the other
 * twenty-five pass 4.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private, so the public modifier on its field reaches only code inside
 * com.ralnoro.editor.language.
 */
class c_proc_glm_means_kw {
   /**
    * E, ETYPE and HTYPE pass 516 here, as they do in the manova table. The single-letter entries
    * differ: T passes 4 and W passes 516, so a short name does not by itself fix an entry's
    * arguments.
    */
   public static SasKeywordInfo proc_glm_means_kw[] = {
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("BON",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CLDIFF",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CLM",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DEPONLY",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DUNCAN",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DUNNETT",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DUNNETTL",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DUNNETTU",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CUNNETTU",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ETYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("GABRIEL",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("GT2",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("HOVTEST",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("HTYPE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("KRATIO",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("LINES",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("LSD",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NSORT",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOSORT",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("REGWQ",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SCHEFFE",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SIDAK",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SMM",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SNK",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("T",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("TYPE",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("TUKEY",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("W",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("WALLER",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("WELCH",            null, 3, 0, null, 4, 0)
   };
}
