package com.ralnoro.services.user;

import com.ralnoro.services.security.LoginServiceException;
import com.ralnoro.services.session.SessionContextInterface;

/**
 * The platform service that logs users in.
 */
public interface UserServiceInterface {

	/** Puts an identity for the domain into the session's user context. */
	public void login(SessionContextInterface session, String user, String password, String domain) throws LoginServiceException;
}
