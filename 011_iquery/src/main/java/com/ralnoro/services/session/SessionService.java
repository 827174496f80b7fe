package com.ralnoro.services.session;

/**
 * The session service of this JVM; its sessions are held in memory.
 */
public class SessionService implements SessionServiceInterface {

	public SessionContextInterface newSessionContext(String userName) {
		return new SessionContext(userName);
	}
}
