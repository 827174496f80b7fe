/*
 * Keeps a session in memory: a synchronized map of named attributes and a user context. The
 * constructor creates that user context once, with this session as its owner. Asking for an absent
 * attribute name returns null.
 */
package com.ralnoro.services.session;

import com.ralnoro.services.user.UserContext;
import com.ralnoro.services.user.UserContextInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * A session held in memory: a map of attributes and one user context.
 */
public class SessionContext implements SessionContextInterface {

	private final Map _attributes = new HashMap();
	private final UserContextInterface _userContext;

	public SessionContext(String userName) {
		_userContext = new UserContext(this, userName);
	}

	public synchronized Object getAttribute(String name) {
		return _attributes.get(name);
	}

	public synchronized void setAttribute(String name, Object value) {
		_attributes.put(name, value);
	}

	public UserContextInterface getUserContext() {
		return _userContext;
	}
}
