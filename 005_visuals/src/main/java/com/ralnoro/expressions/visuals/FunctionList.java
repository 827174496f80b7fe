/*
 * Holds functions in a list, in the order they were added.
 */
package com.ralnoro.expressions.visuals;

import java.util.ArrayList;
import java.util.List;

/**
 * A function list kept in adding order.
 */
public class FunctionList implements FunctionListInterface {

	List _functions = new ArrayList();

	public FunctionList() {
	}

	public void addFunctionToList(FunctionFormatInterface function) {
		_functions.add(function);
	}

	public List getFunctionsFormatsList() {
		// Returns the field's list itself, so a caller's changes show in this function list.
		return _functions;
	}
}
