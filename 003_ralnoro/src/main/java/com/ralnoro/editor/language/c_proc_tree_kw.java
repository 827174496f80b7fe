/*
 * Lists the names recognised in one keyword context and links two of them to further tables. Most
 * entries pass 0 as the fourth argument. A trailing group of ten, from NAME to INFORMAT, passes
 * 0x270f, and all ten use 0x4. In that group, BY and ATTRIB pass another table as the second
 * argument instead of null. Some names appear in both groups, such as NAME and HEIGHT, so one
 * spelling can map to more than one entry. Long and short forms, such as FC and FILLCHAR, are
 * separate rows.
 */
package com.ralnoro.editor.language;

/**
 * Holds one keyword table and nothing else. Package-private access limits direct use to
 * com.ralnoro.editor.language.
 */
class c_proc_tree_kw
{
    /**
     * The initializer reads c_proc_tree_by_kw.proc_tree_by_kw and c_attrib_kw.attrib_kw, which
     * makes Java initialise those classes first. The BY and ATTRIB entries therefore hold the
     * arrays those classes built, as long as neither class refers back to this one while it is
     * being initialised. Rows are not sorted. The static array is built once and then shared by
     * every reader, so editing an element affects all of them. When adding a row, place it in the
     * group whose fourth argument it shares.
     */
    public static SasKeywordInfo[] proc_tree_kw = 
    {
      new SasKeywordInfo("CFRAME",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DES",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DESCENDING",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DIS",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DISSIMILAR",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("FC",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("FILLCHAR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("H",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("HEIGHT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("HAXIS",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("HORDISPLAY",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("HORIZONTAL",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("HOR",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("HPAGES",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("JC",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("JOINCHAR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("LEVEL",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("LINES",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("COLOR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("WIDTH",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DOTS",null, 3, 0, null, 0x4, 0),  
      new SasKeywordInfo("MAXH",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("MAXHEIGHT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("MINH",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("N",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("NAME",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("NTICK",null, 3, 0, null, 0x204, 0), 
      new SasKeywordInfo("OUT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("POS",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("S",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("SIM",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("SIMILAR",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("SPACES",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("TC",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("TREECHAR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("VPAGES",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DATA",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DESCRIPTION",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DOCK",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("GOUT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("HEIGHT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("INC",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("LC",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LEAFCHAR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("LINEPRINTER",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("LIST",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("MINHEIGHT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("NCL",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("NCLUSTERS",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("NOPRINT",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("PAGES",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("ROOT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("SORT",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("TICKPOS",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("VAXIS",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("NAME",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("HEIGHT",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("PARENT",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("BY",c_proc_tree_by_kw.proc_tree_by_kw, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("COPY",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("FREQ",null, 3, 0x270f, null, 0x4, 0),    
      new SasKeywordInfo("ID",null, 3, 0x270f, null, 0x4, 0),    
      new SasKeywordInfo("WHERE",null, 3, 0x270f, null, 0x4, 0),    
      new SasKeywordInfo("ATTRIB",c_attrib_kw.attrib_kw, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("INFORMAT",null, 3, 0x270f, null, 0x4, 0)};    
}
