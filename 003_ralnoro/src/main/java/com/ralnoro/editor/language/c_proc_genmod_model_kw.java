/*
 * Defines a flat keyword table of 38 entries. None of them links to a further table, since every
 * second argument is null. Each entry is built once when the class initializes. After that, the
 * array is reachable from anywhere in the package through the static field.
 */
package com.ralnoro.editor.language;

/**
 * The class holds only this static table and has no constructor or methods, so code in the package
 * reads the array directly through the class name.
 */
class c_proc_genmod_model_kw {
   /**
    * The field is public, static and not final, so every reader shares the same array object, and
    * it could be replaced or edited in place. Shortened spellings repeat the arguments of their
    * long form. For example, ALPHA, ALPH and A all pass 516, while PREDICTED, PRED and P all pass
    * 4. A change to one spelling needs the same change to the others.
    */
   public static SasKeywordInfo proc_genmod_model_kw[] = {
      new SasKeywordInfo("AGGREGATE",        null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ALPH",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("A",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CICOV",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CL",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CONVERGE",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CORRB",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("COVB",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("DIST",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("D",                null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ERROR",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ERR",              null, 3, 0, null, 516, 0),
      new SasKeywordInfo("EXPECTED",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ID",               null, 3, 0, null, 516, 0),
      new SasKeywordInfo("INITIAL",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("INTERCEPT",        null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ITPRINT",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("LINK",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("LRCI",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("MAXITER",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("NOINT",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOSCALE",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("OFFSET",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("OBSTATS",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PREDICTED",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PRED",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("P",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RESIDUALS",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("R",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SCALE",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SCORING",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SINGULAR",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("TYPE1",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("TYPE3",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("WALD",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("WALDCI",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("XVARS",            null, 3, 0, null, 4, 0)
   };
}
