/*
 * Reports a failed platform service; the two-argument constructor takes the cause before the
 * message.
 */
package com.ralnoro.services;

/**
 * A platform service failed.
 */
public class ServiceException extends Exception {

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause, String message) {
		super(message, cause);
	}
}
