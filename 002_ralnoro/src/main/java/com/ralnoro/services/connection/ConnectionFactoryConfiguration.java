package com.ralnoro.services.connection;

import java.util.logging.Logger;

/**
 * Describes where a connection factory finds its servers. The manager keeps one kernel per equal
 * configuration: configurations of the same class are equal here, and subclasses compare their
 * own fields on top of that.
 */
public abstract class ConnectionFactoryConfiguration {

	protected ConnectionFactoryKernel getKernel(ConnectionFactoryManager manager, Logger logger)
			throws ConnectionFactoryException {
		return getKernel(manager, this, logger);
	}

	/**
	 * Builds the kernel for this configuration; copy is the configuration the kernel keeps.
	 */
	protected abstract ConnectionFactoryKernel getKernel(ConnectionFactoryManager manager,
			ConnectionFactoryConfiguration copy, Logger logger) throws ConnectionFactoryException;

	/**
	 * Called when a kernel built from this configuration is destroyed.
	 */
	protected void kernelDestroyed(ConnectionFactoryKernel kernel) {
	}

	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass();
	}

	public int hashCode() {
		return getClass().getName().hashCode();
	}
}
