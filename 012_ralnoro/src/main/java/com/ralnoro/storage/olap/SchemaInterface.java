package com.ralnoro.storage.olap;

/**
 * Defines the interface for a schema, which holds cubes.
 */
public interface SchemaInterface {

	/** Returns the name of this schema. */
	public String getName() throws OLAPException;
}
