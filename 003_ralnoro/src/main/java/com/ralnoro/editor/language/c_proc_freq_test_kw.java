/*
 * Holds a static table of 17 SasKeywordInfo records with no child tables and identical arguments
 * (3, 0, null, 4, 0), so the entries differ only by name.
 */
package com.ralnoro.editor.language;

class c_proc_freq_test_kw{
    /**
     * Names are unique and alphabetical, and U is a prefix of UCR and URC. AGREE and MEASURES also
     * appear in proc_freq_table_kw, but as separate objects.
     */
    public static SasKeywordInfo proc_freq_test_kw[] = {
        new SasKeywordInfo("AGREE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("GAMMA", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("KAPPA", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("KENTB", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LAMCR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LAMDAS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LAMRC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MEASURES", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PCORR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SCORR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SMDCR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SMDRC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("STUTC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("U", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("UCR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("URC", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("WTKAP", null, 3, 0, null, 4, 0)
    };
}
