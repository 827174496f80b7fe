/*
 * Defines a two-entry keyword table in which both entries share every constructor argument except
 * the name.
 */
package com.ralnoro.editor.language;

class c_proc_glm_random_kw
{
   public static SasKeywordInfo[] proc_glm_random_kw = {
     new SasKeywordInfo("Q", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("TEST", null,  3,
            0, null,  4, 0)
   };
}
