/*
 * Defines the two-entry nested table for the BY entry of c_proc_gplot_kw.proc_gplot_kw. It matches
 * the GMAP BY table in content but is a separate array.
 */
package com.ralnoro.editor.language;

class c_proc_gplot_by_kw
{
   public static SasKeywordInfo[] proc_gplot_by_kw = {
     new SasKeywordInfo("DESCENDING", null,  3,
       0, null,  4, 0),
     new SasKeywordInfo("NOTSORTED", null,  3,
       0, null,  4, 0)
   };
}
