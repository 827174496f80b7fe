package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.MdException;

/**
 * The logical server of a server held in memory. It is in no repository and has no components.
 */
public class InMemoryLogicalServer implements LogicalServer {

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

	public AssociationList getUsingComponents() throws MdException {
		throw new MdException("The in-memory server " + getName() + " has no metadata components.");
	}

	public AssociationList getUsedByComponents(boolean fetch) throws MdException {
		return getUsingComponents();
	}
}
