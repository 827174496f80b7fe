/*
 * Lists names for one keyword context. BY and ATTRIB link to further tables, which Java
 * initialises before this array is built.
 */
package com.ralnoro.editor.language;

class c_proc_ttest_kw
{
    /**
     * Entries with fourth argument 0x270f follow those with 0. ALPHA, CI, DATA and H0 use 0x204;
     * the rest use 0x4.
     */
    public static SasKeywordInfo[] proc_ttest_kw = 
    {
      new SasKeywordInfo("ALPHA",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CI",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("COCHRAN",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DATA",null, 3, 0, null, 0x204, 0),   
      new SasKeywordInfo("H0",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CLASS",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("PAIRED",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("BY",c_proc_ttest_by_kw.proc_ttest_by_kw, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("VAR",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("FREQ",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("WEIGHT",null, 3, 0x270f, null, 0x4, 0),    
      new SasKeywordInfo("WHERE",null, 3, 0x270f, null, 0x4, 0),
      new SasKeywordInfo("ATTRIB",c_attrib_kw.attrib_kw, 3, 0x270f, null, 0x4, 0),  
      new SasKeywordInfo("INFORMAT",null, 3, 0x270f, null, 0x4, 0)};    
}
