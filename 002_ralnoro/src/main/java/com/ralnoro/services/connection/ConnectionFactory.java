/*
 * Gives callers overloads for opening a connection with any mix of user name, password, domain and
 * timeout. Each overload builds a PasswordCredential and passes it to the inherited shell method,
 * which forwards the request to the shared kernel.
 */
package com.ralnoro.services.connection;

public class ConnectionFactory extends ConnectionFactoryShell implements
		ConnectionFactoryInterface {
	/**
	 * Protected, so instances come from ConnectionFactoryManager.getFactory, which attaches a
	 * kernel through activateShell before the factory is returned.
	 */
	protected ConnectionFactory() {
	}

	public ConnectionInterface getConnection() throws ConnectionFactoryException {
		// Overloads that take no timeout pass 0L; what that value means is decided by the kernel's
		// getConnection.
		return getConnection(null, null, null, 0L);
	}

	public ConnectionInterface getConnection(String domain) throws ConnectionFactoryException {
		return getConnection(null, null, domain, 0L);
	}

	public ConnectionInterface getConnection(long timeout) throws ConnectionFactoryException {
		return getConnection(null, null, null, timeout);
	}

	public ConnectionInterface getConnection(String domain, long timeout) throws ConnectionFactoryException {
		return getConnection(null, null, domain, timeout);
	}

	public ConnectionInterface getConnection(String userName, String password) throws ConnectionFactoryException {
		return getConnection(userName, password, null, 0L);
	}

	public ConnectionInterface getConnection(String userName, String password,
			String domain) throws ConnectionFactoryException {
		return getConnection(userName, password, domain, 0L);
	}

	public ConnectionInterface getConnection(String userName, String password, long timeout) throws ConnectionFactoryException {
		return getConnection(userName, password, null, timeout);
	}

	/**
	 * Every connection overload ends here.
	 */
	public ConnectionInterface getConnection(String userName, String password,
			String domain, long timeout) throws ConnectionFactoryException {
		// A null name or password becomes an empty string before the credential is built, so
		// getConnection() asks for a credential with empty user and password. The domain is passed
		// through unchanged.
		if (userName == null)
			userName = "";
		if (password == null)
			password = "";
		return getConnection(new PasswordCredential(userName, password, domain), timeout);
	}

	public ConnectionFactoryAdminInterface getAdminInterface() throws ConnectionFactoryException {
		return getAdminInterface(null, null);
	}

	public ConnectionFactoryAdminInterface getAdminInterface(String userName, String password) throws ConnectionFactoryException {
		if (userName == null)
			userName = "";
		if (password == null)
			password = "";
		// Unlike the connection path, this credential is built without a domain.
		return getAdminInterface(new PasswordCredential(userName, password));
	}
}
