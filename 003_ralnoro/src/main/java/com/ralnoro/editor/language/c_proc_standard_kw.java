/*
 * Holds 17 SasKeywordInfo entries in proc_standard_kw, forming nested tables. The BY entry holds
 * c_proc_standard_by_kw's array as its sub-list, and ATTRIB holds c_attrib_kw.attrib_kw.
 */
package com.ralnoro.editor.language;

class c_proc_standard_kw {
/**
 * The first ten entries pass 0 as their fourth argument, and the last seven, BY through INFORMAT,
 * pass 9999. DATA, OUT, MEAN, STD, VARDEF, M and S pass 516 instead of 4 as their sixth argument.
 */
public static SasKeywordInfo proc_standard_kw[] =
{
	new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("OUT", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("EXCLNPWGT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("MEAN", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("REPLACE", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("STD", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("VARDEF", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("PRINT", null, 3, 0, null, 4, 0),
	new SasKeywordInfo("M", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("S", null, 3, 0, null, 516, 0),
	new SasKeywordInfo("BY", c_proc_standard_by_kw.proc_standard_by_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("FREQ", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("VAR", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WEIGHT", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),
	new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
	new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0)
};

}
