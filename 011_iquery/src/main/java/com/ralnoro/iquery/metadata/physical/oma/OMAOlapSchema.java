package com.ralnoro.iquery.metadata.physical.oma;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.Connection;

/**
 * An OLAP schema of the metadata server, with the connection of its server.
 */
public interface OMAOlapSchema extends com.ralnoro.iquery.metadata.physical.OlapSchema {

	public Connection getConnection() throws MetadataException;
}
