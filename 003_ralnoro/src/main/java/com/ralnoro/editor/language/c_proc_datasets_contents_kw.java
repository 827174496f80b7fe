/*
 * Holds a fourteen-entry keyword table with no nested tables. The entries split by their sixth
 * argument: DATA, OUT, MEMTYPE, MTYPE and MT pass 516, and the other nine pass 4.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_contents_kw {

   /**
    * This array is a public static field, so any code in this package that reads it sees the same
    * instance. Replacing one element changes it for all readers.
    */
   public static SasKeywordInfo proc_datasets_contents_kw[] =
      {
         new SasKeywordInfo( "DATA", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "OUT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "DETAILS", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "NODETAILS", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "DIRECTORY", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "FMTLEN", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "MEMTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "NODS", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "NOPRINT", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "VARNUM", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "SHORT", null,
            3, 0, null,
            4, 0 ),
         new SasKeywordInfo( "CENTILES", null,
            3, 0, null,
            4, 0 )

      };

}
