/*
 * Acts as the root of a keyword tree. Its first eight entries pass null and 0 as second and fourth
 * arguments. The remaining nineteen pass 9999 as fourth, and twelve of those also name a child
 * table, such as c_proc_glm_model_kw.proc_glm_model_kw. Reading each child field triggers that
 * class's initialization, so every child array exists before the root entry that points to it is
 * constructed.
 */
package com.ralnoro.editor.language;

/**
 * The static initializer depends on twelve other classes' fields, including those of
 * c_proc_glm_output_kw, c_proc_glm_random_kw, c_proc_glm_repeated_kw and c_proc_glm_test_kw.
 * Renaming any of those fields stops this class from compiling.
 */
class c_proc_glm_kw {
   /**
    * MANOVA appears twice. It is first listed among the leading entries with a null second
    * argument and 0. It appears again with c_proc_glm_manova_kw.proc_glm_manova_kw and 9999, so
    * the two uses of the name are distinct entries at different indexes.
    */
   public static SasKeywordInfo proc_glm_kw[] = {
      new SasKeywordInfo("ALPHA",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MANOVA",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NAMELEN",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ORDER",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("DATA",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MULTIPASS",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOPRINT",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("OUTSTAT",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CLASS",            null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("MODEL",            c_proc_glm_model_kw.proc_glm_model_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("ABSORB",           null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("BY",               c_proc_glm_by_kw.proc_glm_by_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("FREQ",             null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("ID",               null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("WEIGHT",           null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("CONTRAST",         c_proc_glm_contrast_kw.proc_glm_contrast_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("ESTIMATE",         c_proc_glm_estimate_kw.proc_glm_estimate_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("LSMEANS",          c_proc_glm_lsmeans_kw.proc_glm_lsmeans_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("MANOVA",           c_proc_glm_manova_kw.proc_glm_manova_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("MEANS",            c_proc_glm_means_kw.proc_glm_means_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("OUTPUT",           c_proc_glm_output_kw.proc_glm_output_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("RANDOM",           c_proc_glm_random_kw.proc_glm_random_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("REPEATED",         c_proc_glm_repeated_kw.proc_glm_repeated_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("TEST",             c_proc_glm_test_kw.proc_glm_test_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("WHERE",            null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("ATTRIB",           c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("INFORMAT",         null, 3, 9999, null, 4, 0)
   };
}
