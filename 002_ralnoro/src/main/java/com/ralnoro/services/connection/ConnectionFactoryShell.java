/*
 * Forwards the factory operations to the kernel that the manager attaches through setKernel.
 * Several shells can share one kernel, so listeners, domains and connections come from that common
 * kernel.
 */
package com.ralnoro.services.connection;

import java.util.List;
import java.util.logging.Logger;

public abstract class ConnectionFactoryShell implements ConnectionFactoryShellInterface {
	private ConnectionFactoryKernel kernel = null;

	public void addConnectionFactoryEventListener(ConnectionFactoryEventListener listener) {
		getKernel().addConnectionFactoryEventListener(listener);
	}

	public void removeConnectionFactoryEventListener(ConnectionFactoryEventListener listener) {
		getKernel().removeConnectionFactoryEventListener(listener);
	}

	public List getDomains() {
		return getKernel().getDomains();
	}

	public ConnectionInterface getConnection(Credential credential) throws ConnectionFactoryException {
		// A null logger is passed; what the kernel does with it is up to the kernel subclass.
		return getConnection(credential, 0L, null);
	}

	public ConnectionInterface getConnection(Credential credential, long timeout) throws ConnectionFactoryException {
		return getConnection(credential, timeout, null);
	}

	public ConnectionFactoryAdminInterface getAdminInterface(Credential credential) throws ConnectionFactoryException {
		return getKernel().getAdminInterface(credential);
	}

	protected ConnectionInterface getConnection(Credential credential,long timeout, Logger logger) throws ConnectionFactoryException {
		// Reads the field directly, so calling this before setKernel throws a
		// NullPointerException.
		return this.kernel.getConnection(credential, timeout, logger);
	}

	protected void setKernel(ConnectionFactoryKernel connectionFactoryKernel) {
		// Called by ConnectionFactoryManager.activateShell.
		this.kernel = connectionFactoryKernel;
	}

	protected ConnectionFactoryKernel getKernel() {
		return this.kernel;
	}
}
