package com.ralnoro.iquery.metadata.physical;

import java.util.List;

/**
 * A database: a set of tables served by software servers.
 */
public interface Database {

	public String getLabel();

	public List getSoftwareServers();

	public List getTables();
}
