/*
 * Keeps a connection list seeded with the constructor's connection and an optional version, and
 * names itself from that first connection. Each getLogicalServer call wraps this server in a new
 * InMemoryLogicalServer, and those wrappers compare equal.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Connection;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.metadata.remote.LogicalServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A server held in memory, reached through one connection.
 */
public class InMemorySoftwareServer implements SoftwareServer {

	private final List _connections = new ArrayList();
	private String _version;

	public InMemorySoftwareServer(Connection connection) {
		_connections.add(connection);
	}

	public String getName() {
		// Uses only the first connection, so host "srv" and port "8561" give "srv:8561"; unset
		// values appear as "null".
		Connection c = (Connection) _connections.get(0);
		return c.getHostname() + ":" + c.getPort();
	}

	public List getConnections() {
		return _connections;
	}

	public LogicalServer getLogicalServer() {
		return new InMemoryLogicalServer(this);
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}
}
