package com.ralnoro.services.connection;

/**
 * The server refused the credentials.
 */
public class LoginException extends ConnectionFactoryException {
	public LoginException() {
	}

	public LoginException(String message) {
		super(message);
	}

	public LoginException(Throwable cause) {
		super(cause);
	}

	public LoginException(String message, Throwable cause) {
		super(message, cause);
	}
}
