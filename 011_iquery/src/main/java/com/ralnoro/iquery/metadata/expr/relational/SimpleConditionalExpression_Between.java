/*
 * Tests whether one expression lies between a low and a high bound. All three expressions and the
 * negation flag are fixed at construction.
 */
package com.ralnoro.iquery.metadata.expr.relational;

import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * value BETWEEN low AND high.
 */
public class SimpleConditionalExpression_Between implements ConditionalExpression {

	private final ExpressionInterface _what;
	private final ExpressionInterface _low;
	private final ExpressionInterface _high;
	private final boolean _negated;

	public SimpleConditionalExpression_Between(ExpressionInterface what, ExpressionInterface low, ExpressionInterface high, boolean negated) {
		_what = what;
		_low = low;
		_high = high;
		_negated = negated;
	}

	public ExpressionInterface getWhatToCompare() {
		return _what;
	}

	/**
	 * Here "left" means the low bound and "right" means the high bound. The value being compared
	 * comes only from getWhatToCompare.
	 */
	public ExpressionInterface getLeftExpression() {
		return _low;
	}

	public ExpressionInterface getRightExpression() {
		return _high;
	}

	public boolean isNegated() {
		return _negated;
	}

	public int getExpressionType() {
		return 2;
	}

	/**
	 * The compared value and both bounds are searched, in that order, and null ones are skipped.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _what, _low, _high });
	}
}
