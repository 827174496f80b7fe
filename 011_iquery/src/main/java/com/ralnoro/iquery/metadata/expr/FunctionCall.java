/*
 * Represents one server function applied to a list of argument expressions. Its type is the
 * function's result type, and its resources are those of its arguments.
 */
package com.ralnoro.iquery.metadata.expr;

import com.ralnoro.iquery.metadata.serverprop.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A call of a server function on argument expressions.
 */
public class FunctionCall implements ExpressionInterface {

	private Function _function;
	private List _arguments = new ArrayList();

	public Function getFunction() {
		return _function;
	}

	public void setFunction(Function function) {
		_function = function;
	}

	public List getArguments() {
		return _arguments;
	}

	public void setArguments(List arguments) {
		_arguments = arguments;
	}

	/**
	 * With no function set yet, the type falls back to 2.
	 */
	public int getExpressionType() {
		return _function == null ? 2 : _function.getResultType();
	}

	/**
	 * The argument list goes in as one part, which ExpressionUtil flattens, so each argument is
	 * searched and null arguments are skipped.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _arguments });
	}
}
