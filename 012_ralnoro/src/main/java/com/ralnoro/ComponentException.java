package com.ralnoro;

/**
 * An unchecked exception raised by a component, such as a bean that cannot load a class it is
 * given.
 */
public class ComponentException extends RuntimeException {

	public ComponentException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
