package com.ralnoro.services.connection;

import org.omg.CORBA.StringHolder;

/**
 * A connection handed out by a connection factory.
 */
public interface ConnectionInterface {
	/**
	 * The remote object this connection reaches.
	 */
	org.omg.CORBA.Object getObject();

	/**
	 * Hands the connection back to its factory.
	 */
	void close();

	void generatePassword(String userName, StringHolder holder1, StringHolder holder2) throws ConnectionFactoryException;
}
