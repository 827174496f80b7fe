/*
 * Collects SAS-related constants in a class that cannot be instantiated: bit flags for indenting
 * and for keyword properties, numeric keyword ids, and short arrays that each list the keyword ids
 * a pseudo-keyword is tied to. The flag groups are single bits that are ORed into masks, while
 * keyword ids are compared as plain values and only need to be unique. Every array stores its own
 * entry count at index 0, so each array is one element longer than its count.
 */
package com.ralnoro.editor.language;

/**
 * Sas defined constants
 */
public class Sas
{
  /**
   * Prevent instantiation or extension
   */
  private Sas()
  {
  }

  /**
   * Constants
   */
  // SAS indenting flags
  public static final int INDENTFLAG_NONE = 0x00000;
  /**
   * Each indent flag is a distinct single bit, so several can be ORed into one int mask and tested
   * with &; for example DO | END gives 0x00014.
   */
  public static final int INDENTFLAG_CARDS = 0x00001;
  public static final int INDENTFLAG_DATA = 0x00002;
  public static final int INDENTFLAG_DO = 0x00004;
  public static final int INDENTFLAG_ELSE = 0x00008;
  public static final int INDENTFLAG_END = 0x00010;
  public static final int INDENTFLAG_ENDRSUBMIT = 0x00020;
  public static final int INDENTFLAG_IF = 0x00040;
  public static final int INDENTFLAG_OTHERWISE = 0x00080;
  public static final int INDENTFLAG_PROC = 0x00100;
  public static final int INDENTFLAG_RSUBMIT = 0x00200;
  public static final int INDENTFLAG_RUN = 0x00400;
  public static final int INDENTFLAG_SELECT = 0x00800;
  public static final int INDENTFLAG_WHEN = 0x01000;
  // start macro indent, end macro indent
  public static final int INDENTFLAG_MACRO =  0x02000;
  public static final int INDENTFLAG_MEND =  0x04000;
  public static final int INDENTFLAG_BACKUPCURSOR = 0x08000;
  /**
   * COMPUTE and ENDCOMP take the two highest bits in use, and 0x20000 is already beyond the range
   * of a short, so these flags only fit an int field such as SasKeywordInfo.m_nIndentFlags.
   */
  public static final int INDENTFLAG_COMPUTE = 0x10000;
  public static final int INDENTFLAG_ENDCOMP = 0x20000;

  // SAS keyword info stuff
  public static final short KWF_FORCESOS = 0x01;
  /**
   * The keyword flags are also distinct single bits, from 0x01 up to 0x400, and SasKeywordInfo
   * casts them into the short m_fFlags; 0x4000 is the highest bit that stays positive in a short.
   */
  public static final short KWF_KEYWORDEQUAL = 0x02;
  public static final short KWF_FORCECOLOR = 0x04;
  public static final short KWF_GLOBAL = 0x08;
  public static final short KWF_NUMERICSUFFIX = 0x10;
  public static final short KWF_INDENT = 0x20;
  public static final short KWF_UNINDENT = 0x40;
  public static final short KWF_QUOTINGFUNCTION = 0x80;
  public static final short KWF_MACROCOLLECT = 0x100;
  public static final short KWF_CONTAINSEQUALS = 0x200;
  public static final short KWF_INTERACTIVEPROC = 0x400;

  // Keywords
  public static final short KWS_UNDEFINED = 0;
  /**
   * Keyword ids are plain values, not bits, and they have gaps: 8 to 10, 28, 29, 33, 36, 40, 41,
   * 49 and 70 are unused, so an id cannot be used as a position in a dense table.
   */
  public static final short KWS_IF = 1;
  public static final short KWS_DO = 2;
  public static final short KWS_ARRAY = 3;
  public static final short KWS_INPUT = 4;
  public static final short KWS_PUT = 5;
  public static final short KWS_BY = 6;
  public static final short KWS_DSMMU = 7;
  public static final short KWS_LENGTH = 11;
  public static final short KWS_GO = 12;
  public static final short KWS_ATTRIB = 13;
  public static final short KWS_FORMAT = 14;
  public static final short KWS_INFORMAT = 15;
  public static final short KWS_KEEP = 16;
  public static final short KWS_DROP = 17;
  public static final short KWS_RETAIN = 18;
  public static final short KWS_ERROR = 19;
  public static final short KWS_LABEL = 20;
  public static final short KWS_DISPLAY = 21;
  public static final short KWS_LIBNAME = 22;
  public static final short KWS_FILENAME = 23;
  public static final short KWS_OPTIONS = 24;
  public static final short KWS_RUN = 25;
  public static final short KWS_CARDS = 26;
  public static final short KWS_CARDS4 = 27;
  public static final short KWS_SET = 30;
  public static final short KWS_MERGE = 31;
  public static final short KWS_MODIFY = 32;
  public static final short KWS_CREATE = 34;
  public static final short KWS_VBAR = 35;
  public static final short KWS_PICTURE = 37;
  public static final short KWS_TABLE = 38;
  public static final short KWS_VALUE = 39;
  public static final short KWS_INSERT = 42;
  public static final short KWS_SELECT = 43;
  public static final short KWS_DELETE = 44;
  public static final short KWS_HBAR = 45;
  public static final short KWS_PIE = 46;
  public static final short KWS_PIE3D = 47;
  public static final short KWS_ELSE = 48;
  public static final short KWS_WHEN = 50;
  public static final short KWS_OTHERWISE = 51;
  public static final short KWS_CHORO = 52;
  public static final short KWS_GOPTIONS = 53;
  public static final short KWS_VALIDATE = 54;
  public static final short KWS_COV = 55;
  public static final short KWS_TREATMENTS = 56;
  public static final short KWS_CYCLIC = 57;
  public static final short KWS_VBAR3D = 58;
  public static final short KWS_HBAR3D = 59;
  public static final short KWS_GRID = 60;
  public static final short KWS_PRIORS = 61;
  public static final short KWS_DISCRIM = 62;
  public static final short KWS_PARTIAL = 63;
  public static final short KWS_LEGEND = 64;
  public static final short KWS_CHART = 65;
  public static final short KWS_BUBBLE = 66;
  public static final short KWS_SYSTASK = 67;
  public static final short KWS_WAITFOR = 68;
  public static final short KWS_HISTOGRAM = 69;
  public static final short KWS_FREQTABLE = 71;
  public static final short KWS_DISCONNECT = 72;
  public static final short KWS_CONNECT = 73;
  /**
   * USERDEFINED and SOS sit far above the built-in ids, which reach only 73, so new built-in ids
   * below 1000 do not clash with them.
   */
  public static final short KWS_USERDEFINED = 1000;
  public static final short KWS_SOS = 9999;

  // Macro Keywords
  public static final short KWS_MACRO_KEYWORDS = 10000;
  /**
   * Macro keyword ids run from 10001 to 10022, just above the KWS_MACRO_KEYWORDS base of 10000, so
   * comparing an id with that base separates macro keywords from the rest; all of them stay below
   * the short limit of 32767.
   */
  public static final short KWS_MCMS = 10001;
  public static final short KWS_MDISPLAY = 10002;
  public static final short KWS_MDO = 10003;
  public static final short KWS_MELSE = 10004;
  public static final short KWS_MEND = 10005;
  public static final short KWS_MGLOBAL = 10006;
  public static final short KWS_MGO = 10007;
  public static final short KWS_MGOTO = 10008;
  public static final short KWS_MIF = 10009;
  public static final short KWS_MINPUT = 10010;
  public static final short KWS_MINCLUDE = 10011;
  public static final short KWS_MKEYDEF = 10012;
  public static final short KWS_MLET = 10013;
  public static final short KWS_MLOCAL = 10014;
  public static final short KWS_MMACRO = 10015;
  public static final short KWS_MMEND = 10016;
  public static final short KWS_MPUT = 10017;
  public static final short KWS_MSYSCALL = 10018;
  public static final short KWS_MSYSEXEC = 10019;
  public static final short KWS_MSYSRPUT = 10020;
  public static final short KWS_MTSO = 10021;
  public static final short KWS_MWINDOW = 10022;

  /**
   * Pseudo-keywords / subcat entries; the first value is the number of entries that follow
   */
   
  // KWS_TO
  public static final short[] kws_to =
      {
      2,
      KWS_GO,
      KWS_CONNECT
      };

  /**
   * Lists CREATE, DELETE, INSERT and SELECT, so the count 4 makes the array five elements long.
   */
  public static final short[] kws_by =
      {
        4,
      KWS_CREATE,
      KWS_DELETE,
      KWS_INSERT,
      KWS_SELECT
      };

  /**
   * The count 14 matches the fourteen ids listed; the first eleven are the same as in
   * kws__character_ and kws__numeric_, and FILENAME, LIBNAME and WAITFOR are added.
   */
  public static final short[] kws__all_ =
      {
      14,
      KWS_PUT,
      KWS_INPUT,
      KWS_ERROR,
      KWS_LENGTH,
      KWS_ATTRIB,
      KWS_FORMAT,
      KWS_INFORMAT,
      KWS_LABEL,
      KWS_DROP,
      KWS_KEEP,
      KWS_RETAIN,
      KWS_FILENAME,
      KWS_LIBNAME,
      KWS_WAITFOR
      };

  /**
   * Count 1 with WAITFOR as the only id, which kws__all_ also lists.
   */
  public static final short[] kws__any_ =
  {
  1,
  KWS_WAITFOR
  };

  /**
   * kws__character_ and kws__numeric_ have identical contents, eleven ids each; a change to one is
   * not carried over to the other.
   */
  public static final short[] kws__character_ =
  {
  11,
  KWS_PUT,
  KWS_INPUT,
  KWS_ERROR,
  KWS_LENGTH,
  KWS_ATTRIB,
  KWS_FORMAT,
  KWS_INFORMAT,
  KWS_LABEL,
  KWS_DROP,
  KWS_KEEP,
  KWS_RETAIN
  };

  /**
   * Same eleven ids as kws__character_, in the same order.
   */
  public static final short[] kws__numeric_ =
  {
  11,
  KWS_PUT,
  KWS_INPUT,
  KWS_ERROR,
  KWS_LENGTH,
  KWS_ATTRIB,
  KWS_FORMAT,
  KWS_INFORMAT,
  KWS_LABEL,
  KWS_DROP,
  KWS_KEEP,
  KWS_RETAIN
  };
  /**
   * descending, ascending, groupformat and notsorted each hold only KWS_BY.
   */
  public static final short[] kws_descending =
  {
  1,
  KWS_BY
  };
  public static final short[] kws_ascending =
  {
  1,
  KWS_BY
  };
  public static final short[] kws_groupformat =
  {
  1,
  KWS_BY
  };
  public static final short[] kws_notsorted =
  {
  1,
  KWS_BY
  };
  /**
   * Only KWS_MINCLUDE; kws_s2 below adds KWS_OPTIONS and so has count 2.
   */
  public static final short[] kws_source2 =
  {
  1,
  KWS_MINCLUDE
  };
  public static final short[] kws_s2 =
  {
  2,
  KWS_MINCLUDE,
  KWS_OPTIONS
  };
  /**
   * cancel and quit both refer only to KWS_RUN.
   */
  public static final short[] kws_cancel =
  {
  1,
  KWS_RUN
  };
  public static final short[] kws_quit =
  {
  1,
  KWS_RUN
  };
  /**
   * low, high and other each list PICTURE and VALUE, giving a count of 2.
   */
  public static final short[] kws_low =
  {
  2,
  KWS_PICTURE,
  KWS_VALUE
  };
  public static final short[] kws_high =
  {
  2,
  KWS_PICTURE,
  KWS_VALUE
  };
  public static final short[] kws_prefix =
  {
  1,
  KWS_PICTURE
  };
  /**
   * Among the entries that list KWS_TABLE, only sum also lists CHART, so its count is 2.
   */
  public static final short[] kws_sum =
  {
  2,
  KWS_TABLE,
  KWS_CHART
  };
  /**
   * pctsum, pctn, pct, all, n, mean, range and std each list only KWS_TABLE.
   */
  public static final short[] kws_pctsum =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_pctn =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_pct =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_all =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_n =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_mean =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_range =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_std =
  {
  1,
  KWS_TABLE
  };
  public static final short[] kws_other =
  {
  2,
  KWS_PICTURE,
  KWS_VALUE
  };
  /**
   * partial refers to KWS_GRID, not to the keyword id KWS_PARTIAL that has the same name.
   */
  public static final short[] kws_partial =
  {
  1,
  KWS_GRID
  };
  
  // KWS_ %DO
  public static final short[] kws_mto =
  {
  2,
  KWS_MDO,
  KWS_MGO
  };
  // KWS_ %DO
  public static final short[] kws_mby =
  {
  1,
  KWS_MDO
  };
  // KWS_ %IF
  public static final short[] kws_mthen =
  {
  1,
  KWS_MIF
  };
  // KWS_ %DO
  public static final short[] kws_muntil =
  {
  1,
  KWS_MDO
  };
  // KWS_ %DO
  public static final short[] kws_mwhile =
  {
  1,
  KWS_MDO
  };
}
