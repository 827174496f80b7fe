/*
 * Joins a left and a right expression with an AND or OR relation type into one condition that is
 * never negated and always reports expression type 2.
 */
package com.ralnoro.iquery.metadata.expr;

import java.util.List;

/**
 * Two conditions joined by AND or OR.
 */
public class CompoundConditionalExpression implements ConditionalExpression {

	private ExpressionInterface _left;
	private ExpressionInterface _right;
	private ConditionalRelationType _relationType;

	/**
	 * Leaves both sides and the relation null. getResources then yields an empty list, because
	 * ExpressionUtil skips null parts.
	 */
	public CompoundConditionalExpression() {
	}

	public CompoundConditionalExpression(ExpressionInterface left, ConditionalRelationType relationType, ExpressionInterface right) {
		_left = left;
		_relationType = relationType;
		_right = right;
	}

	public ExpressionInterface getLeftExpression() {
		return _left;
	}

	public ExpressionInterface getRightExpression() {
		return _right;
	}

	public ConditionalRelationType getRelationType() {
		return _relationType;
	}

	public boolean isNegated() {
		return false;
	}

	public int getExpressionType() {
		return 2;
	}

	/**
	 * Both sides are searched, and each side's own nested resources are followed unless
	 * foreignKeyType is 0.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _left, _right });
	}
}
