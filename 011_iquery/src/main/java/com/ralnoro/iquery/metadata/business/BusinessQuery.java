package com.ralnoro.iquery.metadata.business;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.StructureOfData;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A query in business terms: result items with roles, filters, sorts, totals and properties.
 */
public interface BusinessQuery {

	public String getID();

	public void setID(String id) throws MetadataException;

	/** The class name of the strategy that retrieves this query. */
	public String retrieveStrategyClassName();

	public BusinessModel getBusinessModel();

	public EntityInterface getEntity();

	public StructureOfData getInputStructure();

	public List getResultItems();

	public Role getResultItemRole(DataItem item) throws MetadataException;

	public List getFilters();

	public void setFilters(List filters);

	public List getEffectiveFilters();

	public boolean getQueryProperty(BusinessQueryProperty property);

	public void setQueryProperty(BusinessQueryProperty property, boolean value) throws MetadataException;

	public String getEmptyDataFormat();

	public boolean isValid();

	/** The {@link Reason}s why this query is not valid; empty when it is. */
	public List getReasonsNotValid();

	public void addListener(PropertyChangeListener listener);
}
