package com.ralnoro.metadata.remote;

/**
 * The metadata server reported an error.
 */
public class MdException extends Exception {

	public MdException() {
		super();
	}

	public MdException(String message) {
		super(message);
	}

	public MdException(Throwable cause, String message) {
		super(message, cause);
	}
}
