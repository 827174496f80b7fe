/*
 * Provides a static two-entry SasKeywordInfo table whose entries differ only by name.
 */
package com.ralnoro.editor.language;

class c_data_abort_kw
{
  public static SasKeywordInfo data_abort_kw[] =
  {
	  new SasKeywordInfo("ABEND",null,3,0,null,4,0),
	  new SasKeywordInfo("RETURN",null,3,0,null,4,0),
  };
}
