package com.ralnoro.services.connection;

/**
 * Administration of a connection factory: shutdown lets the connections in use finish, destroy
 * ends them at once.
 */
public interface ConnectionFactoryAdminInterface {
	void shutdown();

	void destroy();

	void destroyKernel();
}
