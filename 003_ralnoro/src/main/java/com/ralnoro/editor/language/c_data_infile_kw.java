/*
 * Supplies the array that c_data_kw's INFILE entry links to through its second argument. Each
 * entry here has null as its second argument, so none has a further table. All share 3, 0, null
 * and 0 in the third, fourth, fifth and seventh places. Entries therefore differ only by name and
 * by a sixth argument of 4 or 516.
 */
package com.ralnoro.editor.language;

class c_data_infile_kw {
  /**
   * Many names also sit in FILE's table with the same arguments, such as BLKSIZE, LRECL, RECFM,
   * PAD and NOPAD, but the two arrays hold separate objects, so editing an entry here leaves
   * data_file_kw unchanged. DELIMITER and DLM, SHAREBUFFERS and SHAREBUFS, and UNBUFFERED and
   * UNBUF each appear as two entries with matching arguments.
   */
  public static SasKeywordInfo[] data_infile_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("BLKSIZE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("COLUMN", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("COL", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("DELIMITER", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("DLM", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("DSD", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("END", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("EOF", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("EOV", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("EXPANDTABS", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("NOEXPANDTABS", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("FILENAME", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("FILEVAR", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("FIRSTOBS", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("FLOWOVER", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("_INFILE_", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LENGTH", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LINE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LINESIZE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LS", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LRECL", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("MISSOVER", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("N",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("NBYTE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("OBS",     null,  3, 0, null, 516, 0),
    new SasKeywordInfo("PAD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOPAD",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("PRINT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("NOPRINT",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("RECFM", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("SCANOVER", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("SHAREBUFFERS", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("SHAREBUFS", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("START", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("STOPOVER", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("TRUNCOVER", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("UNBUFFERED", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("UNBUF", null, 3, 0, null, 4, 0),
    new SasKeywordInfo("IGNOREDOSEOF", null, 3, 0, null, 4, 0)
    
      }; // data_infile_kw
}
