/*
 * Keyword table for the reg procedure, built once at class initialization and read through its
 * public static field. Twenty-six entries with fourth argument 0 and no nested table come first,
 * then twenty with 9999. Of those twenty, MODEL, BY, MTEST, OUTPUT, PAINT, PLOT, PRINT, REWEIGHT,
 * TEST and ATTRIB hold tables owned by other classes, so building this array initializes each of
 * those classes.
 */
package com.ralnoro.editor.language;

class c_proc_reg_kw
{
	/**
	 * The field is not final, so code that can reach it may assign another array, and readers then
	 * see whichever array was assigned last.
	 */
	public static SasKeywordInfo proc_reg_kw[];
	/**
	 * Runs once when the class is initialized; if a nested table's class read this field back
	 * during that run, it would get null.
	 */
	static
	{
		// VAR occurs twice in this array, once in the group with fourth argument 0 and once in the
		// 9999 group, with all other arguments equal; a search by name that stops at the first
		// match reaches the 0 entry. The 516 entries in the first group are ALPHA, ANNOTATE, ANNO,
		// DATA, GOUT, OUTEST, OUTSSCP, PCOMIT, RIDGE and SINGULAR. ANNO and LP match ANNOTATE and
		// LINEPRINTER argument for argument.
		proc_reg_kw = new SasKeywordInfo[] {
			new SasKeywordInfo("ALL",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("ALPHA",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("ANNOTATE",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("ANNO",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("CORR",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("COVOUT",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("DATA",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("EDF",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("GOUT",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("LINEPRINTER",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("LP",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("NOPRINT",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OUTEST",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("OUTSEB",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OUTSSCP",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("OUTSTB",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("OUTVIF",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("PCOMIT",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("PRESS",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("RIDGE",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("RSQUARE",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SIMPLE",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("SINGULAR",      null, 3, 0,  null, 516, 0),
			new SasKeywordInfo("TABLEOUT",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("USSCP",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("VAR",      null, 3, 0,  null, 4, 0),
			new SasKeywordInfo("MODEL",      c_proc_reg_model_kw.proc_reg_model_kw, 3, 9999,  null, 4, 0),//dep_var=indep_var-list option-list
			new SasKeywordInfo("BY",      c_proc_reg_by_kw.proc_reg_by_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("FREQ",      null, 3, 9999,  null, 4, 0),//one var
			new SasKeywordInfo("ID",        null, 3, 9999,  null, 4, 0),//var-list
			new SasKeywordInfo("VAR",       null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("WEIGHT",    null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("ADD",       null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("DELETE",    null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("MTEST",    c_proc_reg_mtest_kw.proc_reg_mtest_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("OUTPUT",    c_proc_reg_output_kw.proc_reg_output_kw, 3, 9999,  null, 4, 0),//statistic=name option-list
			new SasKeywordInfo("PAINT",    c_proc_reg_paint_kw.proc_reg_paint_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("PLOT",    c_proc_reg_plot_kw.proc_reg_plot_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("PRINT",    c_proc_reg_print_kw.proc_reg_print_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("REFIT",    null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("RESTRICT",    null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("REWEIGHT",    c_proc_reg_reweight_kw.proc_reg_reweight_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("TEST",    c_proc_reg_test_kw.proc_reg_test_kw, 3, 9999,  null, 4, 0),//hypothesis_spec/option-list
			new SasKeywordInfo("WHERE",    null, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("ATTRIB",    c_attrib_kw.attrib_kw, 3, 9999,  null, 4, 0),
			new SasKeywordInfo("INFORMAT",    null, 3, 9999,  null, 4, 0)
	    };
}
}
