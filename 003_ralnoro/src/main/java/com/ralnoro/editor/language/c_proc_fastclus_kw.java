/*
 * Builds the keyword table for the FASTCLUS procedure as a public static array of SasKeywordInfo
 * entries, one entry per spelling. BY links to c_proc_fastclus_by_kw.proc_fastclus_by_kw and
 * ATTRIB links to c_attrib_kw.attrib_kw, so the keyword data forms a tree of arrays. Reading each
 * linked field while this array is built initializes that class first, so the entry gets the
 * finished child array, provided no child table refers back to this one. Every entry passes 3,
 * null and 0 in the third, fifth and seventh positions, and entries differ only in name, child
 * table, fourth value and sixth value.
 */
package com.ralnoro.editor.language;

/**
 * Holds nothing but the one array, and because the class is package-private its public field can
 * be reached only from this package.
 */
class c_proc_fastclus_kw {

    /**
     * The 38 entries with fourth value 0 come first and the 8 with 9999 follow, and only 9999
     * entries (BY and ATTRIB here) carry a child table. Short and long spellings are separate
     * entries with matching values: DIST and DISTANCE both use 4, and CONV and CONVERGE both use
     * 516. A change to one spelling therefore has to be repeated on the other.
     */
    public static SasKeywordInfo[]	proc_fastclus_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "MAXCLUSTERS",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "RADIUS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "BINS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "CONV",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "CONVERGE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DELETE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DRIFT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "HP",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "IMPUTE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "IRLS",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "L",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "LIST",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "MAXC",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAXCLUSTERS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MEAN",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOPRINT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "OUTITER",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "OUTS",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "OUTSTAT",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "R",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "REPLACE",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "SHORT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "SUMMARY",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "CLUSTER",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DATA",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "DISTANCE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "DIST",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "HC",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "INSTAT",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "LEAST",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "MAXITER",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOMISS",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "OUT",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "OUTSEED",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "RANDOM",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "SEED",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "STRICT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "VARDEF",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "VAR",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "ID",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "FREQ",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "WEIGHT",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "BY",	c_proc_fastclus_by_kw.proc_fastclus_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "WHERE",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "ATTRIB",	c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "INFORMAT",	null, 3, 9999, null, 4, 0), };
}
