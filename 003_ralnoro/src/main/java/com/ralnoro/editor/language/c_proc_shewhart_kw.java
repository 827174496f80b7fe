/*
 * Holds a static table of keyword entries for the SAS SHEWHART procedure, with one SasKeywordInfo
 * per word. Entries that take a further table link to the keyword array of another class, so the
 * tables form a tree that can be walked from a statement name down to its options. Entries with
 * null in the second argument have no nested table here.
 */
package com.ralnoro.editor.language;

/**
 * Package-private, so the table can only be reached from inside com.ralnoro.editor.language.
 */
class c_proc_shewhart_kw {

	/**
	 * The first nine entries share one pair of values (0 and 516) and the rest share another (9999
	 * and 4). TABLE and TABLES, and LINEPRINTER and LP, are spelled differently but carry
	 * identical values. Building this array reads the static fields of each linked class, which
	 * initializes those classes first.
	 */
	public static SasKeywordInfo proc_shewhart_kw[] = {
		new SasKeywordInfo("ANNOTATE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ANNOTATE2", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DATA", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("HISTORY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LIMITS", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TABLE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("TABLES", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FORMCHAR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("GOUT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LINEPRINTER", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("LP", null, 3, 0, null, 4, 0),
		new SasKeywordInfo("BY", c_proc_shewhart_by_kw.proc_shewhart_by_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("ID", null, 3, 9999, null, 4, 0),
		new SasKeywordInfo("BOXCHART", c_proc_shewhart_boxchart_kw.proc_shewhart_boxchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("CCHART", c_proc_shewhart_cchart_kw.proc_shewhart_cchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("IRCHART", c_proc_shewhart_irchart_kw.proc_shewhart_irchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("MCHART", c_proc_shewhart_mchart_kw.proc_shewhart_mchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("MRCHART", c_proc_shewhart_mrchart_kw.proc_shewhart_mrchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("NPCHART", c_proc_shewhart_npchart_kw.proc_shewhart_npchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("PCHART", c_proc_shewhart_pchart_kw.proc_shewhart_pchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("RCHART", c_proc_shewhart_rchart_kw.proc_shewhart_rchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("SCHART", c_proc_shewhart_schart_kw.proc_shewhart_schart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("UCHART", c_proc_shewhart_uchart_kw.proc_shewhart_uchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("XCHART", c_proc_shewhart_xchart_kw.proc_shewhart_xchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("XRCHART", c_proc_shewhart_xrchart_kw.proc_shewhart_xrchart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("XSCHART", c_proc_shewhart_xschart_kw.proc_shewhart_xschart_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INSET", c_proc_shewhart_inset_kw.proc_shewhart_inset_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("INSET2", c_proc_shewhart_inset2_kw.proc_shewhart_inset2_kw, 3, 9999, null, 4, 0),
		new SasKeywordInfo("WHERE", null, 3, 9999, null, 4, 0),	
		new SasKeywordInfo("ATTRIB", c_attrib_kw.attrib_kw, 3, 9999, null, 4, 0),	
		new SasKeywordInfo("INFORMAT", null, 3, 9999, null, 4, 0),	
	};
		
}
