/*
 * Presents a SoftwareServer through the LogicalServer interface. Each call to getUsingComponents
 * builds a fresh tree of anonymous objects: one ServerComponent whose source connections wrap the
 * server's connections. Each of those connections carries an authentication domain whose logins
 * wrap that connection's credentials. The wrappers read host, port, user id and password from the
 * underlying objects when they are asked, not when they are built.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Connection;
import com.ralnoro.iquery.metadata.physical.Credentials;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.AuthenticationDomain;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.metadata.remote.TCPIPConnection;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The logical server of a server held in memory. It is in no repository; its one component has
 * the server's connections as TCP/IP connections, each with its credentials as logins. Two of them
 * are equal when they name the same server.
 */
public class InMemoryLogicalServer implements LogicalServer {

	/**
	 * equals and hashCode compare this reference by identity.
	 */
	private final SoftwareServer _server;

	public InMemoryLogicalServer(SoftwareServer server) {
		_server = server;
	}

	public String getName() {
		return _server.getName();
	}

	public String getRepositoryID() {
		return "";
	}

	public String getClassIdentifier() {
		return "";
	}

	public AssociationList getUsingComponents() {
		final Associations connections = new Associations();
		// Each Connection becomes one TCPIPConnection, in the server's list order. With two
		// connections of one credential each, the component gets two connections with one login
		// apiece.
		for (Iterator i = _server.getConnections().iterator(); i.hasNext();) {
			final Connection c = (Connection) i.next();
			// A separate logins list for each connection, captured by that connection's domain.
			final Associations logins = new Associations();
			for (Iterator l = c.getCredentialsList().iterator(); l.hasNext();) {
				final Credentials credentials = (Credentials) l.next();
				logins.add(new Login() {
					public String getUserID() {
						return credentials.getUserid();
					}

					public String getPassword() {
						return credentials.getPassword();
					}
				});
			}
			connections.add(new TCPIPConnection() {
				public String getHostName() {
					return c.getHostname();
				}

				public int getPort() {
					// Parsed on each call, so "8561" gives 8561. Integer.parseInt throws
					// NumberFormatException when the stored port is null or not a decimal integer.
					return Integer.parseInt(c.getPort());
				}

				public AuthenticationDomain getDomain() {
					// A new domain object on each call, but every one returns the same logins
					// list.
					return new AuthenticationDomain() {
						public AssociationList getLogins() {
							return logins;
						}
					};
				}
			});
		}
		Associations components = new Associations();
		components.add(new ServerComponent() {
			public AssociationList getSourceConnections() {
				return connections;
			}
		});
		return components;
	}

	/**
	 * The fetch flag is ignored; the result is always a new empty list.
	 */
	public AssociationList getUsedByComponents(boolean fetch) {
		return new Associations();
	}

	public boolean equals(Object o) {
		return o instanceof InMemoryLogicalServer && ((InMemoryLogicalServer) o)._server == _server;
	}

	public int hashCode() {
		// The identity hash of the server agrees with equals, which compares servers by reference,
		// so separate wrappers of one server hash alike.
		return System.identityHashCode(_server);
	}

	/**
	 * An ArrayList that also satisfies AssociationList, so the lists built here can be returned
	 * where that type is required.
	 */
	private static class Associations extends ArrayList implements AssociationList {
	}
}
