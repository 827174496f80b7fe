/*
 * Chooses a function's syntax template by the number of arguments alone: for PUT, a two-element
 * list gives "PUT({0}, {1})" and a one-element list gives null.
 */
package com.ralnoro.iquery.metadata.serverprop;

import java.util.List;

/**
 * A way to call a function.
 */
public class FunctionSignature {

	private final Function _function;

	public FunctionSignature(Function function) {
		_function = function;
	}

	public String getSyntaxTemplateFor(List arguments) {
		return _function.getSyntaxTemplateFor(arguments.size());
	}
}
