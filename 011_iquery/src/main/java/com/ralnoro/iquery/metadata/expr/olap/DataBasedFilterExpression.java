/*
 * Compares a left list of expressions with a right list through one comparison operator. All three
 * are fixed at construction, and the result is a condition that is never negated and always of
 * type 2.
 */
package com.ralnoro.iquery.metadata.expr.olap;

import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * Members kept by comparing values: left operator right, each side a list of expressions.
 */
public class DataBasedFilterExpression implements ConditionalExpression {

	private final List _left;
	private final ComparisonOperator _operator;
	private final List _right;

	public DataBasedFilterExpression(List left, ComparisonOperator operator, List right) {
		_left = left;
		_operator = operator;
		_right = right;
	}

	public List getLeftExpression() {
		return _left;
	}

	public ComparisonOperator getComparisonOperator() {
		return _operator;
	}

	public List getRightExpression() {
		return _right;
	}

	public boolean isNegated() {
		return false;
	}

	public int getExpressionType() {
		return 2;
	}

	/**
	 * Each side goes in as a list, so ExpressionUtil walks every element of both sides. A null
	 * side, or a null element, is skipped.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _left, _right });
	}
}
