/*
 * Sixty-seven entries in three runs. First come thirty full names with a fourth argument of 0,
 * then twenty-eight shorter names also with 0, then nine entries with 9999. TRANSFORM, BY, TRA and
 * ATTRIB among the last nine take nested tables, read from other classes while this class
 * initializes. TRANSFORM and TRA name two distinct fields, c_proc_prinqual_transform_kw and
 * c_proc_prinqual_tra_kw, so each name leads to its own table.
 */
package com.ralnoro.editor.language;

/**
 * Every shorter name except STD repeats the arguments of a full name that shares its first three
 * letters. For example, CHA and CHANGE both pass 516, NOP and NOPRINT both pass 4, and APP and
 * APPROX both match APPROXIMATIONS at 4. When a full entry's arguments change, its shorter twin
 * has to be changed with it, or the two spellings will carry different arguments.
 */
class c_proc_prinqual_kw {
    /**
     * Some names here also appear in c_proc_prinqual_tra_kw with other arguments. REF passes 516
     * here, matching REFRESH, but 4 there beside REFLECT. UNTIE, UNT, MONOTONE and MON likewise
     * pass 516 here and 4 there, so the arguments seen for a name depend on which table was
     * reached.
     */
    public static SasKeywordInfo[] proc_prinqual_kw =
    {
        new SasKeywordInfo("APREFIX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("APPROXIMATIONS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CCONVERGE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CONVERGE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CORRELATIONS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DUMMY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MAXITER", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("METHOD", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("N", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOMISS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REFRESH", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REPLACE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TPREFIX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CHANGE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("COVARIANCE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("INITITER", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MDPREF", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MONOTONE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOCHECK", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PREFIX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REITERATE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SCORES", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("STANDARD", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TSTANDARD", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("UNTIE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("APR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CCO", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("CON", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("COR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("DUM", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MAX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MET", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOM", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("REF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SIN", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TPR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TYP", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("UNT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("TST", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("STD", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SCO", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("REI", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PRE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NOC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MON", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("MDP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("INI", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("COV", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("CHA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("APP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("APPROX", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TRANSFORM", c_proc_prinqual_transform_kw.proc_prinqual_transform_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("BY", c_proc_prinqual_by_kw.proc_prinqual_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ID", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("TRA", c_proc_prinqual_tra_kw.proc_prinqual_tra_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
