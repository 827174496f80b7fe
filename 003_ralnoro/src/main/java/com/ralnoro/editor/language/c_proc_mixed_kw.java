/*
 * Builds the top-level keyword table that links statement words to their own nested option tables.
 * Entries whose second argument names another class's array (BY, MODEL, RANDOM, REPEATED, PARMS,
 * PRIOR, CONTRAST, ESTIMATE, LSMEANS, MAKE and ATTRIB) hand a lookup on to that table; the rest
 * pass null, and a lookup ends there. Reading those static fields while this class initializes
 * makes Java initialize each referenced class first, so their arrays already exist when they are
 * copied into these entries.
 */
package com.ralnoro.editor.language;

class c_proc_mixed_kw
{
	/**
	 * The rows fall into two runs. The option words up to ITDETAILS pass 0 as the fourth argument,
	 * and every row from BY to INFORMAT passes 0x270f, whether or not it links to a nested table.
	 * ALPHA, DATA, MAXFUNC, METHOD, ORDER and RIDGE are the rows with 0x204 as the sixth argument.
	 * If a referenced class ever read c_proc_mixed_kw.proc_mixed_kw in its own static initializer,
	 * the cycle could leave one of the two fields still null when it is read.
	 */
	public static SasKeywordInfo[] proc_mixed_kw =
	{
		new SasKeywordInfo ( "ABSOLUTE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ALPHA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "ASYCOV", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CL", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CONVG", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "CONVH", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "DATA", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "DFBW", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "IC", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "INFO", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "LOGNOTE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "MAXFUNC", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "METHOD", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "MMEQ", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NAMELEN", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOBOUND", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOINFO", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "NOITPRINT", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ORD", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ORDER", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "RIDGE", null, 0x3, 0, null, 0x204, 0), 
		new SasKeywordInfo ( "SCORING", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "UPDATE", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "ITDETAILS", null, 0x3, 0, null, 0x4, 0), 
		new SasKeywordInfo ( "BY", c_proc_mixed_by_kw.proc_mixed_by_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "CLASS", null, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "ID", null, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "MODEL", c_proc_mixed_model_kw.proc_mixed_model_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "RANDOM", c_proc_mixed_random_kw.proc_mixed_random_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "REPEATED", c_proc_mixed_repeated_kw.proc_mixed_repeated_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "PARMS", c_proc_mixed_parms_kw.proc_mixed_parms_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "PRIOR", c_proc_mixed_prior_kw.proc_mixed_prior_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "CONTRAST", c_proc_mixed_contrast_kw.proc_mixed_contrast_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "ESTIMATE", c_proc_mixed_estimate_kw.proc_mixed_estimate_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "LSMEANS", c_proc_mixed_lsmeans_kw.proc_mixed_lsmeans_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "MAKE", c_proc_mixed_make_kw.proc_mixed_make_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "WEIGHT", null, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "CLASSES", null, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "WHERE", null, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "ATTRIB", c_attrib_kw.attrib_kw, 0x3, 0x270f, null, 0x4, 0), 
		new SasKeywordInfo ( "INFORMAT", null, 0x3, 0x270f, null, 0x4, 0)
	};

}
