/*
 * Holds a host, a port and exactly one set of credentials that is fixed at construction; host and
 * port stay null until their setters are called.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.Connection;
import com.ralnoro.iquery.metadata.physical.Credentials;

import java.util.ArrayList;
import java.util.List;

/**
 * A server connection held in memory, with one set of credentials.
 */
public class InMemoryConnection implements Connection {

	private String _hostname;
	private String _port;
	/**
	 * Filled once by the constructor; getCredentialsList returns this list itself, so callers see
	 * it and can change it.
	 */
	private final List _credentials = new ArrayList();

	/** @throws MetadataException when no user id is given */
	public InMemoryConnection(final String userid, final String password) throws MetadataException {
		// A null or empty user id is rejected before any credentials are added; the password may
		// be null.
		if (userid == null || userid.length() == 0)
			throw new MetadataException("A connection needs a user id.");
		// The anonymous class captures the final parameters, so the user id and password cannot
		// change after construction.
		_credentials.add(new Credentials() {
			public String getUserid() {
				return userid;
			}

			public String getPassword() {
				return password;
			}
		});
	}

	public String getHostname() {
		return _hostname;
	}

	public void setHostname(String hostname) {
		_hostname = hostname;
	}

	public String getPort() {
		return _port;
	}

	/**
	 * The port is kept as text; InMemoryLogicalServer parses it as an integer.
	 */
	public void setPort(String port) {
		_port = port;
	}

	public List getCredentialsList() {
		return _credentials;
	}
}
