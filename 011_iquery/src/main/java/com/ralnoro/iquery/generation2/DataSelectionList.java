/*
 * A raw ArrayList that keeps data selections and embedded data in the order they are added, with a
 * metadata service and a session stored beside them. The two typed add overloads pass to
 * ArrayList's add. The service and session stay null until setMetadataService is called.
 */
package com.ralnoro.iquery.generation2;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.ArrayList;

/**
 * The data selections (and embedded data) that a strategy generates code for, with the metadata service and session
 * they are read with.
 */
public class DataSelectionList extends ArrayList {

	private IntelligentQueryMetadataServiceInterface _service;
	private SessionContextInterface _session;

	/**
	 * Only this overload rejects null. Embedded data and elements added through other inherited
	 * list methods are not checked.
	 */
	public void add(DataSelection dataSelection) throws MetadataException {
		if (dataSelection == null)
			throw new MetadataException("A data selection list holds no null entries.");
		super.add(dataSelection);
	}

	public void add(EmbeddedData embeddedData) {
		super.add(embeddedData);
	}

	public void setMetadataService(IntelligentQueryMetadataServiceInterface service, SessionContextInterface session) throws GenerationException {
		_service = service;
		_session = session;
	}

	public IntelligentQueryMetadataServiceInterface getMetadataService() {
		return _service;
	}

	public SessionContextInterface getSession() {
		return _session;
	}
}
