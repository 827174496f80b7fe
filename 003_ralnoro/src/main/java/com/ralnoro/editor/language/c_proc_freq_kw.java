/*
 * Defines the top keyword table for the FREQ procedure. BY, EXACT, OUTPUT, TABLES, TABLE and TEST
 * link to their own child arrays, and ATTRIB links to c_attrib_kw.attrib_kw. Building this array
 * initializes each linked class first, so every link holds that class's finished array.
 */
package com.ralnoro.editor.language;

class c_proc_freq_kw {

    /**
     * Six entries with fourth value 0 come before ten with 9999, and among those six only DATA,
     * FORMCHAR and ORDER use 516. TABLES and TABLE point to two different arrays, so editing one
     * leaves the other unchanged.
     */
    public static SasKeywordInfo[]	proc_freq_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DATA",	null, 
        3, 0, null, 516, 0),
        new SasKeywordInfo ( "COMPRESS",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "FORMCHAR",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "NOPRINT",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "ORDER",	null, 3, 0, null, 516, 0),
        new SasKeywordInfo ( "PAGE",	null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "BY",	c_proc_freq_by_kw.proc_freq_by_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "EXACT",	c_proc_freq_exact_kw.proc_freq_exact_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "OUTPUT",	c_proc_freq_output_kw.proc_freq_output_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "TABLES",	c_proc_freq_tables_kw.proc_freq_tables_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "TABLE",	c_proc_freq_table_kw.proc_freq_table_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "TEST",	c_proc_freq_test_kw.proc_freq_test_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "WEIGHT",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "WHERE",	null, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "ATTRIB",	c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
        new SasKeywordInfo ( "INFORMAT",	null, 3, 9999, null, 4, 0), };
}
