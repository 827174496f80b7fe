/*
 * Defines the 26-entry child table attached to MODEL in c_proc_glm_kw. Only ALPHA, SINGULAR and
 * ZETA pass 516 as the sixth argument; the remaining 23 pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_glm_model_kw {
   /**
    * INTERCEPT and INT, and INVERSE and I, sit in adjacent pairs with matching arguments.
    * INTERCEPT passes 4 here but 516 in the genmod model and repeated tables, so an edit to a name
    * in one table leaves the others unchanged.
    */
   public static SasKeywordInfo proc_glm_model_kw[] = {
      new SasKeywordInfo("ALIASING",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CLI",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CLM",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("CLPARM",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E1",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E2",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E3",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("E4",               null, 3, 0, null, 4, 0),
      new SasKeywordInfo("INTERCEPT",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("INT",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("INVERSE",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("I",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOINT",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOUNI",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("P",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SINGULAR",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SOLUTION",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SS1",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SS2",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SS3",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SS4",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("TOLERANCE",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("XPX",              null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ZETA",             null, 3, 0, null, 516, 0)
   };
}
