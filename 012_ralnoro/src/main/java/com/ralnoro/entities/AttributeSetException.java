package com.ralnoro.entities;

/**
 * Thrown when a value cannot be given to an attribute.
 */
public class AttributeSetException extends Exception {

	public AttributeSetException(String message) {
		super(message);
	}
}
