/*
 * Top-level table for the proc_autoreg words. DATA and OUTEST pass 0 and 516, COVOUT passes 0 and
 * 4, and every later entry passes 9999 and 4.
 */
package com.ralnoro.editor.language;

class c_proc_autoreg_kw
{
    /**
     * MODEL, HETERO, TEST and OUTPUT link their own tables, and ATTRIB links
     * c_attrib_kw.attrib_kw. BY, RESTRICT, WHERE and INFORMAT have none. The word TEST here is
     * separate from the TEST entry inside the hetero table, which passes 516.
     */
    public static SasKeywordInfo proc_autoreg_kw[] =
    {

	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("OUTEST", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("COVOUT", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("BY", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("MODEL", c_proc_autoreg_model_kw.proc_autoreg_model_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("HETERO", c_proc_autoreg_hetero_kw.proc_autoreg_hetero_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("RESTRICT", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("TEST", c_proc_autoreg_test_kw.proc_autoreg_test_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("OUTPUT", c_proc_autoreg_output_kw.proc_autoreg_output_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };

}
