/*
 * Lists 17 keyword entries without child tables. OUT is the only entry passing 516 as its sixth
 * argument; every other entry passes 4.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_output_kw {
   /**
    * The short forms PRED, P, L and U sit right after PREDICTED, PROB, LOWER and UPPER and carry
    * identical arguments, so an edit to one of a pair should be mirrored in the other.
    */
   public static SasKeywordInfo proc_genmod_output_kw[] = {
      new SasKeywordInfo("OUT",              null, 3, 0, null, 516, 0),
      new SasKeywordInfo("HESSWGT",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("LOWER",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("L",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PREDICTED",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PRED",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("PROB",             null, 3, 0, null, 4, 0),
      new SasKeywordInfo("P",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RESCHI",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RESDEV",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RESLIK",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("STDXBETA",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("STDRESCHI",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("STDRESDEV",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("UPPER",            null, 3, 0, null, 4, 0),
      new SasKeywordInfo("U",                null, 3, 0, null, 4, 0),
      new SasKeywordInfo("XBETA",            null, 3, 0, null, 4, 0)
   };
}
