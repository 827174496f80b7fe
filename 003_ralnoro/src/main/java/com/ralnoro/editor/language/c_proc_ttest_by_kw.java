/*
 * Holds NOTSORTED and DESCENDING, the table c_proc_ttest_kw attaches to its BY entry.
 */
package com.ralnoro.editor.language;

class c_proc_ttest_by_kw
{
    public static SasKeywordInfo[] proc_ttest_by_kw = 
    {
      new SasKeywordInfo("NOTSORTED",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DESCENDING",null, 3, 0, null, 0x4, 0)};    
}
