package com.ralnoro.services.session;

/**
 * The platform service that makes sessions.
 */
public interface SessionServiceInterface {

	public SessionContextInterface newSessionContext(String userName);
}
