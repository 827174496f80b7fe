/*
 * Builds a 33-entry keyword table. The first 30 entries pass null as second argument and 0 as
 * fourth. WHERE, ATTRIB and INFORMAT at the end pass 9999 as the fourth argument instead. ATTRIB
 * is the one entry that links to another table, c_attrib_kw.attrib_kw, which makes this table a
 * node with a child.
 */
package com.ralnoro.editor.language;

/**
 * Initializing this class reads c_attrib_kw.attrib_kw, so Java initializes c_attrib_kw first. If
 * that class's static initializer read this field back while this class was still initializing, it
 * would see null.
 */
class c_proc_gfont_kw {
   /**
    * NOKEYMAP, ROMHEX and SHOWROMAN each appear twice with identical arguments, so the array
    * length is 33 even though it names 30 distinct keywords. Removing one copy changes the length
    * and shifts the index of every later entry.
    */
   public static SasKeywordInfo proc_gfont_kw[] = {
      new SasKeywordInfo("NAME",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("DATA",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("NOBUILD",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("GOUT",             null, 3, 0, null, 516, 0),
      new SasKeywordInfo("HEIGHT",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("NOKEYMAP",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOROMAN",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOROMHEX",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("REFCOL",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("REFLINES",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ROMCOL",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ROMFONT",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ROMHEX",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("ROMHT",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("SHOWALL",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SHOWROMAN",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("BASELINE",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CAPLINE",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CHARSPACETYPE",    null, 3, 0, null, 516, 0),
      new SasKeywordInfo("CODELEN",          null, 3, 0, null, 516, 0),
      new SasKeywordInfo("FILLED",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("KERNDATA",         null, 3, 0, null, 516, 0),
      new SasKeywordInfo("MWIDTH",           null, 3, 0, null, 516, 0),
      new SasKeywordInfo("NODISPLAY",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("NOKEYMAP",         null, 3, 0, null, 4, 0),
      new SasKeywordInfo("RESOL",            null, 3, 0, null, 516, 0),
      new SasKeywordInfo("ROMHEX",           null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SHOWROMAN",        null, 3, 0, null, 4, 0),
      new SasKeywordInfo("SPACEDATA",        null, 3, 0, null, 516, 0),
      new SasKeywordInfo("UNIFORM",          null, 3, 0, null, 4, 0),
      new SasKeywordInfo("WHERE",            null, 3, 9999, null, 4, 0),
      new SasKeywordInfo("ATTRIB",           c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),
      new SasKeywordInfo("INFORMAT",         null, 3, 9999, null, 4, 0)
   };
}
