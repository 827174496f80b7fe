package com.ralnoro.services.connection;

/**
 * A connection factory: connections by user name, password, domain and timeout, and its admin
 * interface.
 */
public interface ConnectionFactoryInterface extends ConnectionFactoryShellInterface {
	ConnectionInterface getConnection() throws ConnectionFactoryException;

	ConnectionInterface getConnection(String domain) throws ConnectionFactoryException;

	ConnectionInterface getConnection(long timeout) throws ConnectionFactoryException;

	ConnectionInterface getConnection(String domain, long timeout) throws ConnectionFactoryException;

	ConnectionInterface getConnection(String userName, String password) throws ConnectionFactoryException;

	ConnectionInterface getConnection(String userName, String password, String domain) throws ConnectionFactoryException;

	ConnectionInterface getConnection(String userName, String password, long timeout) throws ConnectionFactoryException;

	ConnectionInterface getConnection(String userName, String password, String domain, long timeout) throws ConnectionFactoryException;

	ConnectionFactoryAdminInterface getAdminInterface() throws ConnectionFactoryException;

	ConnectionFactoryAdminInterface getAdminInterface(String userName, String password) throws ConnectionFactoryException;
}
