/*
 * Joins a business query and a business model in one object. The selection holds result items
 * placed in roles, plus sort and total settings per role and rules drawn from its models, and it
 * can write itself as XML. getSession and getServerProperties are declared again here from
 * BusinessModel.
 */
package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * A business query that is also a business model derived from an information map.
 */
public interface DataSelection extends BusinessQuery, BusinessModel {

	public SessionContextInterface getSession();

	public Locale getDataLocale();

	public IntelligentQueryMetadataServiceInterface getMetadataService();

	public ServerProperties getServerProperties() throws MetadataException;

	public List getEffectiveResultItems();

	public void addResultItem(DataItem item, Role role) throws MetadataException;

	public void insertResultItemsAt(DataItem item, Role role, int index) throws MetadataException;

	public void removeResultItem(DataItem item) throws MetadataException;

	/**
	 * The reference wraps the base item, and values set on the reference override the base item's
	 * values.
	 */
	public DataItemReference newDataItemReference(DataItem base) throws MetadataException;

	public List getRelevantRules(Class ruleType);

	public List getEffectiveRules(Class ruleType);

	public List getEffectiveSortOrderPrecedence();

	public List getSortCriteria(Role role);

	public BusinessQueryActionType getSortDirection(Role role);

	/** "TOTAL_NONE", "GRANDTOTAL", "SUBTOTAL" or "ALLTOTAL". */
	public String getTotalType(Role role);

	public void setTotalType(String type, Role role);

	/**
	 * Total labels are keyed by both role and position, so one role can hold a separate label for
	 * each position.
	 */
	public String getTotalLabel(Role role, String position);

	public void setTotalLabel(String label, Role role, String position);

	/** Writes the selection as a child of the parent element, and returns that child. */
	public Element write(Element parent, BusinessModelResourceList resources) throws MetadataException;
}
