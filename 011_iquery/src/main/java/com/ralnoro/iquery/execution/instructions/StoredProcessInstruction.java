/*
 * Adapts a StoredProcessHandler to the instruction interface: execute passes it the context's
 * connection and turns its DataRetrievalException into an ExecutionException, and toString reports
 * the handler's text.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.StoredProcessHandler;
import com.ralnoro.iquery.execution2.ExecutionException;

public class StoredProcessInstruction extends AbstractExecutionInstruction {
	/** The stored process information for this instruction  */
	private StoredProcessHandler _storedProcessHandler;

	/**
	 * Constructor.
	 */
	public StoredProcessInstruction(StoredProcessHandler spHandler) {
		_storedProcessHandler = spHandler;
	}

	/**
	 * Executes the stored processes using the StoredProcessHandler object.
	 *
	 * @see com.ralnoro.iquery.execution.instructions.AbstractExecutionInstruction#execute()
	 */
	public void execute( ) throws ExecutionException {

		try {
			_storedProcessHandler.executeStoredProcesses( 
				getExecutionContext().getConnection() );

		} catch (DataRetrievalException dre) {
			// The handler's own message is reused here instead of a resource-bundle text.
			throw new ExecutionException(dre, dre.getMessage());
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return _storedProcessHandler.toString();
	}
}
