/*
 * Holds one fixed table of keyword descriptors, built when the class is first initialized and read
 * through its static field by other code in the package. Every entry passes the same six trailing
 * arguments and a null second argument, where other tables in the package pass a child keyword
 * array. So the entries differ only in their keyword text. The array keeps the order written here,
 * which is not alphabetical throughout: DATATABLE comes before DATAPANEL.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private, so only code in com.ralnoro.editor.language can name it, even
 * though its field is public. It has no constructor or methods and serves only to hold the array.
 */
class c_global_ods_kw {
   /**
    * The array has 55 entries, and every reader shares this one instance. The field is not final,
    * so code in the package can reassign it or overwrite an element, and later readers see that
    * change. To add a keyword, insert another constructor call in the list; its position in the
    * list sets its index.
    */
   public static SasKeywordInfo global_ods_kw[] = {
          new SasKeywordInfo("ALL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("ANCHOR", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("ARCHIVE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("ATTRIBUTES", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("BASE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("BODY", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("CLOSE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("COLOR", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("CONTENTS", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("DATA", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("DATATABLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("DATAPANEL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("ERROR", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("EXCLUDE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("FILE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("FONTSCALE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("FRAME", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("GFOOTNOTE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("GFOOT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("GPATH", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("GTITLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("HEADTEXT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("HTML", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("LABEL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("LISTING", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("METATEXT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NEWFILE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOGTITLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NONE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOGFOOTNOTE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOGFOOT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("NOGTITLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("OFF", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("ON", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("OUTPUT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PAGE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PATH", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PARAMETERS", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PDF", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("POSTSCRIPT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PS", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PRINTER", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("PROCTITLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("RECORD_SEPARATOR", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("RTF", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("SAS", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("SELECT", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("SHOW", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("STYLE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("TRACE", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("TRANTAB", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("UNIFORM", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("URL", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("VERIFY", null, 3, 0, null, 4, 0),
          new SasKeywordInfo("RTF", null, 3, 0, null, 4, 0)
   };
}
