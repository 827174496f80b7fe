/*
 * Defines a single-entry table, DEFAULT, that the FORMAT entry of c_proc_gmap_kw.proc_gmap_kw uses
 * as its nested table.
 */
package com.ralnoro.editor.language;

class c_proc_gmap_format_kw
{
   public static SasKeywordInfo[] proc_gmap_format_kw = {
     new SasKeywordInfo("DEFAULT", null,  3,
       0, null,  4, 0)
   };
}
