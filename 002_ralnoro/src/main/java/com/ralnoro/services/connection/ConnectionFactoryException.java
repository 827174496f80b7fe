/*
 * A checked exception for failures in the connection factory that exposes its cause through the
 * chained-exception interface.
 */
package com.ralnoro.services.connection;

import com.ralnoro.util.ChainedException;
import com.ralnoro.util.ChainedExceptionInterface;

public class ConnectionFactoryException extends Exception implements
		ChainedExceptionInterface {
	public ConnectionFactoryException() {
	}

	public ConnectionFactoryException(String message) {
		super(message);
	}

	public ConnectionFactoryException(Throwable cause) {
		super(cause);
	}

	public ConnectionFactoryException(String message,
			Throwable cause) {
		super(message, cause);
	}

	public Throwable getTargetException() {
		// Returns the same throwable as getCause.
		return getCause();
	}

	public Throwable getRootException() {
		// Delegates the search for the innermost cause to ChainedException.
		return ChainedException.getRootException(this);
	}
}
