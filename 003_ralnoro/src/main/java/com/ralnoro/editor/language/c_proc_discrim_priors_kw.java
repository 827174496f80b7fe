/*
 * Three-entry table of EQUAL, PROPORTIONAL and PROP, all with identical numeric fields and no
 * nested table.
 */
package com.ralnoro.editor.language;

class c_proc_discrim_priors_kw {
    public static SasKeywordInfo proc_discrim_priors_kw[] = {
        new SasKeywordInfo("EQUAL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PROPORTIONAL", null, 3, 0, null, 4, 0),
        new SasKeywordInfo("PROP", null, 3, 0, null, 4, 0)
    };
}
