/*
 * Describes a hierarchy level by its names and its owning dimension; getDimensionName gives the
 * dimension's name without going through getOwningDimension.
 */
package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;

/**
 * A level of a hierarchy.
 */
public interface Level {

	public String getLevelName() throws MetadataException;

	public String getLevelUniqueName() throws MetadataException;

	public String getUniqueName() throws MetadataException;

	public String getDimensionName() throws MetadataException;

	public Dimension getOwningDimension() throws MetadataException;
}
