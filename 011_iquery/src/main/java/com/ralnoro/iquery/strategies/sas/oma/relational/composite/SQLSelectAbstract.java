package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SQL Select object is the SQL component to represent the "Select"
 * clause of the SQL query.  It includes each of the attributes that
 * are used in the query preceeded by the keyword "select". It applies
 * a set of rules to the database names of the columns according to the
 * SAS naming convention for the creation of unique database names for database
 * columns.
 * 
 *  e.g.
 *  		total_1_sales
 *  		summary
 */
public abstract class SQLSelectAbstract extends SQLComponentAbstract {
	/**
	 * Shared static matchers created on empty input, so each use must reset them with the text
	 * first. The first matches any non-word character; the second matches a leading character that
	 * is not a letter or underscore.
	 */
	private static Matcher replaceFirstMatcher = Pattern.compile("\\W").matcher("");
	private static Matcher replaceSecondMatcher = Pattern.compile("^[^\\p{Alpha}_]").matcher("");


}
