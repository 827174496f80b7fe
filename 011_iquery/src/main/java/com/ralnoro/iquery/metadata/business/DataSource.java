package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.physical.SoftwareServer;

/**
 * A source of data of a business model: a physical table or cube on a server.
 */
public interface DataSource extends BusinessModelResource {

	public SoftwareServer getServer();
}
