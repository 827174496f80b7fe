/*
 * Execution failure raised when a ROLAP cube cannot be deleted; each constructor passes its
 * message, severity or cause to the matching ExecutionException constructor.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.execution2.ExecutionException;

/**
 * Signals a problem when trying to delete a ROLAP cube.
 */

public class UnableToDeleteRolapCubeException  extends ExecutionException{
	public UnableToDeleteRolapCubeException(){
		super();
	}

	public UnableToDeleteRolapCubeException(String s){
		super(s);
	}

	public UnableToDeleteRolapCubeException(String s, int severity){
		super(s, severity);
	}

	public UnableToDeleteRolapCubeException(Exception e, String s){
		super(e, s);
	}

	public UnableToDeleteRolapCubeException(Exception e, String s, int severity){
		super(e, s, severity);
	}
}
