/*
 * Keeps a data selection in memory as a business model: ordered result items with one role each,
 * filters, query properties, totals per role and strategy properties. The same object is also an
 * entity whose attributes are its prompts; they are found through descriptors rebuilt on each
 * lookup, and their values come from a map, else from the descriptor default. Changes to the ID,
 * the result items and the filters are sent to property change listeners. write records result
 * items only by ID and role, so read needs a model, picked from the caller's map, that already
 * holds those items.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.AttributeGroupInterface;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.StructureOfData;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.BusinessQueryActionType;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataItemReference;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.business.Reason;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.services.session.SessionContextInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A data selection held in memory: a business model derived from an information map, with result
 * items in roles, filters, sorts, totals and query properties. It is its own entity: the
 * attributes are its prompts (those of the models it derives from included), named by their
 * descriptors, and hold the values the prompts take when the selection runs.
 */
public class DataSelectionImpl extends BusinessModelImpl implements DataSelection, EntityInterface {

	private static final String RELATIONAL_STRATEGY = "com.ralnoro.iquery.strategies.sas.oma.relational.RelationalStrategy";
	private static final String OLAP_STRATEGY = "com.ralnoro.iquery.strategies.sas.oma.olap.OLAPStrategy";

	/**
	 * _resultItems keeps the display order and _roles maps each of those items to its role. Insert
	 * and remove update both, so an item is in the list exactly when it is a key of the map.
	 */
	private final List _resultItems = new ArrayList();
	private final Map _roles = new HashMap();
	private List _filters = new ArrayList();
	private final Map _properties = new HashMap();
	private final Map _totalTypes = new HashMap();
	/**
	 * Total labels are keyed by the role's string form, a dot and the position, the same key for
	 * set and get. An unset label reads as null.
	 */
	private final Map _totalLabels = new HashMap();
	private Map _strategyProperties = new HashMap();
	private final List _listeners = new ArrayList();
	private String _emptyDataFormat;
	/**
	 * Prompt values keyed by descriptor name. A missing or null entry means the descriptor's
	 * default is used.
	 */
	private final Map _attributeValues = new HashMap();

	public DataSelectionImpl(BusinessModelImpl businessModel) {
		super(businessModel);
	}

	public DataSelectionImpl(SessionContextInterface session, IntelligentQueryMetadataServiceInterface service) {
		super(session, service);
	}

	protected DataSelectionFactory getDataSelectionFactory() {
		return DataSelectionFactory.getInstance();
	}

	public void setID(String id) throws MetadataException {
		// The old ID is read before the change so listeners receive both the old and the new
		// value.
		String old = getID();
		setModelID(id);
		fire("ID", old, id);
	}

	public String retrieveStrategyClassName() {
		return getInputStructure().isOLAP() ? OLAP_STRATEGY : RELATIONAL_STRATEGY;
	}

	/** OLAP when the model has cube data sources, else relational. */
	public StructureOfData getInputStructure() {
		StructureOfData s = new StructureOfData();
		// A single cube data source is enough to make the input OLAP. The two flags are always set
		// opposite to each other.
		boolean olap = !getObjects(true, DataSourceCube.class).isEmpty();
		s.setIsOLAP(olap);
		s.setIsRelational(!olap);
		return s;
	}

	public BusinessModel getBusinessModel() {
		return this;
	}

	public EntityInterface getEntity() {
		return this;
	}

	public Object getAttribute(String name) {
		AttributeDescriptorInterface descriptor = getAttributeDescriptor(name);
		Object value = _attributeValues.get(name);
		// An unknown name throws NoSuchElementException from the descriptor lookup before the map
		// is read.
		return value == null ? descriptor.getDefault() : value;
	}

	public Object getAttribute(String name, Object defaultValue) {
		Object value = getAttribute(name);
		// defaultValue applies only when both the stored value and the descriptor default are
		// null.
		return value == null ? defaultValue : value;
	}

	public void setAttribute(String name, Object value) {
		// Looking the descriptor up first rejects names that are not prompts, so the map only
		// receives names of current prompts.
		_attributeValues.put(getAttributeDescriptor(name).getName(), value);
	}

	public String[] listAttributeNames() {
		AttributeDescriptorInterface[] descriptors = getAttributeDescriptors();
		String[] names = new String[descriptors.length];
		for (int i = 0; i < names.length; i++)
			names[i] = descriptors[i].getName();
		return names;
	}

	public AttributeDescriptorInterface getAttributeDescriptor(String name) {
		AttributeDescriptorInterface[] descriptors = getAttributeDescriptors();
		// A linear search over descriptors rebuilt on every call. If two prompts share a name, the
		// first one wins.
		for (int i = 0; i < descriptors.length; i++)
			if (descriptors[i].getName().equals(name))
				return descriptors[i];
		throw new NoSuchElementException("No prompt " + name + " in the data selection " + getID());
	}

	/** The descriptors of the prompts of this selection and of the models it derives from. */
	public AttributeDescriptorInterface[] getAttributeDescriptors() {
		List descriptors = new ArrayList();
		for (Iterator i = getObjects(true, Prompt.class).iterator(); i.hasNext();) {
			AttributeDescriptorInterface d = ((Prompt) i.next()).getAttributeDescriptor();
			// Prompts without a descriptor are skipped, so they never become attributes.
			if (d != null)
				descriptors.add(d);
		}
		return (AttributeDescriptorInterface[]) descriptors.toArray(new AttributeDescriptorInterface[descriptors.size()]);
	}

	/** One group, which extends no other: it holds the descriptors of the selection's prompts. */
	public AttributeGroupInterface getAttributeGroup() {
		// The group is a lambda that ignores its includeAll argument and computes the descriptors
		// again each time it is asked.
		return includeAll -> getAttributeDescriptors();
	}

	public Locale getDataLocale() {
		return Locale.getDefault();
	}

	public List getResultItems() {
		// Returns a copy, so callers can change the order or membership only through add, insert
		// or remove.
		return new ArrayList(_resultItems);
	}

	public List getEffectiveResultItems() {
		return getResultItems();
	}

	public Role getResultItemRole(DataItem item) throws MetadataException {
		Role role = (Role) _roles.get(item);
		if (role == null)
			throw new MetadataException("Not a result item: " + item);
		return role;
	}

	public void addResultItem(DataItem item, Role role) throws MetadataException {
		insertResultItemsAt(item, role, -1);
	}

	/** Inserts the item at the index among the items of its role (-1: at the end). */
	public void insertResultItemsAt(DataItem item, Role role, int index) throws MetadataException {
		// Rejecting duplicates keeps the list and the map in step, because the map could hold the
		// item only once.
		if (_roles.containsKey(item))
			throw new MetadataException("Already a result item: " + item);
		// The index counts only items of the same role, compared by identity. Example: with
		// [A(ROW), B(COLUMN), C(ROW)], inserting D as ROW at index 1 stops at C, the second ROW
		// item, giving [A, B, D, C]. With index 2 no item matches, and D goes to the end.
		int position = _resultItems.size();
		if (index >= 0) {
			int n = 0;
			for (int i = 0; i < _resultItems.size(); i++) {
				if (_roles.get(_resultItems.get(i)) == role && n++ == index) {
					position = i;
					break;
				}
			}
		}
		_resultItems.add(position, item);
		_roles.put(item, role);
		fire("ResultItems", null, item);
	}

	public void removeResultItem(DataItem item) throws MetadataException {
		// Removing from the map first both tests membership and fails before the list is touched.
		if (_roles.remove(item) == null)
			throw new MetadataException("Not a result item: " + item);
		_resultItems.remove(item);
		fire("ResultItems", item, null);
	}

	public DataItemReference newDataItemReference(DataItem base) throws MetadataException {
		return new DataItemReferenceImpl(this, base);
	}

	public List getFilters() {
		return _filters;
	}

	public void setFilters(List filters) {
		_filters = filters;
		fire("Filters", null, filters);
	}

	public List getEffectiveFilters() {
		return getFilters();
	}

	public boolean getQueryProperty(BusinessQueryProperty property) {
		return Boolean.TRUE.equals(_properties.get(property));
	}

	public void setQueryProperty(BusinessQueryProperty property, boolean value) {
		_properties.put(property, Boolean.valueOf(value));
	}

	public String getEmptyDataFormat() {
		return _emptyDataFormat;
	}

	/** Rules are not kept in memory. */
	public List getRelevantRules(Class ruleType) {
		return new ArrayList();
	}

	public List getEffectiveRules(Class ruleType) {
		return getRelevantRules(ruleType);
	}

	/** The result items that have a sort direction, in their order. */
	public List getEffectiveSortOrderPrecedence() {
		List sorted = new ArrayList();
		for (Iterator i = _resultItems.iterator(); i.hasNext();) {
			DataItem item = (DataItem) i.next();
			// Items with a null direction or SORT_NONE are left out. The order follows
			// _resultItems, so moving an item changes its sort precedence.
			if (item.getSortDirection() != null && item.getSortDirection() != DataItemActionType.SORT_NONE)
				sorted.add(item);
		}
		return sorted;
	}

	public List getSortCriteria(Role role) {
		return new ArrayList();
	}

	public BusinessQueryActionType getSortDirection(Role role) {
		return BusinessQueryActionType.SORT_NONE;
	}

	public String getTotalType(Role role) {
		String type = (String) _totalTypes.get(role);
		// Roles without a stored type report "TOTAL_NONE". The type string a caller stores is not
		// checked.
		return type == null ? "TOTAL_NONE" : type;
	}

	public void setTotalType(String type, Role role) {
		_totalTypes.put(role, type);
	}

	public String getTotalLabel(Role role, String position) {
		return (String) _totalLabels.get(role + "." + position);
	}

	public void setTotalLabel(String label, Role role, String position) {
		_totalLabels.put(role + "." + position, label);
	}

	public Map getStrategyProperties() {
		return _strategyProperties;
	}

	public void setStrategyProperties(Map properties) {
		_strategyProperties = properties;
	}

	/** Valid when it has result items and every reference of its expressions names something. */
	public boolean isValid() {
		return getReasonsNotValid().isEmpty();
	}

	/**
	 * Collects every problem instead of stopping at the first: one reason for an empty selection,
	 * and one for each unresolved reference in any result item or filter expression.
	 */
	public List getReasonsNotValid() {
		List reasons = new ArrayList();
		if (_resultItems.isEmpty())
			reasons.add(new Reason(this, 2, 1, "The data selection " + getID() + " has no result items."));
		List expressions = new ArrayList();
		for (Iterator i = _resultItems.iterator(); i.hasNext();)
			expressions.add(((DataItem) i.next()).getExpression());
		for (Iterator i = _filters.iterator(); i.hasNext();)
			expressions.add(((FilterItem) i.next()).getExpression());
		for (Iterator i = expressions.iterator(); i.hasNext();) {
			ExpressionInterface e = (ExpressionInterface) i.next();
			// Gathers every ResourceAwareStringExpression inside e. Each unresolved name it
			// reports becomes a separate reason.
			List parts = ExpressionUtil.getResources(ResourceAwareStringExpression.class, 65535, new Object[] { e });
			for (Iterator p = parts.iterator(); p.hasNext();) {
				List unresolved = ((ResourceAwareStringExpression) p.next()).getUnresolvedReferences();
				for (Iterator u = unresolved.iterator(); u.hasNext();)
					reasons.add(new Reason(this, 2, 2, "The expression names " + u.next() + ", which is not in the model."));
			}
		}
		return reasons;
	}

	public void addListener(PropertyChangeListener listener) {
		_listeners.add(listener);
	}

	private void fire(String property, Object oldValue, Object newValue) {
		PropertyChangeEvent e = new PropertyChangeEvent(this, property, oldValue, newValue);
		// Iterates over a copy of the listener list, so a listener that registers another listener
		// while handling the event does not disturb the loop. The new listener hears only later
		// events.
		for (Iterator i = new ArrayList(_listeners).iterator(); i.hasNext();)
			((PropertyChangeListener) i.next()).propertyChange(e);
	}

	/**
	 * Writes the selection: its ID, the properties and totals, and the result items by ID and
	 * role. The items stay in the model; read finds them again by ID.
	 */
	public Element write(Element parent, BusinessModelResourceList resources) throws MetadataException {
		// Element and attribute names must match what read looks for: DataSelection, ResultItem
		// and Total, with the attributes ID, Model, Role and Type.
		Element e = parent.getOwnerDocument().createElement("DataSelection");
		e.setAttribute("ID", getID());
		// Model is written only when there is a base model. Without it, read takes the items from
		// the selection itself.
		if (getBaseModel() != null)
			e.setAttribute("Model", String.valueOf(getBaseModel().getReferenceInfo()));
		for (Iterator i = _resultItems.iterator(); i.hasNext();) {
			DataItem item = (DataItem) i.next();
			Element r = parent.getOwnerDocument().createElement("ResultItem");
			r.setAttribute("ID", item.getID());
			// Each role is written through toString, which roleOf later matches against the five
			// known roles.
			r.setAttribute("Role", _roles.get(item).toString());
			e.appendChild(r);
		}
		for (Iterator i = _totalTypes.entrySet().iterator(); i.hasNext();) {
			Map.Entry t = (Map.Entry) i.next();
			Element r = parent.getOwnerDocument().createElement("Total");
			r.setAttribute("Role", t.getKey().toString());
			r.setAttribute("Type", (String) t.getValue());
			e.appendChild(r);
		}
		parent.appendChild(e);
		return e;
	}

	/**
	 * Reads what write wrote. The map gives the models by their reference info; the selection
	 * derives from the one the element names and takes its result items from it; an element that
	 * names none, written from a selection without a base model, takes them from the selection itself.
	 */
	public void read(Element element, Map referenceInfoToModel) throws MetadataException {
		setModelID(element.getAttribute("ID"));
		// Looks the model up by the same string that write stored from getReferenceInfo. A name
		// missing from the map is an error, not a fallback.
		BusinessModel model = element.hasAttribute("Model") ? (BusinessModel) referenceInfoToModel.get(element.getAttribute("Model")) : this;
		if (model == null)
			throw new MetadataException("Unknown model " + element.getAttribute("Model"));
		// getElementsByTagName finds ResultItem elements at any depth under the element, not only
		// direct children.
		NodeList items = element.getElementsByTagName("ResultItem");
		for (int n = 0; n < items.getLength(); n++) {
			Element r = (Element) items.item(n);
			// Each item is found by ID in the chosen model and added in document order through
			// addResultItem. A repeated ID therefore fails as "Already a result item", and
			// listeners hear each addition.
			DataItem item = findItem(model, r.getAttribute("ID"));
			addResultItem(item, roleOf(r.getAttribute("Role")));
		}
		NodeList totals = element.getElementsByTagName("Total");
		for (int n = 0; n < totals.getLength(); n++) {
			Element t = (Element) totals.item(n);
			setTotalType(t.getAttribute("Type"), roleOf(t.getAttribute("Role")));
		}
	}

	private static DataItem findItem(BusinessModel model, String id) throws MetadataException {
		// A linear search by intra-model ID in which the first match wins. Items without an ID
		// never match, because id.equals(null) is false.
		for (Iterator i = model.getObjects(true, DataItem.class).iterator(); i.hasNext();) {
			DataItem item = (DataItem) i.next();
			if (id.equals(item.getIntraModelID()))
				return item;
		}
		throw new MetadataException("Unknown data item " + id);
	}

	private static Role roleOf(String name) throws MetadataException {
		// Only these five roles can be read back. Any other string fails with MetadataException.
		Role[] roles = { Role.COLUMN, Role.ROW, Role.PAGE, Role.BACKGROUND, Role.HIDDEN };
		for (int i = 0; i < roles.length; i++)
			if (roles[i].toString().equals(name))
				return roles[i];
		throw new MetadataException("Unknown role " + name);
	}
}
