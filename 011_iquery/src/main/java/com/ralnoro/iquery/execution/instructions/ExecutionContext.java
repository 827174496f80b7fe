/*
 * Mutable holder shared by the instructions of one block. ConnectionInstruction fills in the
 * connection, workspace and temporary table name, MDXInstruction stores its result set, and the
 * retrieval policy is read when connections are requested. The no-arg constructor leaves the
 * policy null, but SASSubmitInstruction.createTable calls a method on it, so such a context needs
 * setRetrievalPolicy first.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.services.connection.ConnectionInterface;

public class ExecutionContext {
	
	private ConnectionInterface _pfsConnection ;
	/**
	 * Package-private, like the workspace and table name fields, so classes in this package can
	 * also reach them directly.
	 */
	ResultSetInterface _result = null;
	IWorkspace _workSpace = null;
	String _temporaryTableName = null;
	private RetrievalPolicy _retrievalPolicy;
	
	public ExecutionContext(){
		
	}
	
	public ExecutionContext(RetrievalPolicy retrievalPolicy){
		setRetrievalPolicy(retrievalPolicy);
	}
	
	public ResultSetInterface getResult(){
		return _result;
	}
	public void setResult(ResultSetInterface value){
		_result = value;
	}
	public IWorkspace getWorkspace(){
		return _workSpace;
	}
	public void setWorkspace(IWorkspace value){
		_workSpace = value;
	}
	
	public String getTemporaryTableName(){
		return _temporaryTableName;
	}
	public void setTemporaryTableName(String value){
		_temporaryTableName = value;
	}
	public ConnectionInterface getConnection(){
		
		return _pfsConnection;
	}

	public void setConnection(ConnectionInterface pfsConnection) {
		
		this._pfsConnection = pfsConnection;
	}
	public void setRetrievalPolicy(RetrievalPolicy retrievalPolicy) {
		this._retrievalPolicy =  retrievalPolicy;
		
	}

	public RetrievalPolicy getRetrievalPolicy() {
		return _retrievalPolicy;
	}
}
