/*
 * Holds an IN test as three parts fixed at construction: the expression to compare, the list of
 * values and a negation flag. getResources hands the expression and the list together to
 * ExpressionUtil, so resources are gathered from both.
 */
package com.ralnoro.iquery.metadata.expr.relational;

import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * value IN (list).
 */
public class SimpleConditionalExpression_In implements ConditionalExpression {

	private final ExpressionInterface _what;
	/**
	 * Kept as passed in, with untyped elements; the list is not copied.
	 */
	private final List _list;
	private final boolean _negated;

	public SimpleConditionalExpression_In(ExpressionInterface what, List list, boolean negated) {
		_what = what;
		_list = list;
		_negated = negated;
	}

	public ExpressionInterface getWhatToCompare() {
		return _what;
	}

	public List getComparisonList() {
		return _list;
	}

	public boolean isNegated() {
		return _negated;
	}

	public int getExpressionType() {
		return 2;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _what, _list });
	}
}
