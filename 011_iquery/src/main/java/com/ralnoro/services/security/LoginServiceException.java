/*
 * A ServiceException for failed logins; each constructor hands its message and cause to the
 * matching ServiceException constructor unchanged.
 */
package com.ralnoro.services.security;

import com.ralnoro.services.ServiceException;

/**
 * A login failed.
 */
public class LoginServiceException extends ServiceException {

	public LoginServiceException() {
		super();
	}

	public LoginServiceException(String message) {
		super(message);
	}

	public LoginServiceException(Throwable cause, String message) {
		super(cause, message);
	}
}
