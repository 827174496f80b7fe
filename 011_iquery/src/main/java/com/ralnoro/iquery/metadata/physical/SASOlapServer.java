/*
 * Adds to a software server a label and the list of OLAP schemas it serves.
 */
package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import java.util.List;

/**
 * An OLAP server.
 */
public interface SASOlapServer extends SoftwareServer {

	public String getLabel() throws MetadataException;

	public List getOlapSchemas() throws MetadataException;
}
