/*
 * Compares a left and a right expression with one operator. ExpressionUtil.getJoinTriplets picks
 * out such comparisons when both sides are columns and the comparison is not negated; for example,
 * a join condition of a = b AND c = d yields both comparisons in order.
 */
package com.ralnoro.iquery.metadata.expr.relational;

import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * left operator right, for example a = b.
 */
public class SimpleConditionalExpression_Comparison implements ConditionalExpression {

	private ExpressionInterface _left;
	private ExpressionInterface _right;
	/**
	 * Equality is what the no-argument constructor leaves in place. The three-argument constructor
	 * overwrites it with whatever it is given, null included.
	 */
	private ComparisonOperator _operator = ComparisonOperator.COMPARE_EQ;
	/**
	 * Nothing in the class assigns this, so every instance reports false, and a column-to-column
	 * comparison always passes the negation test in getJoinTriplets.
	 */
	private boolean _negated;

	public SimpleConditionalExpression_Comparison() {
	}

	public SimpleConditionalExpression_Comparison(ExpressionInterface left, ComparisonOperator operator, ExpressionInterface right) {
		_left = left;
		_operator = operator;
		_right = right;
	}

	public ExpressionInterface getLeftExpression() {
		return _left;
	}

	public void setLeftExpression(ExpressionInterface left) {
		_left = left;
	}

	public ExpressionInterface getRightExpression() {
		return _right;
	}

	public void setRightExpression(ExpressionInterface right) {
		_right = right;
	}

	public ComparisonOperator getComparisonOperator() {
		return _operator;
	}

	public void setComparisonOperator(ComparisonOperator operator) {
		_operator = operator;
	}

	public boolean isNegated() {
		return _negated;
	}

	public int getExpressionType() {
		return 2;
	}

	/**
	 * Both sides are searched; a side that is still null after the no-argument constructor is
	 * skipped.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _left, _right });
	}
}
