package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;

/**
 * A library: a database reached through a libref.
 */
public interface SASLibrary extends Database {

	public String getLibref() throws MetadataException;

	/** The statement that allocates the library, or null when none is needed. */
	public String getLibnameStatement() throws MetadataException;
}
