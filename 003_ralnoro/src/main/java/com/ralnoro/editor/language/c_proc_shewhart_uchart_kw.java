/*
 * Supplies one fixed table of SasKeywordInfo records, one for each option name listed for the
 * UCHART statement of PROC SHEWHART. The table is built once, when the class is first initialised,
 * and is read through its static field; the class holds no other logic. Every record passes null
 * as its second and fifth arguments, 3 as its third, and 0 as its fourth and seventh. The keyword
 * name and the sixth argument are therefore the only values that differ from one entry to the
 * next, so any reader that tells these keywords apart can do so only by name or by that sixth
 * value.
 */
package com.ralnoro.editor.language;

/**
 * Holds the keyword list for the UCHART statement of PROC SHEWHART. The class is package-private,
 * so only code in com.ralnoro.editor.language can reach the array through it. All state is static, so
 * the class exists only to carry that one table.
 */
class c_proc_shewhart_uchart_kw
{

    public static SasKeywordInfo proc_shewhart_uchart_kw[] = {
        new SasKeywordInfo("TABLE", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLES", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLEALL", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLECENTRAL", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLEID", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLELEGEND", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("TABLEOUTLIM", null, 3, 0, null, 4, 0), new SasKeywordInfo("TABLETESTS", null, 3, 0, null, 4, 0), new SasKeywordInfo("CHREF", null, 3, 0, null, 516, 0), new SasKeywordInfo("CVREF", null, 3, 0, null, 516, 0), new SasKeywordInfo("HREF", null, 3, 0, null, 516, 0), new SasKeywordInfo("HREFCHAR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HREFLABELS", null, 3, 0, null, 516, 0), new SasKeywordInfo("HREFLABPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("LHREF", null, 3, 0, null, 516, 0), new SasKeywordInfo("LVREF", null, 3, 0, null, 516, 0), new SasKeywordInfo("NOBYREF", null, 3, 0, null, 4, 0), new SasKeywordInfo("VREF", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VREFCHAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("VREFLABELS", null, 3, 0, null, 516, 0), new SasKeywordInfo("VREFLABPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTS", null, 3, 0, null, 516, 0), new SasKeywordInfo("TEST2RUN", null, 3, 0, null, 516, 0), new SasKeywordInfo("TEST3RUN", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("TESTACROSS", null, 3, 0, null, 4, 0), new SasKeywordInfo("TESTLABEL", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTNMETHOD", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTOVERLAP", null, 3, 0, null, 4, 0), new SasKeywordInfo("ZONELABELS", null, 3, 0, null, 4, 0), new SasKeywordInfo("ZONES", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("ZONEVALPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("ZONEVALUES", null, 3, 0, null, 4, 0), new SasKeywordInfo("CTESTS", null, 3, 0, null, 516, 0), new SasKeywordInfo("CZONES", null, 3, 0, null, 516, 0), new SasKeywordInfo("LABELFONT", null, 3, 0, null, 516, 0), new SasKeywordInfo("LABELHEIGHT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LTESTS", null, 3, 0, null, 516, 0), new SasKeywordInfo("LZONES", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTFONT", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTHEIGHT", null, 3, 0, null, 516, 0), new SasKeywordInfo("TESTCHAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("ZONECHAR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CCLIP", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPCHAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPFACTOR", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPLEGEND", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPLEGPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPSUBCHAR", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CLIPSYMBOL", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIPSYMBOLHT", null, 3, 0, null, 516, 0), new SasKeywordInfo("BLOCKLABELPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("BLOCKLABTYPE", null, 3, 0, null, 516, 0), new SasKeywordInfo("BLOCKPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("BLOCKREP", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("CBLOCKLAB", null, 3, 0, null, 516, 0), new SasKeywordInfo("CBLOCKVAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("CAXIS", null, 3, 0, null, 516, 0), new SasKeywordInfo("CFRAME", null, 3, 0, null, 516, 0), new SasKeywordInfo("CTEXT", null, 3, 0, null, 516, 0), new SasKeywordInfo("HAXIS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("HEIGHT", null, 3, 0, null, 516, 0), new SasKeywordInfo("HMINOR", null, 3, 0, null, 516, 0), new SasKeywordInfo("HOFFSET", null, 3, 0, null, 516, 0), new SasKeywordInfo("NOHLABEL", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOTICKREP", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOTRUNC", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOVANGLE", null, 3, 0, null, 4, 0), new SasKeywordInfo("SKIPHLABELS", null, 3, 0, null, 516, 0), new SasKeywordInfo("TURNHLABELS", null, 3, 0, null, 4, 0), new SasKeywordInfo("VAXIS", null, 3, 0, null, 516, 0), new SasKeywordInfo("VMINOR", null, 3, 0, null, 516, 0), new SasKeywordInfo("VOFFSET", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("VZERO", null, 3, 0, null, 4, 0), new SasKeywordInfo("VZERO2", null, 3, 0, null, 4, 0), new SasKeywordInfo("WAXIS", null, 3, 0, null, 516, 0), new SasKeywordInfo("ALPHA", null, 3, 0, null, 516, 0), new SasKeywordInfo("LIMITN", null, 3, 0, null, 516, 0), new SasKeywordInfo("NOREADLIMITS", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("READALPHA", null, 3, 0, null, 4, 0), new SasKeywordInfo("READINDEXES", null, 3, 0, null, 516, 0), new SasKeywordInfo("READLIMITS", null, 3, 0, null, 4, 0), new SasKeywordInfo("SIGMAS", null, 3, 0, null, 516, 0), new SasKeywordInfo("CINFILL", null, 3, 0, null, 516, 0), new SasKeywordInfo("CLIMITS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LCLLABEL", null, 3, 0, null, 516, 0), new SasKeywordInfo("LIMLABSUBCHAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("LLIMITS", null, 3, 0, null, 516, 0), new SasKeywordInfo("NDECIMAL", null, 3, 0, null, 516, 0), new SasKeywordInfo("NOCTL", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLCL", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("NOLIMITLABEL", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLIMITS", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLIMITSFRAME", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLIMITSLEGEND", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLIMIT0", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOUCL", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("UCLLABEL", null, 3, 0, null, 516, 0), new SasKeywordInfo("USYMBOL", null, 3, 0, null, 516, 0), new SasKeywordInfo("WLIMITS", null, 3, 0, null, 516, 0), new SasKeywordInfo("ENDGRID", null, 3, 0, null, 4, 0), new SasKeywordInfo("GRID", null, 3, 0, null, 4, 0), new SasKeywordInfo("LENDGRID", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("LGRID", null, 3, 0, null, 516, 0), new SasKeywordInfo("WGRID", null, 3, 0, null, 516, 0), new SasKeywordInfo("ALLLABEL", null, 3, 0, null, 516, 0), new SasKeywordInfo("CCONNECT", null, 3, 0, null, 516, 0), new SasKeywordInfo("CFRAMELAB", null, 3, 0, null, 516, 0), new SasKeywordInfo("CNEEDLES", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CONNECTCHAR", null, 3, 0, null, 516, 0), new SasKeywordInfo("COUT", null, 3, 0, null, 516, 0), new SasKeywordInfo("COUTFILL", null, 3, 0, null, 516, 0), new SasKeywordInfo("NEEDLES", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOCONNECT", null, 3, 0, null, 4, 0), new SasKeywordInfo("OUTLABEL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("SYMBOLCHARS", null, 3, 0, null, 516, 0), new SasKeywordInfo("SYMBOLLEGEND", null, 3, 0, null, 516, 0), new SasKeywordInfo("SYMBOLORDER", null, 3, 0, null, 516, 0), new SasKeywordInfo("CPHASEBOX", null, 3, 0, null, 516, 0), new SasKeywordInfo("CPHASEBOXCONNECT", null, 3, 0, null, 516, 0), new SasKeywordInfo("CPHASEBOXFILL", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CPHASELEG", null, 3, 0, null, 516, 0), new SasKeywordInfo("CPHASEMEANCONNECT", null, 3, 0, null, 516, 0), new SasKeywordInfo("NOPHASEFRAME", null, 3, 0, null, 4, 0), new SasKeywordInfo("OUTPHASE", null, 3, 0, null, 516, 0), new SasKeywordInfo("PHASEBREAK", null, 3, 0, null, 4, 0), new SasKeywordInfo("PHASELABTYPE", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("PHASELEGEND", null, 3, 0, null, 4, 0), new SasKeywordInfo("PHASEMEANSYMBOL", null, 3, 0, null, 516, 0), new SasKeywordInfo("PHASEREF", null, 3, 0, null, 4, 0), new SasKeywordInfo("READPHASES", null, 3, 0, null, 516, 0), new SasKeywordInfo("TYPE", null, 3, 0, null, 516, 0), new SasKeywordInfo("U0", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("MISSBREAK", null, 3, 0, null, 4, 0), new SasKeywordInfo("SUBGROUPN", null, 3, 0, null, 516, 0), new SasKeywordInfo("IMAGEMAP", null, 3, 0, null, 516, 0), new SasKeywordInfo("OUTHISTORY", null, 3, 0, null, 516, 0), new SasKeywordInfo("OUTINDEX", null, 3, 0, null, 516, 0), new SasKeywordInfo("OUTLIMITS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("OUTTABLE", null, 3, 0, null, 516, 0), new SasKeywordInfo("ALLN", null, 3, 0, null, 4, 0), new SasKeywordInfo("BILEVEL", null, 3, 0, null, 4, 0), new SasKeywordInfo("EXCHART", null, 3, 0, null, 4, 0), new SasKeywordInfo("INTERVAL", null, 3, 0, null, 516, 0), new SasKeywordInfo("MAXPANELS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("NMARKERS", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOCHART", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOFRAME", null, 3, 0, null, 4, 0), new SasKeywordInfo("NOLEGEND", null, 3, 0, null, 4, 0), new SasKeywordInfo("NPANELPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("REPEAT", null, 3, 0, null, 4, 0), 
        new SasKeywordInfo("TOTPANELS", null, 3, 0, null, 516, 0), new SasKeywordInfo("ZEROSTD", null, 3, 0, null, 4, 0), new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0), new SasKeywordInfo("DESCRIPTION", null, 3, 0, null, 516, 0), new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0), new SasKeywordInfo("HTML", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("NAME", null, 3, 0, null, 516, 0), new SasKeywordInfo("PAGENUM", null, 3, 0, null, 516, 0), new SasKeywordInfo("PAGENUMPOS", null, 3, 0, null, 516, 0), new SasKeywordInfo("CSTARCIRCLES", null, 3, 0, null, 516, 0), new SasKeywordInfo("CSTARFILL", null, 3, 0, null, 516, 0), new SasKeywordInfo("CSTAROUT", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("CSTARS", null, 3, 0, null, 516, 0), new SasKeywordInfo("LSTARCIRCLES", null, 3, 0, null, 516, 0), new SasKeywordInfo("LSTARS", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARBDRADIUS", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARCIRCLES", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARINRADIUS", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("STARLABEL", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARLEGEND", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARLEGENDLAB", null, 3, 0, null, 516, 0), new SasKeywordInfo("STAROUTRADIUS", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARSPEC", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARSTART", null, 3, 0, null, 516, 0), 
        new SasKeywordInfo("STARTYPE", null, 3, 0, null, 516, 0), new SasKeywordInfo("STARVERTICES", null, 3, 0, null, 516, 0), new SasKeywordInfo("WSTARCIRCLES", null, 3, 0, null, 516, 0), new SasKeywordInfo("WSTARS", null, 3, 0, null, 516, 0)
    };

    /**
     * The package-private no-argument constructor does nothing, and an instance holds no state of
     * its own, because the only member is the static array above. Reading the keyword table never
     * requires creating an object, since the array is filled during class initialisation and not
     * in this constructor.
     */
    c_proc_shewhart_uchart_kw()
    {
    }
}
