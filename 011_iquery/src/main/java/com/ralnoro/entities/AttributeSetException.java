package com.ralnoro.entities;

/**
 * An attribute could not be set.
 */
public class AttributeSetException extends Exception {

	public AttributeSetException() {
		super();
	}

	public AttributeSetException(String message) {
		super(message);
	}

	public AttributeSetException(Throwable cause, String message) {
		super(message, cause);
	}
}
