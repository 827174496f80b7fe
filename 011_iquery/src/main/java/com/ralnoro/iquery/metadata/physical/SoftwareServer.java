package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.metadata.remote.LogicalServer;

import java.util.List;

/**
 * A server that serves data, reached through its connections.
 */
public interface SoftwareServer {

	public String getName();

	public List getConnections();

	/** The logical server of the metadata under which this server is registered. */
	public LogicalServer getLogicalServer() throws MetadataException;
}
