package com.ralnoro.iquery.metadata.expr;

/**
 * A comparison operator; toString gives its SQL form.
 */
public final class ComparisonOperator {

	public static final ComparisonOperator COMPARE_EQ = new ComparisonOperator("=");

	private final String _sql;

	private ComparisonOperator(String sql) {
		_sql = sql;
	}

	public String toString() {
		return _sql;
	}
}
