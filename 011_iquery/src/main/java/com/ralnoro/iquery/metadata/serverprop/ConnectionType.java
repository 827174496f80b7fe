package com.ralnoro.iquery.metadata.serverprop;

/**
 * How a server is reached; it decides how literals are written.
 */
public final class ConnectionType {

	public static final ConnectionType IOM = new ConnectionType("IOM");

	private final String _name;

	private ConnectionType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
