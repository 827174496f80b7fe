/*
 * Holds a literal as text together with a fixed expression type. It names no model resources, so
 * getResources returns a fresh empty list on every call.
 */
package com.ralnoro.iquery.metadata.expr;

import java.util.ArrayList;
import java.util.List;

/**
 * A literal value; type 3 values are written quoted.
 */
public class ConstantExpression implements ExpressionInterface {

	private final String _value;
	private final int _expressionType;

	public ConstantExpression(String value, int expressionType) {
		_value = value;
		_expressionType = expressionType;
	}

	public String getValue() {
		return _value;
	}

	public int getExpressionType() {
		return _expressionType;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return new ArrayList();
	}
}
