/*
 * Groups instructions into one unit that runs them in insertion order and shares a single
 * ExecutionContext among them. Setting the context on the block pushes it to every child already
 * added, and each child added later receives the block's current context. Either order of
 * setExecutionContext and addInstruction therefore ends with all children on the same context. The
 * block's result is whatever the children left in that context.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExecutionBlock
	implements com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface {

	private List _instructionList = null;

	/*Unique ID for processing and scheduling requests*/
	private String _id = null;	
	/*
	 * Execution Context
	 */
	ExecutionContext _context = null;
	public ExecutionBlock() {
		super();
		_instructionList = new ArrayList();
	}
	
	// this methods executes all the instructions in the container
	public void execute() throws ExecutionException{
		Iterator itr = null;
		ExecutionInstructionInterface ins = null;
		
		itr = this._instructionList.iterator();
		
		while(itr.hasNext()){
			ins = (ExecutionInstructionInterface)itr.next();
			// An exception from one child stops the loop, so later children do not run; an empty
			// block does nothing.
			ins.execute();
		}
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface#getExecutionContext()
	 */
	public ExecutionContext getExecutionContext() {
		return this._context;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface#setExecutionContext(com.ralnoro.iquery.execution.instructions.ExecutionContext)
	 */
	public void setExecutionContext(ExecutionContext value) {
		ExecutionInstructionInterface ins = null;
		Iterator itr = this._instructionList.iterator();
		while(itr.hasNext()){
			ins = (ExecutionInstructionInterface)itr.next();
			ins.setExecutionContext(value);
		}
		this._context = value;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface#getResult()
	 */
	public ResultSetInterface getResult() {
		// Reads the context directly, so a context must have been set before calling this.
		return this._context.getResult();
	}

	public void addInstruction(ExecutionInstructionInterface instruction){
		// Push this block's execution context down into the child
		instruction.setExecutionContext(this.getExecutionContext());
		this._instructionList.add(instruction);
	}
	public String getID() {
		return this._id;
	}

	public void setID(String id) {
		this._id = id;
	}
	public String toString(){
		StringBuffer childValues = new StringBuffer();
		Object ins = null;
		Iterator itl = this._instructionList.iterator();
		while(itl.hasNext()){
			ins = itl.next();
			// Each child's text is followed by a newline, so children printing A and B give A,
			// newline, B, newline.
			childValues.append(ins+"\n");
		}
		return childValues.toString();
	}
	
}
