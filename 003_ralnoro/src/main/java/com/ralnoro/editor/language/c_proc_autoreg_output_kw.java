/*
 * Word table reached through the OUTPUT entry of c_proc_autoreg_kw. Every entry has the same
 * shape: no nested table, 0 as the fourth argument and 516 as the sixth. Only the word varies, so
 * the order of entries is the only other information the table holds.
 */
package com.ralnoro.editor.language;

class c_proc_autoreg_output_kw
{
    /**
     * The short spellings P, PM, R and RM are separate full entries placed right after PREDICTED,
     * PREDICTEDM, RESIDUAL and RESIDUALM. Nothing in the table ties a short form to its long form.
     * A new alias needs its own entry, and changing a long form's arguments leaves its short form
     * as it was.
     */
    public static SasKeywordInfo proc_autoreg_output_kw[] =
    {
	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ALPHACLI", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ALPHACLM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("ALPHACSM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("BLUS", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CEV", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CPEV", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CONSTANT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUMSQ", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUMUB", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUMLB", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUMSQUB", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("CUSUMSQLB", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("LCL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("LCLM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PREDICTED", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("P", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PREDICTEDM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("PM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RECPEV", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RECRES", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RESIDUAL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("R", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RESIDUALM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("RM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("TRANSFORM", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("UCL", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("UCLM", null, 3, 0, null, 516, 0)
    };

}
