/*
 * Static keyword table of nine entries. The first six use 0 as the fourth argument and 516 as the
 * sixth. WHERE, ATTRIB and INFORMAT use 9999 and 4, and ATTRIB alone nests the shared attribute
 * table.
 */
package com.ralnoro.editor.language;

class c_proc_dbf_kw {
    public static SasKeywordInfo proc_dbf_kw[] = {
        new SasKeywordInfo("DB2", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DB3", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DB4", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DB5", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
