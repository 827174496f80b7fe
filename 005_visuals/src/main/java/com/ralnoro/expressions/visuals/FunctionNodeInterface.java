package com.ralnoro.expressions.visuals;

/**
 * A function category of the function tree and the functions it holds.
 */
public interface FunctionNodeInterface {
	public String getName();

	public String getDisplayName();

	public String getDescription();

	public FunctionListInterface getFunctionListInterface();
}
