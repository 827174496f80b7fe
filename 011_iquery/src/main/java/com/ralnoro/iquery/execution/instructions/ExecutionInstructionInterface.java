package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;

/**
 * A step of a query's execution; its text (toString) is the code that it runs.
 */
public interface ExecutionInstructionInterface {

	public void execute() throws ExecutionException;

	public String getID();

	public void setID(String id);

	public ResultSetInterface getResult();

	public void setExecutionContext(ExecutionContext context);
}
