package com.ralnoro.iquery.metadata.expr;

/**
 * An expression that is true or false.
 */
public interface ConditionalExpression extends ExpressionInterface {

	public boolean isNegated();
}
