package com.ralnoro.editor.language;

/**
 * Keywords of PROC CLUSTER: the statements that have their own tables (BY).
 */
class c_proc_cluster_kw
{
	public static SasKeywordInfo[] proc_cluster_kw =
	{
		new SasKeywordInfo("BY", c_proc_cluster_by_kw.proc_cluster_by_kw, 3, 9999, null, 4, 0),
	};
}
