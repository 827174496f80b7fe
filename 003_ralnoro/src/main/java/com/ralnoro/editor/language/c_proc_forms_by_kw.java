/*
 * Lists the two keywords nested under the BY entry of c_proc_forms_kw.proc_forms_kw, both with
 * sixth value 4 and no child table.
 */
package com.ralnoro.editor.language;

class c_proc_forms_by_kw {

    public static SasKeywordInfo[]	proc_forms_by_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DESCENDING",	null, 
        3, 0, null, 4, 0),
        new SasKeywordInfo ( "NOTSORTED",	null, 3, 0, null, 4, 0), };
}
