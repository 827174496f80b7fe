package com.ralnoro.editor.language;

/**
 * Holds various Keyword arrays; the work is done by the individual keyword arrays
 */
public class SasGenKeywords
{

    /**
     * Never instantiated. The fields are public, static and not final, and they refer to the same
     * arrays held by the classes named on the right, so reassigning one affects every later
     * reader.
     */
    private SasGenKeywords()
    {
    }

    /**
     * This is the main global keyword list and is the start for the
     * global keyword tree.
     */
    public static SasKeywordInfo[] global_kw = c_global_kw.global_kw;

    /**
     * This is the keyword list to be used within proc statements.
     */
    public static SasKeywordInfo[] proc_kw = c_proc_kw.proc_kw;

    /**
     * This is the keyword list to be used within data steps.
     */
    public static SasKeywordInfo[] data_kw = c_data_kw.data_kw;

    /**
     * This is the keyword list that holds sub keywords within
     * global keywords which cannot show up elsewhere (such as
     * statementhole and axis).  Note: to use globalkw in searching,
     * simply cat globalkw and globalaxiskw.
     */
    public static SasKeywordInfo[] global_axis_kw = c_global_axis_kw.
        global_axis_kw;
}
