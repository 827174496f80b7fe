/*
 * Describes an OLAP dimension by its name, owning cube and hierarchies; the default hierarchy is
 * given only by its name, as a String.
 */
package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import java.util.List;

/**
 * A dimension of a cube.
 */
public interface Dimension {

	public String getDimensionName() throws MetadataException;

	public Cube getOwningCube() throws MetadataException;

	public String getDefaultHierarchy() throws MetadataException;

	public List getHierarchies() throws MetadataException;
}
