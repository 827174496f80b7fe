/*
 * Signals a failed stored process run; a ServiceException whose constructors pass message and
 * cause straight to ServiceException.
 */
package com.ralnoro.services.storedprocess;

import com.ralnoro.services.ServiceException;

/**
 * A stored process failed to run.
 */
public class ExecutionException extends ServiceException {

	public ExecutionException() {
		super();
	}

	public ExecutionException(String message) {
		super(message);
	}

	public ExecutionException(Throwable cause, String message) {
		super(cause, message);
	}
}
