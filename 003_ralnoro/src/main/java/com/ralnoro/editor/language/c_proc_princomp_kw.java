/*
 * Twenty-two entries: fourteen with a fourth argument of 0, then eight with 9999. Among those
 * eight, only BY and ATTRIB carry nested tables, each read from another class as this one
 * initializes. The ATTRIB array is the same c_attrib_kw field handed to the ATTRIB entries of
 * c_proc_plot_kw and c_proc_prinqual_kw.
 */
package com.ralnoro.editor.language;

class c_proc_princomp_kw {
    /**
     * COV and COVARIANCE are separate entries with identical arguments, and so are SING and
     * SINGULAR. A change to one member of a pair has to be repeated on the other to keep the two
     * spellings alike.
     */
    public static SasKeywordInfo[] proc_princomp_kw =
    {
        new SasKeywordInfo("COV", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("COVARIANCE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("N", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOPRINT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OUTSTAT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SING", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SINGULAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("STD", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("VARDEF", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOINT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("PREFIX", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("STANDARD", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("BY", c_proc_princomp_by_kw.proc_princomp_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("PARTIAL", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };
}
