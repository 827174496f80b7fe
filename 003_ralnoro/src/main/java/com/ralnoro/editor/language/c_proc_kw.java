/*
 * Builds the top-level table of ninety-two procedure names. Every entry passes, as its second
 * argument, the array held by a class named c_proc_ plus the lower-case name plus _kw; for
 * example, GSLIDE links to c_proc_gslide_kw.proc_gslide_kw. The tables therefore form a tree: from
 * a name here a caller reaches its sub-keyword table, and some of those tables, such as the BY
 * entry of c_proc_lifetest_kw, link one level further. All entries share 3, 0 and null as the
 * third to fifth arguments and 0 as the last, so only the name, the linked table and the sixth
 * argument vary.
 */
package com.ralnoro.editor.language;

/**
 * The class is package-private and has no constructor or instance state. The public static field
 * can therefore be named only from code in com.ralnoro.editor.language, and the same holds for
 * every table class shown in this package.
 */
class c_proc_kw  {
	/**
	 * Initializing this class reads the static field of each linked table class, and Java
	 * initializes each of those classes first, so the whole tree is built along with this array.
	 * Entries are not sorted by name: ACCESS to DIF come first, then APPEND to TRANSPOSE, then G3D
	 * to GSLIDE, then ACECLUS to VARCOMP, and each name appears once. The sixth argument is 1024
	 * for CATALOG, DATASETS, IML, PLAN, PLOT, PMENU, SQL, GCHART, GCONTOUR, GDEVICE, GMAP, GPLOT,
	 * GREPLAY, GSLIDE, ANOVA, ARIMA, CATMOD, GLM, MODEL and REG, and 0 for the rest.
	 */
	public static SasKeywordInfo proc_kw[] = {
		new SasKeywordInfo("ACCESS", c_proc_access_kw.proc_access_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CV2OBDC", c_proc_cv2obdc_kw.proc_cv2obdc_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("DBF", c_proc_dbf_kw.proc_dbf_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("DBLOAD", c_proc_dbload_kw.proc_dbload_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("DIF", c_proc_dif_kw.proc_dif_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("APPEND", c_proc_append_kw.proc_append_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("BOXPLOT", c_proc_boxplot_kw.proc_boxplot_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CALENDAR", c_proc_calendar_kw.proc_calendar_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CATALOG", c_proc_catalog_kw.proc_catalog_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("CHART", c_proc_chart_kw.proc_chart_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CIMPORT", c_proc_cimport_kw.proc_cimport_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("COMPARE", c_proc_compare_kw.proc_compare_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CONTENTS", c_proc_contents_kw.proc_contents_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CONVERT", c_proc_convert_kw.proc_convert_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("COPY", c_proc_copy_kw.proc_copy_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CPORT", c_proc_cport_kw.proc_cport_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("DATASETS", c_proc_datasets_kw.proc_datasets_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("DFMATCH", c_proc_dfmatch_kw.proc_dfmatch_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("FORMAT", c_proc_format_kw.proc_format_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("FORMS", c_proc_forms_kw.proc_forms_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("FREQ", c_proc_freq_kw.proc_freq_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GANNO", c_proc_ganno_kw.proc_ganno_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("IML", c_proc_iml_kw.proc_iml_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("MEANS", c_proc_means_kw.proc_means_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("OPTIONS", c_proc_options_kw.proc_options_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PLAN", c_proc_plan_kw.proc_plan_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("PLOT", c_proc_plot_kw.proc_plot_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("PMENU", c_proc_pmenu_kw.proc_pmenu_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("PRINT", c_proc_print_kw.proc_print_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PRINTTO", c_proc_printto_kw.proc_printto_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("RANK", c_proc_rank_kw.proc_rank_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("REPORT", c_proc_report_kw.proc_report_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("SORT", c_proc_sort_kw.proc_sort_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("SQL", c_proc_sql_kw.proc_sql_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("STANDARD", c_proc_standard_kw.proc_standard_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("SUMMARY", c_proc_summary_kw.proc_summary_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TABULATE", c_proc_tabulate_kw.proc_tabulate_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TIMEPLOT", c_proc_timeplot_kw.proc_timeplot_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TRANSPOSE", c_proc_transpose_kw.proc_transpose_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("G3D", c_proc_g3d_kw.proc_g3d_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("G3GRID", c_proc_g3grid_kw.proc_g3grid_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GCHART", c_proc_gchart_kw.proc_gchart_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GCONTOUR", c_proc_gcontour_kw.proc_gcontour_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GDEVICE", c_proc_gdevice_kw.proc_gdevice_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GFONT", c_proc_gfont_kw.proc_gfont_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GMAP", c_proc_gmap_kw.proc_gmap_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GPLOT", c_proc_gplot_kw.proc_gplot_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GPROJECT", c_proc_gproject_kw.proc_gproject_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GREDUCE", c_proc_greduce_kw.proc_greduce_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GREMOVE", c_proc_gremove_kw.proc_gremove_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GREPLAY", c_proc_greplay_kw.proc_greplay_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("GSLIDE", c_proc_gslide_kw.proc_gslide_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("ACECLUS", c_proc_aceclus_kw.proc_aceclus_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("ANOVA", c_proc_anova_kw.proc_anova_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("ARIMA", c_proc_arima_kw.proc_arima_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("AUTOREG", c_proc_autoreg_kw.proc_autoreg_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CALIS", c_proc_calis_kw.proc_calis_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CANCORR", c_proc_cancorr_kw.proc_cancorr_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CANDISC", c_proc_candisc_kw.proc_candisc_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CAPABILITY", c_proc_capability_kw.proc_capability_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CATMOD", c_proc_catmod_kw.proc_catmod_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("CLUSTER", c_proc_cluster_kw.proc_cluster_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CORR", c_proc_corr_kw.proc_corr_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("CORRESP", c_proc_corresp_kw.proc_corresp_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("DISCRIM", c_proc_discrim_kw.proc_discrim_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("FACTOR", c_proc_factor_kw.proc_factor_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("FASTCLUS", c_proc_fastclus_kw.proc_fastclus_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GENMOD", c_proc_genmod_kw.proc_genmod_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("GLM", c_proc_glm_kw.proc_glm_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("LIFETEST", c_proc_lifetest_kw.proc_lifetest_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("LOGISTIC", c_proc_logistic_kw.proc_logistic_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("MIXED", c_proc_mixed_kw.proc_mixed_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("MODEL", c_proc_model_kw.proc_model_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("NESTED", c_proc_nested_kw.proc_nested_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("NLIN", c_proc_nlin_kw.proc_nlin_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("NPAR1WAY", c_proc_npar1way_kw.proc_npar1way_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("ORTHOREG", c_proc_orthoreg_kw.proc_orthoreg_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PHREG", c_proc_phreg_kw.proc_phreg_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PRINCOMP", c_proc_princomp_kw.proc_princomp_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PRINQUAL", c_proc_prinqual_kw.proc_prinqual_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("PROBIT", c_proc_probit_kw.proc_probit_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("REG", c_proc_reg_kw.proc_reg_kw, 3, 0, null, 1024, 0),
		new SasKeywordInfo("RSREG", c_proc_rsreg_kw.proc_rsreg_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("SCORE", c_proc_score_kw.proc_score_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("SHEWHART", c_proc_shewhart_kw.proc_shewhart_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("STEPDISC", c_proc_stepdisc_kw.proc_stepdisc_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TRANSREG", c_proc_transreg_kw.proc_transreg_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TREE", c_proc_tree_kw.proc_tree_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("TTEST", c_proc_ttest_kw.proc_ttest_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("UNIVARIATE", c_proc_univariate_kw.proc_univariate_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("VARCLUS", c_proc_varclus_kw.proc_varclus_kw, 3, 0, null, 0, 0),
		new SasKeywordInfo("VARCOMP", c_proc_varcomp_kw.proc_varcomp_kw, 3, 0, null, 0, 0)
	};
}
