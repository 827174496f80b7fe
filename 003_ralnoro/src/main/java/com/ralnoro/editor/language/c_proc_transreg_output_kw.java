/*
 * Lists the names accepted in one keyword context as SasKeywordInfo entries, which other classes
 * in the package read through the static field. Every entry passes null as its second argument, so
 * no name here opens a nested table. Every entry also passes 3, 0, null and 0 in the third,
 * fourth, fifth and seventh positions. Entries therefore differ only in the name and in the sixth
 * argument, which is either 0x4 or 0x204, that is, 0x4 with the 0x200 bit added. The names ending
 * in PREFIX, and their short forms, use 0x204.
 */
package com.ralnoro.editor.language;

/**
 * Holds one keyword table and nothing else. Package-private access limits direct use to
 * com.ralnoro.editor.language.
 */
class c_proc_transreg_output_kw
{
    /**
     * Long and short spellings are separate rows, for example ADPREFIX with ADP and APPROXIMATIONS
     * with APPROX and APP, so no row is derived from another. Pairs such as CIPREFIX and CIP, or
     * LEVERAGE and LEV, share the same sixth argument. A new spelling therefore needs its own row
     * with the flags chosen explicitly. Rows are not in alphabetical order, and none of them links
     * to another table. The array is built once when the class is initialised. Because it is
     * static, every reader shares that one array, so changing an element changes it for all of
     * them.
     */
    public static SasKeywordInfo[] proc_transreg_output_kw = 
    {
      new SasKeywordInfo("OUT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("ADPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("ADP",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("AIPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("AIP",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("APPROX",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("APP",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("APPROXIMATIONS",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CANONICAL",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CAN",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CCC",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CDPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CDP",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CEC",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CILPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CIL",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CIPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CIP",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("CIUPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CIU",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CLI",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("CLM",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CMLPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CML",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CMUPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("CMU",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("COEFFICIENTS",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("COORDINATES",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("COE",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("COO",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("CPC",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("CQC",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DAPPROXIMATIONS",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DESIGN",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DAP",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DES",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("DEPENDENT",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("DREPLACE",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("DEP",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("DRE",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("IAPPROXIMATIONS",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("IREPLACE",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("IAP",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("IRE",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("LEVERAGE",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("LEV",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("LILPREFIX",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LIL",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LIUPREFIX",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LIU",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LMLPREFIX",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LML",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LMUPREFIX",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("LMU",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("MACRO",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("MEANS",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MEC",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MEA",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MPC",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MQC",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MRC",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("MREDUNDANCY",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("MRE",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("NORESTOREMISSING",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("NOSCORES",null, 3, 0, null, 0x4, 0), 
      new SasKeywordInfo("NOR",null, 3, 0, null, 0x4, 0),    
      new SasKeywordInfo("NORESTORE",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("PREDICTED",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("PPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("PRED",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("PPR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("RDPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("RDP",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("REDUNDANCY",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("RED",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("REFERENCE",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("REF",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("RESIDUALS",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("RPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("RES",null, 3, 0, null, 0x4, 0),
      new SasKeywordInfo("RPR",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("TDPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("TDR",null, 3, 0, null, 0x204, 0),    
      new SasKeywordInfo("TIPREFIX",null, 3, 0, null, 0x204, 0),
      new SasKeywordInfo("TIP",null, 3, 0, null, 0x204, 0)};    
}
