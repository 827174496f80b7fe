/*
 * Holds ten alphabetically ordered entries with no child tables. The sixth argument is 516 for
 * AXIS1, AXIS2, NAXIS1, NAXIS2, NEAR and SMOOTH, and 4 for JOIN, NOSCALE, PARTIAL and SPLINE.
 */
package com.ralnoro.editor.language;

class c_proc_g3grid_grid_kw{
    public static SasKeywordInfo proc_g3grid_grid_kw[] = {
        new SasKeywordInfo("AXIS1", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("AXIS2", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("JOIN", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("NAXIS1", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NAXIS2", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NEAR", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("NOSCALE", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PARTIAL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("SMOOTH", null, 3, 0, null, 516, 0),
        new SasKeywordInfo("SPLINE", null, 3, 0, null, 4, 0)
    };
}
