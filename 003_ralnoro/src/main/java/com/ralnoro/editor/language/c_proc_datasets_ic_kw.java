/*
 * Holds a six-entry keyword table with no nested tables. MESSAGE is the only entry that passes 516
 * as the sixth argument, while CREATE, DELETE, REACTIVATE, REFERENCES and _ALL_ pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_ic_kw {

   public static SasKeywordInfo proc_datasets_ic_kw[] =
      {
         new SasKeywordInfo( "CREATE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "DELETE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "REACTIVATE", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "REFERENCES", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "_ALL_", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "MESSAGE", null,
            3, 0, null,
            516, 0 )

      };

}
