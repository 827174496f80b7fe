/*
 * A LoginException subtype for expired credentials; each constructor passes its arguments to the
 * parent.
 */
package com.ralnoro.services.connection;

public class ExpiredCredentialsException extends LoginException {
	public ExpiredCredentialsException()
    {
    }

	public ExpiredCredentialsException(String message) {
		super(message);
	}

	public ExpiredCredentialsException(Throwable cause) {
		super(cause);
	}

	public ExpiredCredentialsException(String message,
			Throwable cause) {
		super(message, cause);
	}
}
