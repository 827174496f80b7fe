/*
 * Holds the two names NOTSORTED and DESCENDING, each with sixth argument 0x4.
 */
package com.ralnoro.editor.language;

class c_proc_univariate_by_kw
{
    public static SasKeywordInfo[] proc_univariate_by_kw = 
    {
      new SasKeywordInfo("NOTSORTED",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DESCENDING",null, 3, 0, null, 0x4, 0)};    
}
