package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.List;

/**
 * A set of business objects (data items, filters, data sources, joins) and the models derived
 * from it.
 */
public interface BusinessModel {

	public String getID();

	public SessionContextInterface getSession();

	public ServerProperties getServerProperties() throws MetadataException;

	/** The objects of the given type, those of the parent models too when asked. */
	public List getObjects(boolean includeParents, Class type);

	public void addBusinessItem(BusinessModelResource item) throws MetadataException;

	public DataItem newDataItem() throws MetadataException;

	public FilterItem newFilterItem() throws MetadataException;

	public CompoundFilter newCompoundFilter() throws MetadataException;

	public Prompt newPrompt() throws MetadataException;

	public BusinessModel getParentBusinessModel();

	public BusinessModel getBaseModel();

	public List getChildren();

	public void removeChild(BusinessModel child);

	/** The key that identifies this model when a selection is read back. */
	public Object getReferenceInfo();
}
