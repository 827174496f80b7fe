/*
 * Marks a login that failed because of its credentials, apart from other login failures; each
 * constructor passes straight to LoginServiceException.
 */
package com.ralnoro.services.security;

/**
 * A login failed because of its credentials.
 */
public class CredentialLoginServiceException extends LoginServiceException {

	public CredentialLoginServiceException() {
		super();
	}

	public CredentialLoginServiceException(String message) {
		super(message);
	}

	public CredentialLoginServiceException(Throwable cause, String message) {
		super(cause, message);
	}
}
