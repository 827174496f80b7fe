/*
 * Holds the sub-keyword table that the LIBNAME entry of c_global_kw.global_kw points to; none of
 * its rows leads to a further table.
 */
package com.ralnoro.editor.language;

class c_global_libname_kw{

public c_global_libname_kw(){}

/**
 * ACCESS is the only row with 516 as its sixth argument, the same value the LEGEND options use;
 * every other row here uses 4. Each engine version name, such as V611 or V604, is a row of its
 * own.
 */
static public SasKeywordInfo global_libname_kw[] = {
	new SasKeywordInfo("_ALL_",null,3,0,null,4,0),
	new SasKeywordInfo("LIST",null,3,0,null,4,0),
	new SasKeywordInfo("CLEAR",null,3,0,null,4,0),
	new SasKeywordInfo("V8",null,3,0,null,4,0),
	new SasKeywordInfo("V7",null,3,0,null,4,0),
	new SasKeywordInfo("V6",null,3,0,null,4,0),
	new SasKeywordInfo("V611",null,3,0,null,4,0),
	new SasKeywordInfo("V612",null,3,0,null,4,0),
	new SasKeywordInfo("V610",null,3,0,null,4,0),
	new SasKeywordInfo("V609",null,3,0,null,4,0),
	new SasKeywordInfo("V608",null,3,0,null,4,0),
	new SasKeywordInfo("V604",null,3,0,null,4,0),
	new SasKeywordInfo("XPORT",null,3,0,null,4,0),
	new SasKeywordInfo("BMDP",null,3,0,null,4,0),
	new SasKeywordInfo("OSIRIS",null,3,0,null,4,0),
	new SasKeywordInfo("SPSS",null,3,0,null,4,0),
	new SasKeywordInfo("MEMLIB",null,3,0,null,4,0),
	new SasKeywordInfo("LONGFILEEXT",null,3,0,null,4,0),
	new SasKeywordInfo("SHORTFILEEXT",null,3,0,null,4,0),
	new SasKeywordInfo("ACCESS",null,3,0,null,516,0),
};

}
