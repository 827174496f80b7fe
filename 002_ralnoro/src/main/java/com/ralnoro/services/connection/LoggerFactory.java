/*
 * Supplies a Logger for a configuration; ConnectionFactoryManager implements it.
 */
package com.ralnoro.services.connection;

import java.util.logging.Logger;

public abstract class LoggerFactory {
	protected abstract Logger getLogger(ConnectionFactoryConfiguration configuration)
			throws ConnectionFactoryException;
}
