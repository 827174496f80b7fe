package com.ralnoro.services.session;

import java.util.EventObject;

/**
 * A change of a session's state; 2 is the end of the session.
 */
public class SessionContextStateChangedEvent extends EventObject {

	private final int _stateChange;

	public SessionContextStateChangedEvent(SessionContextInterface source, int stateChange) {
		super(source);
		_stateChange = stateChange;
	}

	public int getStateChange() {
		return _stateChange;
	}
}
