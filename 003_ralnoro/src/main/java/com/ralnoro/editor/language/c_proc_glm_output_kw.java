/*
 * Holds one fixed keyword table of three entries whose only difference is the name string; each
 * passes null as its second argument, so no nested table hangs below these names.
 */
package com.ralnoro.editor.language;

class c_proc_glm_output_kw
{
   public static SasKeywordInfo[] proc_glm_output_kw = {
     new SasKeywordInfo("OUT", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("KEYWORD", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("ALPHA", null,  3,
            0, null,  516, 0)
   };
}
