package com.ralnoro.iquery.metadata;

/**
 * An ID is missing or not valid.
 */
public class InvalidIDException extends MetadataException {

	public InvalidIDException() {
		super();
	}

	public InvalidIDException(String message) {
		super(message);
	}

	public InvalidIDException(Throwable cause, String message) {
		super(cause, message);
	}
}
