package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;

import java.util.List;

/**
 * An object held by a business model: data items, filters, data sources, joins.
 */
public interface BusinessModelResource {

	public String getID() throws InvalidIDException;

	public String getIntraModelID();

	public void setIntraModelID(String intraModelID) throws InvalidIDException;

	public String getLabel();

	public void setLabel(String label) throws MetadataException;

	public String getDescription();

	public void setDescription(String description) throws MetadataException;

	public BusinessModel getBusinessModel();

	/**
	 * The resources of the given type that this object refers to, itself included.
	 */
	public List getResources(Class resourceType, int foreignKeyType);
}
