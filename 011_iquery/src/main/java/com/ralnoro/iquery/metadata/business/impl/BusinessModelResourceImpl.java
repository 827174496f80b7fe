/*
 * Holds what every resource of a business model shares: the owning model, fixed at construction,
 * and a mutable ID, label and description. Subclasses extend getResources to append what their
 * expressions reference.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import java.util.ArrayList;
import java.util.List;

/**
 * What the objects of a model share: the model, an ID unique in it, a label and a description.
 */
public abstract class BusinessModelResourceImpl implements BusinessModelResource {

	protected final BusinessModel _model;
	private String _intraModelID;
	private String _label;
	private String _description;

	protected BusinessModelResourceImpl(BusinessModel model) {
		_model = model;
	}

	public BusinessModel getBusinessModel() {
		return _model;
	}

	/**
	 * Unlike getIntraModelID, this fails while no ID is set instead of returning null. The message
	 * shows the label, which may itself be null.
	 */
	public String getID() throws InvalidIDException {
		if (_intraModelID == null)
			throw new InvalidIDException("The object has no ID: " + _label);
		return _intraModelID;
	}

	public String getIntraModelID() {
		return _intraModelID;
	}

	/**
	 * Rejects null and "", so an ID that has been set is never empty. Uniqueness within the model
	 * is not checked here.
	 */
	public void setIntraModelID(String intraModelID) throws InvalidIDException {
		if (intraModelID == null || intraModelID.length() == 0)
			throw new InvalidIDException("An ID must not be empty.");
		_intraModelID = intraModelID;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Returns a new list that holds this object only if it is an instance of resourceType, so
	 * subclasses can append to it freely.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		List result = new ArrayList();
		if (resourceType.isInstance(this))
			result.add(this);
		return result;
	}

	public String toString() {
		return _label != null ? _label : _intraModelID;
	}
}
