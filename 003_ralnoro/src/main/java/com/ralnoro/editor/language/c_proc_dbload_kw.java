/*
 * Defines one public static array of keyword entries. Three of them, LIST, RESET and ATTRIB, pass
 * a nested keyword array as their second argument, which ties this table to the list, reset and
 * attribute tables.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private, so only classes in this package can name the table, and its static
 * field is its only member.
 */
class c_proc_dbload_kw {
    /**
     * The array is built once when the class is initialized, and every reader shares that one
     * instance. It is not final, so any code in the package could replace it or overwrite its
     * entries. The three entries with 0 as the fourth argument (DBMS, DATA, APPEND) come before
     * all the 9999 ones.
     */
    public static SasKeywordInfo proc_dbload_kw[] = {
        new SasKeywordInfo("DBMS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("APPEND", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ACCDESC", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("COMMIT", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("DELETE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ERRLIMIT", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("IN", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("DATABASE", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("DSN", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("LABEL", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("LIMIT", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("LIST", c_proc_dbload_list_kw.proc_dbload_list_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("LOAD", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("NULLS", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("PASSWORD", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("PASS", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("PWD", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("PW", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("USING", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("RENAME", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("RESET", c_proc_dbload_reset_kw.proc_dbload_reset_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("SQL", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("TABLE", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("TYPE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("USER", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("UID", null, 3, 9999, null, 516, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
