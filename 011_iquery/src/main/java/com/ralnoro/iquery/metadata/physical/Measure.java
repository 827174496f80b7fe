package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;

/**
 * A measure of a cube.
 */
public interface Measure {

	public String getUniqueName() throws MetadataException;
}
