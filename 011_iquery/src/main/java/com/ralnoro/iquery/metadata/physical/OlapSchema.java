package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import java.util.List;

/**
 * A set of cubes served by an OLAP server.
 */
public interface OlapSchema {

	public String getLabel() throws MetadataException;

	public List getCubes() throws MetadataException;
}
