/*
 * A LoginException subtype for invalid credentials; each constructor passes its arguments to the
 * parent.
 */
package com.ralnoro.services.connection;

public class InvalidCredentialsException extends LoginException {

	public InvalidCredentialsException() {
		super();
	}
	
	public InvalidCredentialsException(String message) {
		super(message);
	}

	public InvalidCredentialsException(Throwable cause) {
		super(cause);
	}

	public InvalidCredentialsException(String message,
			Throwable cause) {
		super(message, cause);
	}
}
