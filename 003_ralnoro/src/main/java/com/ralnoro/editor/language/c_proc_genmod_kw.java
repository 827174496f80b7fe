/*
 * Top-level keyword table for the genmod procedure, built of SasKeywordInfo entries. Nine entries
 * pass a nested table as the second argument: BY, CLASS, ESTIMATE, LSMEANS, MAKE, OUTPUT, MODEL
 * and REPEATED use the genmod tables, and ATTRIB uses c_attrib_kw. The remaining entries pass
 * null. The class is package-private but the field is public and static, so every user in the
 * package shares one array instance.
 */
package com.ralnoro.editor.language;

class c_proc_genmod_kw
{
	/**
	 * The first six entries (DATA through RORDER) pass 0 as the fourth argument, and every later
	 * entry passes 9999. Among those six, DATA, NAMELEN, ORDER and RORDER set bit 0x200 (0x204),
	 * while DESCENDING and DESC keep 0x004. DESC and DESCENDING, and likewise FREQ and FREQUENCY,
	 * are separate entries with identical arguments.
	 */
	public static SasKeywordInfo proc_genmod_kw[] =
	{
	   new SasKeywordInfo("DATA",                null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("DESCENDING",          null, 	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("DESC",                null, 	 3, 0, null, 0x004, 0),
	   new SasKeywordInfo("NAMELEN",             null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("ORDER",               null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("RORDER",              null,	 3, 0, null, 0x204, 0),
	   new SasKeywordInfo("BY",                  c_proc_genmod_by_kw.proc_genmod_by_kw,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("CLASS",               c_proc_genmod_class_kw.proc_genmod_class_kw,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("CONTRAST",            null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("DEVIANCE",            null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("ESTIMATE",            c_proc_genmod_estimate_kw.proc_genmod_estimate_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("FREQ",                null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("FREQUENCY",           null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("FWDLINK",             null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("INVLINK",             null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("LSMEANS",             c_proc_genmod_lsmeans_kw.proc_genmod_lsmeans_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("MAKE",                c_proc_genmod_make_kw.proc_genmod_make_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("OUTPUT",              c_proc_genmod_output_kw.proc_genmod_output_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("MODEL",               c_proc_genmod_model_kw.proc_genmod_model_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("REPEATED",            c_proc_genmod_repeated_kw.proc_genmod_repeated_kw,	 3,
	      9999, null, 0x004, 0),
	   new SasKeywordInfo("WEIGHT",              null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("SCWGT",               null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("VARIANCE",            null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("WHERE",               null,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("ATTRIB",              c_attrib_kw.attrib_kw,	 3, 9999,
	      null, 0x004, 0),
	   new SasKeywordInfo("INFORMAT",            null,	 3, 9999,
	      null, 0x004, 0),
	};
}
