package com.ralnoro.services.connection;

/**
 * Receives the events of a connection factory, on a thread of the factory's own.
 */
public interface ConnectionFactoryEventListener {
	void handleConnectionFactoryEvent(ConnectionFactoryEvent event);
}
