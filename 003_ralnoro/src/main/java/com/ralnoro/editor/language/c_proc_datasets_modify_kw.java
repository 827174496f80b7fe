/*
 * Builds a thirteen-element keyword table with no nested tables when the class is initialized.
 * Every entry passes the same numbers 3, 0, 516 and 0, so entries differ only by name.
 */
package com.ralnoro.editor.language;

class c_proc_datasets_modify_kw {

   /**
    * The array is a public static field, so one instance is shared by every reader in the package.
    * Replacing an element changes what all of them see.
    */
   public static SasKeywordInfo proc_datasets_modify_kw[] =
      {
         new SasKeywordInfo( "MEMTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MTYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "MT", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "LABEL", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "TYPE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "GENNUM", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "SORTEDBY", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "ALTER", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "PW", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "READ", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "WRITE", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "GENMAX", null,
            3, 0, null,
            516, 0 ),
         new SasKeywordInfo( "GENMAX", null,
            3, 0, null,
            516, 0 )

      };

}
