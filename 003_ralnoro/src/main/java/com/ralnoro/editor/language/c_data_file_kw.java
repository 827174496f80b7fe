/*
 * Holds the array that c_data_kw's FILE entry stores as its second argument, so this table is one
 * branch of the keyword tree rooted at data_kw. Every entry passes null as its second argument, so
 * no entry here leads on to a deeper table. All entries share 3, 0, null and 0 in the third,
 * fourth, fifth and seventh places. Only the name and the sixth argument vary, and the sixth is
 * either 4 or 516, where 516 equals 4 plus 512.
 */
package com.ralnoro.editor.language;

class c_data_file_kw {
  /**
   * Short and long spellings are separate entries with identical arguments, such as COL and
   * COLUMN, LS and LINESIZE, PS and PAGESIZE, and NOTITLE and NOTITLES, so a change to one
   * spelling must be repeated for its partner. The entries with 516 are BLKSIZE, COLUMN, COL,
   * FILENAME, FILEVAR, HEADER, LINE, LINESIZE, LS, LINESLEFT, LRECL, NBYTE, PAGESIZE, PS, RECFM
   * and RETRY, and the rest use 4.
   */
  public static SasKeywordInfo[] data_file_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("BLKSIZE",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("COLUMN",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("COL",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("DROPOVER",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("FILENAME",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("FILEVAR",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("FLOWOVER",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("HEADER", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LINE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LINESIZE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LS", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LINESLEFT", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LRECL", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("MOD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NBYTE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("NOTITLES",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOTITLE",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("OLD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("PAD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOPAD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("PAGESIZE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("PS", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("PRINT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOPRINT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("RECFM", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("STOPOVER",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("BLOCK",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOBLOCK",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("BYTE",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("MESSAGE",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("COMMAND",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("EOFCONNECT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("HOTLINK",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOTAB",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("RETRY", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("SERVER",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("CLIENT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("IGNOREDOSEOF",     null,  3, 0, null, 4, 0)
    
      }; // data_file_kw
}
