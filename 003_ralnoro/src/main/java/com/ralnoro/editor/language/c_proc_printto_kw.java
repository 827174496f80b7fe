/*
 * Seven-entry keyword table for the printto procedure, built once; every entry has no nested
 * table, fourth argument 0 and sixth argument 516.
 */
package com.ralnoro.editor.language;

class c_proc_printto_kw
{
	public static SasKeywordInfo proc_printto_kw[];
	static
	{
		proc_printto_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("LABEL", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("LOG", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("PRINT", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("NEW", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("FILE", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("NAME", null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("UNIT", null, 3, 0,  null, 516, 0)
	    };
}
}
