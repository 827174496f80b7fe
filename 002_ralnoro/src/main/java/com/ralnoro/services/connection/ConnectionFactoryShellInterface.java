package com.ralnoro.services.connection;

import java.util.List;

/**
 * Calls a connection factory shell hands to its kernel.
 */
public interface ConnectionFactoryShellInterface {
	void addConnectionFactoryEventListener(ConnectionFactoryEventListener listener);

	List getDomains();

	ConnectionInterface getConnection(Credential credential) throws ConnectionFactoryException;

	ConnectionInterface getConnection(Credential credential, long timeout) throws ConnectionFactoryException;

	ConnectionFactoryAdminInterface getAdminInterface(Credential credential) throws ConnectionFactoryException;
}
