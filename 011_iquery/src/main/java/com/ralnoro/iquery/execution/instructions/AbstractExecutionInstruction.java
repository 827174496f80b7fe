/*
 * Base class for instructions that keeps the shared ExecutionContext and an ID, leaving execute to
 * subclasses. getResult returns null here; MDXInstruction overrides it to read the result from the
 * context.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;

public abstract class AbstractExecutionInstruction
	implements ExecutionInstructionInterface {
	
	private ExecutionContext _context = null;
	private String _id = null;

	public abstract void execute() throws ExecutionException;
	/*
	 * 
	 * @see com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface#getExecutionContext()
	 */
	public ExecutionContext getExecutionContext(){
		return this._context;
	}
	public void setExecutionContext(ExecutionContext value){
		this._context = value;
	}
	
	/**
	 * Subclasses that produce no result set keep this default of null.
	 */
	public ResultSetInterface getResult(){
		return null;
	}
	/*
	 * 
	 * @see com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface#getID()
	 */
	public String getID(){
		return this._id;
	}
	public void setID(String value){
		_id = value;
	}
}
