package com.ralnoro.services;

/**
 * A platform service could not be reached.
 */
public class TransportException extends ServiceException {

	public TransportException() {
		super();
	}

	public TransportException(String message) {
		super(message);
	}

	public TransportException(Throwable cause, String message) {
		super(cause, message);
	}
}
