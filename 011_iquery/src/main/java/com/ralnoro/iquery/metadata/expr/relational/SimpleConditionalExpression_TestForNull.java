/*
 * Holds a null test as the tested expression and a negation flag, both fixed at construction.
 * Unlike the IN form, getResources passes only the one expression to ExpressionUtil, since there
 * is no value list.
 */
package com.ralnoro.iquery.metadata.expr.relational;

import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * value IS NULL (IS NOT NULL when negated).
 */
public class SimpleConditionalExpression_TestForNull implements ConditionalExpression {

	private final ExpressionInterface _what;
	private final boolean _negated;

	public SimpleConditionalExpression_TestForNull(ExpressionInterface what, boolean negated) {
		_what = what;
		_negated = negated;
	}

	public ExpressionInterface getWhatToCompare() {
		return _what;
	}

	public boolean isNegated() {
		return _negated;
	}

	public int getExpressionType() {
		return 2;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		// The one-element array keeps the same ExpressionUtil call shape as the IN form.
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _what });
	}
}
