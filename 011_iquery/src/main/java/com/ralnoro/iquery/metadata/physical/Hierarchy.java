/*
 * Describes a hierarchy by its plain and unique names and its list of levels; each getter may
 * throw MetadataException.
 */
package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import java.util.List;

/**
 * A hierarchy of a dimension.
 */
public interface Hierarchy {

	public String getHierarchyName() throws MetadataException;

	public String getHierarchyUniqueName() throws MetadataException;

	public List getLevels() throws MetadataException;
}
