/*
 * Holds the two names that c_proc_tree_kw attaches to its BY entry.
 */
package com.ralnoro.editor.language;

class c_proc_tree_by_kw
{
    public static SasKeywordInfo[] proc_tree_by_kw = 
    {
      new SasKeywordInfo("DESCENDING",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("NOTSORTED",null, 3, 0, null, 0x4, 0)};    
}
