/*
 * Lists the keywords nested under the BY entry of c_proc_freq_kw.proc_freq_kw, and its two entries
 * match c_proc_forms_by_kw.proc_forms_by_kw exactly.
 */
package com.ralnoro.editor.language;

class c_proc_freq_by_kw {

    public static SasKeywordInfo[]	proc_freq_by_kw = new SasKeywordInfo[] { new SasKeywordInfo ( "DESCENDING",	
        null, 3, 0, null, 4, 0),
        new SasKeywordInfo ( "NOTSORTED",	null, 3, 0, null, 4, 0), };
}
