package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.CompoundFilter;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A business model held in memory: its objects, and a parent model whose objects it sees.
 */
public class BusinessModelImpl implements BusinessModel {

	private String _id;
	private BusinessModelImpl _parent;
	private final List _children = new ArrayList();
	private final List _objects = new ArrayList();
	protected SessionContextInterface _session;
	protected IntelligentQueryMetadataServiceInterface _service;
	private ServerProperties _serverProperties;
	private int _nextID;

	public BusinessModelImpl(SessionContextInterface session, IntelligentQueryMetadataServiceInterface service) {
		_session = session;
		_service = service;
	}

	/** A model derived from the given parent: it shares the parent's session and service. */
	public BusinessModelImpl(BusinessModelImpl parent) {
		this(parent._session, parent._service);
		_parent = parent;
		parent._children.add(this);
	}

	public String getID() {
		return _id;
	}

	protected void setModelID(String id) {
		_id = id;
	}

	public SessionContextInterface getSession() {
		return _session;
	}

	public IntelligentQueryMetadataServiceInterface getMetadataService() {
		return _service;
	}

	/** The server properties of this model, else of its parent, else the defaults. */
	public ServerProperties getServerProperties() {
		if (_serverProperties == null)
			_serverProperties = _parent != null ? _parent.getServerProperties() : ServerProperties.newDefault();
		return _serverProperties;
	}

	public List getObjects(boolean includeParents, Class type) {
		List result = new ArrayList();
		for (Iterator i = _objects.iterator(); i.hasNext();) {
			Object o = i.next();
			if (type.isInstance(o))
				result.add(o);
		}
		if (includeParents && _parent != null)
			result.addAll(_parent.getObjects(true, type));
		return result;
	}

	public void addBusinessItem(BusinessModelResource item) throws MetadataException {
		if (item.getIntraModelID() == null)
			item.setIntraModelID(generateIntraModelID(item.getLabel()));
		if (!_objects.contains(item))
			_objects.add(item);
	}

	/** An ID made from the text (letters, digits, underscores) that no object of the model uses. */
	public String generateIntraModelID(String text) {
		String base = text == null ? "" : text.replaceAll("[^A-Za-z0-9_]", "_");
		if (base.length() == 0)
			base = "id" + (++_nextID);
		String id = base;
		for (int n = 2; isIDUsed(id); n++)
			id = base + "_" + n;
		return id;
	}

	private boolean isIDUsed(String id) {
		for (Iterator i = getObjects(true, BusinessModelResource.class).iterator(); i.hasNext();)
			if (id.equals(((BusinessModelResource) i.next()).getIntraModelID()))
				return true;
		return false;
	}

	public DataItem newDataItem() throws MetadataException {
		return new DataItemImpl(this);
	}

	public FilterItem newFilterItem() throws MetadataException {
		return new FilterItemImpl(this);
	}

	public CompoundFilter newCompoundFilter() throws MetadataException {
		return new CompoundFilterImpl(this);
	}

	public Prompt newPrompt() throws MetadataException {
		return new PromptImpl(this);
	}

	public BusinessModel getParentBusinessModel() {
		return _parent;
	}

	/** The model at the top of the parents; null for a model without a parent. */
	public BusinessModel getBaseModel() {
		return _parent == null ? null : (_parent._parent == null ? _parent : _parent.getBaseModel());
	}

	/** A copy: callers remove children while they walk it. */
	public List getChildren() {
		return new ArrayList(_children);
	}

	public void removeChild(BusinessModel child) {
		_children.remove(child);
	}

	public Object getReferenceInfo() {
		return _id;
	}
}
