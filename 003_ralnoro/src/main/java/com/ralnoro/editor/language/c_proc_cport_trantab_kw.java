/*
 * Holds a three-entry SasKeywordInfo table of NAME, OPT and TYPE. None has a nested table, and all
 * share identical numeric arguments.
 */
package com.ralnoro.editor.language;

class c_proc_cport_trantab_kw {

   public static SasKeywordInfo proc_cport_trantab_kw[] =
      {
         new SasKeywordInfo( "NAME", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "OPT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "TYPE", null,
            3, 0, null,
            516, 0 )

      };

}
