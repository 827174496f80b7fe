package com.ralnoro.services.connection;

/**
 * Sent to listeners when a factory shuts down (0), is destroyed (1) or fails (2, with the cause).
 */
public class ConnectionFactoryEvent {
	private int type;
	private Throwable cause;

	public ConnectionFactoryEvent(int type) {
		this(type, null);
	}

	public ConnectionFactoryEvent(int type, Throwable cause) {
		this.type = type;
		this.cause = cause;
	}

	public int getType() {
		return this.type;
	}

	public Throwable getCause() {
		return this.cause;
	}
}
