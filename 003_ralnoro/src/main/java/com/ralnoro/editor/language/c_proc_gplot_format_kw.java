/*
 * Defines the single DEFAULT entry used as the nested table of the FORMAT entry in
 * c_proc_gplot_kw.proc_gplot_kw.
 */
package com.ralnoro.editor.language;

class c_proc_gplot_format_kw
{
   public static SasKeywordInfo[] proc_gplot_format_kw = {
     new SasKeywordInfo("DEFAULT", null,  3,
       0, null,  4, 0)
   };
}
