package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.Cube;

/**
 * A data source over a cube of an OLAP server.
 */
public interface DataSourceCube extends DataSource {

	public Cube getCube() throws MetadataException;
}
