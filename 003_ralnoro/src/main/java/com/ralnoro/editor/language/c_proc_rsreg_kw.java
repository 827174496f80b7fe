/*
 * Top-level table for the rsreg procedure: three options with 0 in the fourth slot, then eight
 * statements with 9999, of which MODEL, RIDGE, BY and ATTRIB open nested tables.
 */
package com.ralnoro.editor.language;

class c_proc_rsreg_kw
{
    /**
     * The blank line only separates options from statements and leaves the order of the entries
     * unchanged.
     */
    public static SasKeywordInfo proc_rsreg_kw[] =  
        {
	new SasKeywordInfo("DATA",null,3,0, null, 516, 0),
	new SasKeywordInfo("NOPRINT",null,3,0, null, 4, 0),
	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),

	new SasKeywordInfo("MODEL",c_proc_rsreg_model_kw.proc_rsreg_model_kw,3,9999, null, 4, 0),
	new SasKeywordInfo("RIDGE",c_proc_rsreg_ridge_kw.proc_rsreg_ridge_kw,3,9999, null, 4, 0),
	new SasKeywordInfo("WEIGHT",null,3,9999, null, 4, 0),
	new SasKeywordInfo("ID",null,3,9999, null, 4, 0),
	new SasKeywordInfo("BY",c_proc_rsreg_by_kw.proc_rsreg_by_kw,3,9999, null, 4, 0),
	new SasKeywordInfo("WHERE",null,3,9999, null, 4, 0),
        new SasKeywordInfo("ATTRIB",c_attrib_kw.attrib_kw,3,9999, null, 4, 0),
        new SasKeywordInfo("INFORMAT",null,3,9999, null, 4, 0)
		};

}
