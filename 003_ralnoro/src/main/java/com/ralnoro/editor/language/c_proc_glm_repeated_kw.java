/*
 * Holds a flat keyword table of seventeen entries that passes null as every second argument, so it
 * links to no further tables. All entries share the third, fourth, fifth and seventh arguments.
 * They split only on the sixth argument, where HTYPE alone passes 516 and every other entry passes
 * 4.
 */
package com.ralnoro.editor.language;

/**
 * Has no members besides the static array, so it is never instantiated and works only as a holder
 * for that field.
 */
class c_proc_glm_repeated_kw
{
   /**
    * The array is built once, when the class is first initialized, and keeps source order. Any
    * code that reads the field shares that one array object.
    */
   public static SasKeywordInfo[] proc_glm_repeated_kw = {
     new SasKeywordInfo("CONTRAST", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("HELMERT", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("IDENTITY", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("MEAN", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PLYNOMIAL", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("POLYNOMIAL", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PROFILE", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("CANONICAL", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("HTYPE", null,  3,
            0, null,  516, 0),
     new SasKeywordInfo("MEAN", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("NOM", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("MOU", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PRINTE", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PRINTH", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PRINTM", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("PRINTRV", null,  3,
            0, null,  4, 0),
     new SasKeywordInfo("SUMMARY", null,  3,
            0, null,  4, 0)
   };
}
