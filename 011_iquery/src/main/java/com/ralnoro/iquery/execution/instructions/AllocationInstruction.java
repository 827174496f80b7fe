package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.UserSessionConnectionDecorator;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.connection.ConnectionInterface;

/**
 * Submits a library allocation on the context's workspace, either as a full statement or built
 * from libname, engine, path and options.
 */
public class AllocationInstruction extends AbstractExecutionInstruction{

	String _libname = null;
	String _engine = null;
	String _path = null;
	String _options = null;
	String _statement = null;
	
	public AllocationInstruction(String pStatement){
		_statement = pStatement;
	}

	/*
	 * 
	 * @see com.ralnoro.iquery.execution.instructions.AbstractExecutionInstruction#execute()
	 */
	public void execute() throws ExecutionException{
		
		// Set when this session's connection already records an equal allocation, so the statement
		// is not sent twice.
		boolean librefSubmitted = false;
		UserSessionConnectionDecorator decorator = null;
		
		// Skip the allocation if this session has already submitted it
		ConnectionInterface con = getExecutionContext().getConnection();
		if (con instanceof UserSessionConnectionDecorator){
			decorator = (UserSessionConnectionDecorator)con;
			if (decorator.hasAllocationInstructionBeenSubmitted(this)){ 
				librefSubmitted = true;
			}
		}
		if (true != librefSubmitted){ 
			String librefStatement = createAllocationString();
	
			
			// Needs a workspace in the context, so a connection instruction must have run first.
			ILanguageService languageObject =  getExecutionContext().getWorkspace().LanguageService();
					
					// Execute the allocation
					try {
						languageObject.Async(false);
						languageObject.Submit(librefStatement);
						if (null != decorator){
							// Recorded only after Submit returns, so a failed submit is not marked
							// and will be sent again next time.
							decorator.addSubmittedAllocationInstruction(this);
						}
						Logger.debug("=====> "+librefStatement+" <===== is assigned.",this);
					} catch(Exception e) {
						throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("AllocationInstruction.execute.Exception.txt"));
					}
		}
		
	}
	
	/* 
	 * This method will return a well formed allocation statement created from the components
	 */
	private String createAllocationString(){
		
		StringBuffer buf = new StringBuffer();
		if (null != this.getStatement()){
			buf.append(this.getStatement());
		}else{
			buf.append(this.getLibname());
			buf.append(" ");
			   
			if (null != this.getEngine() && 
				0 < this.getEngine().length()){
				buf.append(this.getEngine());
				buf.append(" ");
			}
			
			if (null != this.getPath() &&
			    0 < this.getPath().length()){
				buf.append(" '");
				buf.append(this.getPath());
				buf.append("' ");	
			}
				
			if (null != this.getOptions() &&
			    0 < this.getOptions().length()){
				buf.append(this.getOptions());
			}
		}
		return buf.toString();
	}
	
	/*
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return getStatement();
	}
	
	/*
	 * Getters and Setters
	 * 
	 */
	public String getEngine() {
		return _engine;
	}
	public String getLibname() {
		return _libname;
	}
	public String getOptions() {
		return _options;
	}
	public String getPath() {
		return _path;
	}
	public String getStatement() {
		return _statement;
	}
	
	public void setEngine(String engine) {
		this._engine = engine;
	}
	public void setLibname(String libname) {
		this._libname = libname;
	}
	public void setOptions(String options) {
		this._options = options;
	}
	public void setPath(String path) {
		this._path = path;
	}
	public void setStatement(String statement) {
		this._statement = statement;
	}
	/**
	 * Equality and hash both come from the built string. Two instructions with different parts but
	 * the same string are equal, and changing a part changes the identity.
	 */
	public boolean equals(Object obj){
		
		boolean isTheSame = false;
		if(obj instanceof AllocationInstruction){
			if (((AllocationInstruction)obj).createAllocationString().
					equals(this.createAllocationString())){
				isTheSame = true;
			}
		}
		return isTheSame;
	}
	public int hashCode(){
		
		return this.createAllocationString().hashCode();
	}
}
