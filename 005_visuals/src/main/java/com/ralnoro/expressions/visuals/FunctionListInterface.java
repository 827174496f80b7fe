package com.ralnoro.expressions.visuals;

import java.util.List;

/**
 * The functions of one category.
 */
public interface FunctionListInterface {
	public void addFunctionToList(FunctionFormatInterface function);

	/** The FunctionFormatInterface entries, in the order they were added. */
	public List getFunctionsFormatsList();
}
