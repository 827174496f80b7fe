/*
 * Holds three names: KEYLEVEL and ORDER use sixth argument 0x204, while MISSING uses 0x4.
 */
package com.ralnoro.editor.language;

class c_proc_univariate_class_kw
{
    public static SasKeywordInfo[] proc_univariate_class_kw = 
    {
      new SasKeywordInfo("KEYLEVEL",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("MISSING",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("ORDER",null, 3, 0, null, 0x204, 0)};    
}
