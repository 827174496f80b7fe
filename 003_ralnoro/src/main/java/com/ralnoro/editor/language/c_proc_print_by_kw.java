/*
 * Two-entry table nested under the BY entry of the print table; both entries use sixth argument 4.
 */
package com.ralnoro.editor.language;

class c_proc_print_by_kw
{
	public static SasKeywordInfo proc_print_by_kw[];
	static
	{
		proc_print_by_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("DESCENDING", null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("NOTSORTED",  null, 3, 0,  null, 4, 0)
	    };
	}
}
