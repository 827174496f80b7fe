/*
 * Lists the words of the c_proc_append_kw table in declared order. BASE, APPENDVER and DATA pass 0
 * and 516. FORCE passes 0 and 4, and the last three entries pass 9999 and 4.
 */
package com.ralnoro.editor.language;

class c_proc_append_kw
{
    /**
     * ATTRIB is the only entry that links a nested table, the shared c_attrib_kw.attrib_kw array,
     * which other tables also reference.
     */
    public static SasKeywordInfo proc_append_kw[] =
    {

	new SasKeywordInfo("BASE", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("APPENDVER", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("FORCE", null, 3, 0, null, 4, 0),

	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),

	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),

	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
    };

}
