package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;

/**
 * A cube of an OLAP schema.
 */
public interface Cube {

	public String getCubeName() throws MetadataException;

	public OlapSchema getOwningOlapSchema() throws MetadataException;
}
