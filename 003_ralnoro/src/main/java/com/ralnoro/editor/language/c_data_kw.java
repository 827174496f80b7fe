/*
 * Builds the top table of a tree of SasKeywordInfo arrays: entries such as FILE, INFILE, SET or IF
 * pass another class's static array as their second argument, while the rest pass null. Because
 * this array initializer reads those static fields, initializing this class first initializes each
 * referenced class. Their arrays are therefore already built when they are stored here. The first
 * seven entries use 0 as the fourth argument, the data-line names use 26 or 27, and all other
 * entries use 9999.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so data_kw is reachable through this class only from code in
 * com.ralnoro.editor.language.
 */
class c_data_kw {
  /**
   * The 26 and 27 values split the data-line names: CARDS, DATALINES and PARMCARDS get 26, and
   * their names ending in 4 get 27. LABEL appears twice, first with 0 and 516 like VIEW, SOURCE
   * and PGM, then with 9999 and 4 like the statements, so the two are distinct entries that must
   * be changed separately. ELSE carries 5 as its sixth argument, the same value THEN has in
   * data_if_kw. Every other entry here uses 4 or 516. A table whose initializer read data_kw back
   * would form a class-initialization cycle in which one side could see null.
   */
  public static SasKeywordInfo[] data_kw = 
{
  //  -kw--------------fcn-kw-- tk category   precedence 
    new SasKeywordInfo("_NULL_",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("_DATA_",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("_LAST_",     null,  3, 0, null, 4, 0),
    new SasKeywordInfo("VIEW", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("SOURCE", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("PGM", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("LABEL", null, 3, 0, null, 516, 0),
    new SasKeywordInfo("ABORT",     c_data_abort_kw.data_abort_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("ARRAY",     c_data_array_kw.data_array_kw,          3, 9999, null, 4, 0),
    new SasKeywordInfo("ATTRIB",     c_data_attrib_kw.data_attrib_kw,          3, 9999, null, 4, 0),
    new SasKeywordInfo("BY",     c_data_by_kw.data_by_kw,          3, 9999, null, 4, 0),
    new SasKeywordInfo("CALL",     null,          3, 9999, null, 4, 0),
    new SasKeywordInfo("CARDS",     null,  3, 26, null, 4, 0),
    new SasKeywordInfo("CARDS4",     null,  3, 27, null, 4, 0),
    new SasKeywordInfo("CONTINUE",     null,  3, 9999, null,  4, 0),
    new SasKeywordInfo("DATALINES",     null,  3, 26, null, 4, 0),
    new SasKeywordInfo("DATALINES4",     null,  3, 27, null, 4, 0),
    new SasKeywordInfo("PARMCARDS",     null,  3, 26, null, 4, 0),
    new SasKeywordInfo("PARMCARDS4",     null,  3, 27, null, 4, 0),
    new SasKeywordInfo("DELETE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("DESCRIBE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("DISPLAY",     c_data_display_kw.data_display_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("DO",     c_data_do_kw.data_do_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("END", null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("DROP",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("ERROR",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("EXECUTE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("FILE",     c_data_file_kw.data_file_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("FORMAT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("GOTO",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("INFILE",     c_data_infile_kw.data_infile_kw,  3, 9999,null, 4, 0),
    new SasKeywordInfo("INFORMAT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("INPUT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("KEEP",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LABEL",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LEAVE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LENGTH",     c_data_length_kw.data_length_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LINK",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LINES",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LINES4",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LIST",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("LOSTCARD",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("MERGE",     c_data_merge_kw.data_merge_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("MODIFY",     c_data_modify_kw.data_modify_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("OUTPUT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("PUT",     c_data_put_kw.data_put_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("REDIRECT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("REMOVE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("RENAME",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("REPLACE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("RETAIN",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("RETURN",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("SELECT",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("OTHERWISE",     null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("OTHER",     null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("WHEN",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("SET",     c_data_set_kw.data_set_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("STOP",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("SUM",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("UPDATE",     c_data_update_kw.data_update_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("WHERE",     null,  3, 9999, null, 4, 0),
    new SasKeywordInfo("WINDOW",     c_data_window_kw.data_window_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("MISSING",     null, 3, 9999, null, 4, 0),
    new SasKeywordInfo("IF",     c_data_if_kw.data_if_kw,  3, 9999, null, 4, 0),
    new SasKeywordInfo("ELSE", null, 3, 9999, null, 5, 0),
    new SasKeywordInfo("SUBSTR",     null, 3, 9999, null, 4, 0)
      
    
      }; // data_kw
}
