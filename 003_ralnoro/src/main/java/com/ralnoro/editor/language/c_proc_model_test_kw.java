/*
 * Builds a five-entry keyword table in which every second argument is null. OUT alone passes 516
 * as sixth argument, while WALD, LM, LR and ALL pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_model_test_kw {

	public static SasKeywordInfo[] proc_model_test_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("WALD", null,3,0, null,4,0),
      new SasKeywordInfo ("LM", null,3,0, null,4,0),
      new SasKeywordInfo ("LR", null,3,0, null,4,0),
      new SasKeywordInfo ("ALL", null,3,0, null,4,0),
      new SasKeywordInfo ("OUT", null,3,0, null,516,0)
    };

}
