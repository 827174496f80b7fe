/*
 * Builds data selections either over an existing business model or on their own from a session and
 * service, and rebuilds them from XML. One shared instance serves the static methods, which hand
 * off to non-static methods. Because the constructor is protected, a subclass can override those
 * methods.
 */
package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.impl.BusinessModelImpl;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.metadata.business.impl.LookThroughDataSelectionImpl;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * Makes data selections over business models, and reads them back from XML.
 */
public class DataSelectionFactory {

	private static final DataSelectionFactory _instance = new DataSelectionFactory();

	protected DataSelectionFactory() {
	}

	public static DataSelectionFactory getInstance() {
		return _instance;
	}

	public static DataSelection newDataSelection(BusinessModel businessModel) {
		return getInstance().newDataSelectionNonStatic(businessModel);
	}

	public DataSelection newDataSelectionNonStatic(BusinessModel businessModel) {
		// Only the in-memory model class is accepted, because DataSelectionImpl is built from that
		// concrete type; any other model gives IllegalArgumentException.
		if (!(businessModel instanceof BusinessModelImpl))
			throw new IllegalArgumentException("The business model must be a BusinessModelImpl.");
		return new DataSelectionImpl((BusinessModelImpl) businessModel);
	}

	public DataSelection newDataSelectionNonStatic(SessionContextInterface session, IntelligentQueryMetadataServiceInterface service) {
		return new DataSelectionImpl(session, service);
	}

	public LookThroughDataSelection newLookThroughDataSelectionNonStatic(DataSelection parent) {
		// The cast throws ClassCastException when the parent is not a DataSelectionImpl.
		return new LookThroughDataSelectionImpl((DataSelectionImpl) parent);
	}

	public static DataSelection readDataSelection(Element element, Map referenceInfoToModel, IntelligentQueryMetadataServiceInterface service, SessionContextInterface session) throws MetadataException {
		return getInstance().readDataSelectionNonStatic(element, referenceInfoToModel, service, session);
	}

	public DataSelection readDataSelectionNonStatic(Element element, Map referenceInfoToModel, IntelligentQueryMetadataServiceInterface service, SessionContextInterface session) throws MetadataException {
		// A selection derives from the model that the element names, so that it sees its data sources.
		Object model = referenceInfoToModel.get(element.getAttribute("Model"));
		// The tag name is checked first: a LookThroughDataSelection element is always built on its
		// own, even when its Model attribute names a known model. Otherwise, a key that maps to an
		// in-memory model makes that model the parent. A key not in the map, or one that maps to
		// another class, gives a selection built only from the session and service.
		DataSelectionImpl selection = element.getTagName().equals("LookThroughDataSelection")
				? new LookThroughDataSelectionImpl(session, service)
				: model instanceof BusinessModelImpl ? new DataSelectionImpl((BusinessModelImpl) model) : new DataSelectionImpl(session, service);
		// Reading happens only after the selection object exists, and read gets the same map from
		// reference keys to models.
		selection.read(element, referenceInfoToModel);
		return selection;
	}
}
