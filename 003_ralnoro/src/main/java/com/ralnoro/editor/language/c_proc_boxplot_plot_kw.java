/*
 * Holds the keyword table for the PLOT statement of PROC BOXPLOT as one static array of
 * SasKeywordInfo entries, built once when the class is initialized. Each entry pairs a keyword
 * name with fixed numeric arguments. No entry passes a nested table in its second argument, so
 * none of these keywords leads to a sub-list. Code in the same package reads the data through the
 * static field. Instances of the class carry no state of their own.
 */
package com.ralnoro.editor.language;

/**
 *   keywords for the proc_boxplot plot statement
 */

class c_proc_boxplot_plot_kw
{
    /**
     * Its 73 entries run in alphabetical order by name, from ANNOTATE to WGRID. Every entry passes
     * the same values in every position except the sixth: null second and fifth arguments, 3 as
     * the third, 0 as the fourth and 0 as the last. The sixth argument is either 4 or 516; for
     * example ANNOTATE carries 516 and BLOCKREP carries 4. The meaning of each position is set by
     * SasKeywordInfo rather than here, so a new keyword should copy the arguments of a comparable
     * entry.
     */
    public static SasKeywordInfo[] proc_boxplot_plot_kw = {
        new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BLOCKLABELPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BLOCKLABTYPE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BLOCKPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BLOCKREP", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("BOXCONNECT", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("BOXSTYLE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BOXWIDTH", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BOXWIDTHSCALE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("BWSLEGEND", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CBLOCKLAB", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CBLOCKVAR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CBOXES", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CBOXFILL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CCONNECT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CFRAME", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CHREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CONTINUOUS", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CVREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("ENDGRID", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("GRID", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("HAXIS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HEIGHT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HMINOR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HOFFSET", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HREFLABELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HREFLABPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("IDCOLOR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("IDCTEXT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("IDFONT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("IDHEIGHT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("IDSYMBOL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("INTERVAL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LBOXES", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LENDGRID", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LGRID", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LHREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LVREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("MAXPANELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("MISSBREAK", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("NLEGEND", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOBYREF", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOFRAME", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOHLABEL", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOSERIFS", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOTCHES", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOTICKREP", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOVANGLE", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NPANELPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("PAGENUM", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("PAGENUMPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("PCTLDEF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("REPEAT", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("SKIPHLABELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("SYMBOLLEGEND", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("SYMBOLORDER", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("TOTPANELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("TURNHLABELS", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("VAXIS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VMINOR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VOFFSET", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VREFLABELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VREFLABPOS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VZERO", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("WAXIS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("WGRID", null, 3, 0, null, 516, 0)
    };

    /**
     * Empty package-private constructor; all the data lives in the static field, so an instance
     * adds nothing to it.
     */
    c_proc_boxplot_plot_kw()
    {
    }
}
