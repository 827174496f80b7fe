/*
 * Builds the 53-entry keyword table proc_nlin_kw and ties it to eight other tables. The BY, DER,
 * DO, GO, IF and LINK entries pass the matching proc_nlin tables as their second argument, OUTPUT
 * passes proc_nlin_output_kw, and ATTRIB passes the attrib_kw table that proc_nested_kw also uses.
 * Every other entry passes null there, and every entry passes 3, null and 0 as its third, fifth
 * and seventh arguments. The 28 entries with 0 split evenly: 14 pass 516 and 14 pass 4. All 25
 * entries with 9999 pass 4. RETURN appears both here and in the LINK sub-table.
 */
package com.ralnoro.editor.language;

/**
 * Keyword table for PROC NLIN, laid out like the PROC MODEL table. The 0 entries from BEST to
 * TRACE come first, and the 9999 entries from MODEL to INFORMAT follow. Among the 0 entries the
 * sixth argument is 516 or 4. CONVERGE, CONVERGEOBJ and CONVERGEPARM have 516.
 */
class c_proc_nlin_kw {

	/**
	 * Each sub-table is read from another class's static field while this array is built, so Java
	 * initializes that class first and the entry receives its finished array. A chain of
	 * references that led back to proc_nlin_kw during its own initialization would hand null to
	 * that entry instead. The field is public, static and not final, so code in this package can
	 * replace the array or any element. To add a keyword with its own sub-table, add such a class
	 * and pass its field here, as the BY and DO entries do.
	 */
	public static SasKeywordInfo[] proc_nlin_kw = new SasKeywordInfo[]
    {
      new SasKeywordInfo ("BEST", null,3,0, null,516,0),
      new SasKeywordInfo ("CONVERGE", null,3,0, null,516,0),
      new SasKeywordInfo ("CONVERGEOBJ", null,3,0, null,516,0),
      new SasKeywordInfo ("CONVERGEPARM", null,3,0, null,516,0),
      new SasKeywordInfo ("FLOW", null,3,0, null,4,0),
      new SasKeywordInfo ("HOUGAARD", null,3,0, null,4,0),
      new SasKeywordInfo ("LISTALL", null,3,0, null,4,0),
      new SasKeywordInfo ("LISTDEP", null,3,0, null,4,0),
      new SasKeywordInfo ("MAXITER", null,3,0, null,516,0),
      new SasKeywordInfo ("METHOD", null,3,0, null,516,0),
      new SasKeywordInfo ("NOPRINT", null,3,0, null,4,0),
      new SasKeywordInfo ("PRINT", null,3,0, null,4,0),
      new SasKeywordInfo ("SAVE", null,3,0, null,4,0),
      new SasKeywordInfo ("SINGULAR", null,3,0, null,516,0),
      new SasKeywordInfo ("TAU", null,3,0, null,516,0),
      new SasKeywordInfo ("XREF", null,3,0, null,4,0),
      new SasKeywordInfo ("DATA", null,3,0, null,516,0),
      new SasKeywordInfo ("G4", null,3,0, null,4,0),
      new SasKeywordInfo ("LIST", null,3,0, null,4,0),
      new SasKeywordInfo ("LISTCODE", null,3,0, null,4,0),
      new SasKeywordInfo ("LISTDER", null,3,0, null,4,0),
      new SasKeywordInfo ("MAXSUBIT", null,3,0, null,516,0),
      new SasKeywordInfo ("NOITPRINT", null,3,0, null,4,0),
      new SasKeywordInfo ("OUTEST", null,3,0, null,516,0),
      new SasKeywordInfo ("RHO", null,3,0, null,516,0),
      new SasKeywordInfo ("SIGSQ", null,3,0, null,516,0),
      new SasKeywordInfo ("SMETHOD", null,3,0, null,516,0),
      new SasKeywordInfo ("TRACE", null,3,0, null,4,0),
      new SasKeywordInfo ("MODEL", null,3,9999, null,4,0),
      new SasKeywordInfo ("PARAMETERS", null,3,9999, null,4,0),
      new SasKeywordInfo ("PARMS", null,3,9999, null,4,0),
      new SasKeywordInfo ("BOUNDS", null,3,9999, null,4,0),
      new SasKeywordInfo ("BY", c_proc_nlin_by_kw.proc_nlin_by_kw,3,9999, null,4,0),
      new SasKeywordInfo ("DER", c_proc_nlin_der_kw.proc_nlin_der_kw,3,9999, null,4,0),
      new SasKeywordInfo ("ID", null,3,9999, null,4,0),
      new SasKeywordInfo ("OUTPUT", c_proc_nlin_output_kw.proc_nlin_output_kw,3,9999, null,4,0),
      new SasKeywordInfo ("CONTROL", null,3,9999, null,4,0),
      new SasKeywordInfo ("ARRAY", null,3,9999, null,4,0),
      new SasKeywordInfo ("CALL", null,3,9999, null,4,0),
      new SasKeywordInfo ("DO", c_proc_nlin_do_kw.proc_nlin_do_kw,3,9999, null,4,0),
      new SasKeywordInfo ("END", null,3,9999, null,4,0),
      new SasKeywordInfo ("FILE", null,3,9999, null,4,0),
      new SasKeywordInfo ("GO", c_proc_nlin_go_kw.proc_nlin_go_kw,3,9999, null,4,0),
      new SasKeywordInfo ("IF", c_proc_nlin_if_kw.proc_nlin_if_kw,3,9999, null,4,0),
      new SasKeywordInfo ("LINK", c_proc_nlin_link_kw.proc_nlin_link_kw,3,9999, null,4,0),
      new SasKeywordInfo ("PUT", null,3,9999, null,4,0),
      new SasKeywordInfo ("RETAIN", null,3,9999, null,4,0),
      new SasKeywordInfo ("RETURN", null,3,9999, null,4,0),
      new SasKeywordInfo ("SELECT", null,3,9999, null,4,0),
      new SasKeywordInfo ("SUM", null,3,9999, null,4,0),
      new SasKeywordInfo ("WHERE", null,3,9999, null,4,0),
      new SasKeywordInfo ("ATTRIB", c_attrib_kw.attrib_kw,3,9999, null,4,0),
      new SasKeywordInfo ("INFORMAT", null,3,9999, null,4,0)
    };

}
