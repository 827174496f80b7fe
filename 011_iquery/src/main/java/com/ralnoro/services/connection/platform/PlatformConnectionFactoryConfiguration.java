package com.ralnoro.services.connection.platform;

import com.ralnoro.services.information.metadata.OMRLogicalServer;

/**
 * Names the logical server of the metadata whose connections a platform connection factory
 * hands out, and optionally the privileged user whose login of that server is used.
 */
public class PlatformConnectionFactoryConfiguration {

	private final OMRLogicalServer _server;
	private final String _privilegedUserName;

	public PlatformConnectionFactoryConfiguration(OMRLogicalServer server) {
		this(server, null);
	}

	public PlatformConnectionFactoryConfiguration(OMRLogicalServer server, String privilegedUserName) {
		_server = server;
		_privilegedUserName = privilegedUserName;
	}

	public OMRLogicalServer getLogicalServer() {
		return _server;
	}

	public String getPrivilegedUserName() {
		return _privilegedUserName;
	}
}
