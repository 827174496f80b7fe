/*
 * Forty-five entries, reached from the TRA entry of c_proc_prinqual_kw. Each has a fourth argument
 * of 0 and no nested table. Thirteen pass 516 and the other thirty-two pass 4. Where a longer name
 * starts with the same three letters, the three-letter entry carries the same arguments, so ORI
 * matches ORIGINAL, KNO matches KNOTS, and LOG matches LOGIT.
 */
package com.ralnoro.editor.language;

class c_proc_prinqual_tra_kw {
    /**
     * BY here passes 0 with no nested table, while the BY entry of c_proc_prinqual_kw passes 9999
     * with one. SM is the only two-letter name and has no longer companion. TSTANDARD and TST pass
     * 516, as they do in c_proc_prinqual_kw.
     */
    public static SasKeywordInfo[] proc_prinqual_tra_kw =
    {
        new SasKeywordInfo("ARSIN", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("EXP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LOG", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LOGIT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("POWER", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("RANK", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LINEAR", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MONOTONE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MSPLINE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OPSCORE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SPLINE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("UNTIE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("IDENTITY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SSPLINE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ORIGINAL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("ORI", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PARAMETER", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("PAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SM", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DEGREE", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("DEG", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("EVENLY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("EVE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("KNOTS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("KNO", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("BY", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NKNOTS", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NKN", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("ARS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("POW", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("RAN", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("LIN", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MON", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("MSP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("OPS", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SPL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("UNT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("IDE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SSP", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REFLECT", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TSTANDARD", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NAM", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("REF", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("TST", null, 3, 0, null, 516, 0)
    };
}
